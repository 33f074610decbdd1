/*
 * Lists ringtones or text tones for one phone number, chosen by the XTRAS_ITEM argument, plays a
 * preview of the tapped tone, and edits the matching vibrate flag. onCreate reads the arguments,
 * builds the adapter and the SettingsHelper view model, and observes save results. onViewCreated
 * postpones the enter transition, observes the tone list, and asks the view model to load it
 * through a RingtoneManager. When the list arrives, the adapter is filled and the transition
 * resumes on the next draw. Preview playback uses a single MediaPlayer, which is replaced on each
 * tap and released in onPause.
 */
package com.alleren.base.number.settings;

import app.analytics.ErrorLogger;

import app.autoreply.SettingsHelper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.settings.NumberSettingsResource;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.List;

public class NumberRingerTextToneFragment extends BaseFragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private SettingsHelper viewModel;

    private PhoneNumber phoneNumber;
    private Unbinder unbinder;
    private NumberSoundsAdapter toneAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the tone whose preview was last started, or -1 when none. playTone uses
     * it to tell a second tap on the same row from a tap on a new row.
     */
    private int playingPosition = -1;

    /**
     * 0 selects the ring flags and 1 the text flags. Other values touch no flag in the vibrate
     * methods, and getScreenName and the title treat them like 1.
     */
    private int toneType;

    public static NumberRingerTextToneFragment newInstance(PhoneNumber phoneNumber, int record) {
        NumberRingerTextToneFragment fragment = new NumberRingerTextToneFragment();
        Bundle args = new Bundle();
        args.putSerializable("XTRAS_NUMBER", phoneNumber);
        args.putInt("XTRAS_ITEM", record);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getInstance().getString(toneType == 0 ?
                2132017254 : 2132017257);
    }

    @BindView(2131363507)
    CustomFontTextView screenTitle;

    @BindView(2131363912)
    SettingsItemView vibrateSettings;

    @BindView(2131363492)
    RecyclerView rvTones;

    @BindView(2131363467)
    ViewGroup root;


    /**
     * Called for each emission of the tone list. Every call adds a new one-shot pre-draw listener
     * on the parent, which starts the postponed enter transition on the next frame.
     */
    private void applyToneList(View view, List numberSounds) {
        toneAdapter.setData(numberSounds);

        ViewGroup parentView = (ViewGroup) view.getParent();
        ViewTreeObserver observer = parentView.getViewTreeObserver();
        observer.addOnPreDrawListener(new PostponedTransitionListener(this, observer));
    }

    /**
     * Writes the flag in place and passes the whole number to the view model; if the save fails,
     * handleSettingsResource flips the same flag back.
     */
    private void onVibrateToggled(CompoundButton path, boolean isChecked) {
        if (toneType == 0) {
            phoneNumber.setRingVibrate(isChecked);
        } else if (toneType == 1) {
            phoneNumber.setTextVibrate(isChecked);
        }

        viewModel.selectNumber(phoneNumber);
    }

    /**
     * Trace: while a preview of row 2 plays, row 2 is tapped again. The player stops and is
     * released, and playingPosition 2 equals 2, so it resets to -1 and returns, which acts as a
     * stop. Tapping row 3 instead passes that check and sets up row 3. If row 2 had already
     * finished, playingPosition is set to -1 first, so tapping row 2 sets it up again.
     */
    private void playTone(int position, Uri tone) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            } else {
                playingPosition = -1;
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (playingPosition == position) {
                playingPosition = -1;
                return;
            }
        }
        playingPosition = position;
        // The tone is saved through the view model on every tap that is not a stop, before
        // playback is set up.
        viewModel.setTone(phoneNumber, tone);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(false);
        try {
            mediaPlayer.setDataSource(getContext(), tone);
            // prepare() is synchronous. A failure is logged, and the player stays in mediaPlayer
            // to be released on the next tap or in onPause.
            mediaPlayer.prepare();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
    }

    /**
     * On ERROR, the vibrate flag for the current toneType is inverted, which undoes the last
     * toggle, and the switch is redrawn without firing its listener. Other states are ignored.
     */
    private void handleSettingsResource(NumberSettingsResource settingsResource) {
        FetchResource.State state = settingsResource.getState();
        if (state == FetchResource.State.ERROR) {
            String error = settingsResource.getLocalizedErrorMessage();
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            // reset changes
            if (toneType == 0) {
                phoneNumber.setRingVibrate(!phoneNumber.isRingVibrate());
            } else if (toneType == 1) {
                phoneNumber.setTextVibrate(!phoneNumber.isTextVibrate());
            }
            bindVibrateSwitch();
        }
    }

    @OnClick(2131362712)
    public void onBackPressed() {
        // Pops this screen from the fragment manager's back stack rather than routing through the
        // activity.
        getFragmentManager().popBackStack();
    }

    /**
     * The listener is removed while setChecked runs, so reflecting the model does not count as a
     * user toggle and trigger another save.
     */
    private void bindVibrateSwitch() {
        SwitchCompat vibrateSwitch = vibrateSettings.settingsSwitch;
        vibrateSwitch.setOnCheckedChangeListener(null);
        if (toneType == 0) {
            vibrateSwitch.setChecked(phoneNumber.isRingVibrate());
        } else if (toneType == 1) {
            vibrateSwitch.setChecked(phoneNumber.isTextVibrate());
        }
        vibrateSwitch.setOnCheckedChangeListener(this::onVibrateToggled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = (PhoneNumber) getArguments().getSerializable("XTRAS_NUMBER");
        toneType = getArguments().getInt("XTRAS_ITEM");

        toneAdapter = new NumberSoundsAdapter(toneType, phoneNumber);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsHelper.class);
        // Sets the view model's ringtone mode from toneType before onViewCreated requests the
        // list.
        viewModel.setRingtoneMode(toneType == 0);

        viewModel.getUpdateResult().observe(this, value ->
                handleSettingsResource(value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(2131558693, container, false);
        unbinder = ButterKnife.bind(this, mainView);

        screenTitle.setText(toneType == 0 ? 2132018298 : 2132018299);
        bindVibrateSwitch();
        rvTones.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports each tap as a position and a tone uri, which playTone takes
        // directly.
        toneAdapter.setToneSelectedListener(this::playTone);

        rvTones.setAdapter(toneAdapter);

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping and releasing here frees the player whenever the screen leaves the foreground,
        // and the null field lets the next tap start fresh.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The enter transition waits until applyToneList has data and the next pre-draw pass, so
        // the screen does not animate in empty.
        postponeEnterTransition();

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and re-added on the next onViewCreated.
        viewModel.getRingToneList().observe(getViewLifecycleOwner(), ringTones ->
                applyToneList(view, ringTones));

        RingtoneManager manager = new RingtoneManager(getContext());
        viewModel.loadRingToneList(manager, requireContext().getPackageName());
    }
}
