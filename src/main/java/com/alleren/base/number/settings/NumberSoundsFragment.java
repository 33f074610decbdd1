/*
 * Lists a number's ringtone and text tone and opens a tone picker for either one. The number is
 * read from the arguments in onCreate, and the tone names are drawn in onStart. They are drawn
 * again whenever the parent back stack changes, such as when a picker is popped. The back-stack
 * listener is registered in onCreateView and removed in onDestroyView, so it only fires while the
 * bound views exist.
 */
package com.alleren.base.number.settings;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import navigation.FragmentNavigator;

import media.FileTypeFormatter;

public class NumberSoundsFragment extends BaseFragment {

    @BindView(R.id.screen_title)
    CustomFontTextView screenTitle;
    @BindView(R.id.tv_ringtone_name)
    CustomFontTextView tvRingToneName;
    @BindView(R.id.tv_texttone_name)
    CustomFontTextView tvTextToneName;

    private PhoneNumber phoneNumber;

    private Unbinder unbinder;

    // The tone screens are added over this one, which stays started: their pick shows when they are popped.
    private final FragmentManager.OnBackStackChangedListener tonesRefresher = this::showTones;

    /**
     * The number travels in the arguments under "XTRAS_NUMBER". onCreate reads it back and expects
     * arguments to have been set here.
     */
    public static NumberSoundsFragment newInstance(PhoneNumber phoneNumber) {
        NumberSoundsFragment f = new NumberSoundsFragment();
        Bundle args = new Bundle();
        args.putSerializable("XTRAS_NUMBER", phoneNumber);
        f.setArguments(args);
        return f;
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(R.string.ga_screenname_number_sounds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = (PhoneNumber) getArguments().getSerializable("XTRAS_NUMBER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number_sounds, container, false);

        unbinder = ButterKnife.bind(this, view);

        screenTitle.setText(R.string.view_setting_ringer_sounds_title);
        // This listener is registered on the parent manager, the same one the tone screens are
        // navigated into.
        getParentFragmentManager().addOnBackStackChangedListener(tonesRefresher);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind nulls the text views, so a back-stack change
        // cannot reach showTones with the views cleared.
        getParentFragmentManager().removeOnBackStackChangedListener(tonesRefresher);
        unbinder.unbind();
    }

    @OnClick(R.id.ringtone_setting)
    public void goToNumberRingerSetting() {
        // tone type 0 is the ringtone
        NumberRingerTextToneFragment f = NumberRingerTextToneFragment
                .newInstance(phoneNumber, 0);
        // Tone screens are pushed on the parent manager, which leaves this fragment underneath
        // them.
        FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), true, true);
    }

    @OnClick(R.id.texttone_setting)
    public void goToNumberTextToneSetting() {
        // On API 26 (O) and higher, the text tone is not picked here. The system notification
        // settings dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUtils.showNotificationSettingsDialog(getContext());
        } else {
            // tone type 1 is the text tone
            NumberRingerTextToneFragment f = NumberRingerTextToneFragment
                    .newInstance(phoneNumber, 1);
            FragmentNavigator.navigate(getParentFragmentManager(), f, IconSets.checkIcons(), true, true);
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // The back button is handed to the activity's own back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        showTones();
    }

    /**
     * The ringtone is resolved to a URI through getRingToneUri. The text tone string is parsed
     * directly as a URI. Both are then turned into a display title.
     */
    private void showTones() {
        tvRingToneName.setText(FileTypeFormatter.getRingtoneTitle(getContext(), FileTypeFormatter.getRingToneUri(getContext(), phoneNumber.getRingTone())));
        tvTextToneName.setText(FileTypeFormatter.getRingtoneTitle(getContext(), Uri.parse(phoneNumber.getTextTone())));
    }
}
