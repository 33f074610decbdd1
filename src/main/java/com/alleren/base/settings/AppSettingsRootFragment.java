/*
 * Shows the top-level settings screen and sends each row click to a sub-screen, pushed on the
 * fragment manager that holds this fragment. It also opens the store listing from the updates row,
 * puts the installed version under that row, and asks for confirmation before logging out. Dagger
 * injects the account manager in onAttach, before any view exists. The generated view binding is
 * created in onCreateView and released in onDestroyView, so the bound view fields are only valid
 * between those two calls.
 */
package com.alleren.base.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.device.DeviceSettingsFragment;
import com.alleren.base.settings.support.SupportSettingsFragment;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import dagger.android.support.AndroidSupportInjection;
import screens.ContactsBackNavigation;
import navigation.FragmentNavigator;
import app.notifications.NotificationSettingsFragment;

public class AppSettingsRootFragment extends BaseFragment {
    @BindView(R.id.check_for_updates)
    SettingsItemView checkForUpdates;
    @BindView(R.id.left_header_button)
    ImageView leftHeaderButton;
    @BindView(R.id.tv_screen_title)
    CustomFontTextView tvScreenTitle;
    /**
     * Set by AppSettingsRootFragmentMembersInjector when injection runs in onAttach.
     */
    protected AccountManager accountManager;

    private View logoutButton;
    private Unbinder unbinder;

    @Override public String getScreenName() {
        // The screen name is a string resource read through the app-wide context from AllerenApp.
        return AllerenApp.getAppContext().getString(2132017276);
    }

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // base class's onAttach runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @OnClick(R.id.app_settings)
    protected void appSettings() {
        // getParentFragmentManager is the manager this fragment belongs to, so the next screen is
        // handled beside this one rather than as its child; the other rows navigate the same way.
        FragmentNavigator.navigate(getParentFragmentManager(), DeviceSettingsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }
    @OnClick(R.id.check_for_updates)
    protected void checkForUpdates() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // On a device with no app that handles market: links, startActivity throws
            // ActivityNotFoundException and control moves to the web fallback below.
            intent.setData(Uri.parse("market://details?id=com.alleren.release"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // No store app installed: open the store page in a browser instead
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alleren.release"));
            startActivity(intent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558442, container, false);
        // Binding must come first: tvScreenTitle, leftHeaderButton and checkForUpdates stay null
        // until ButterKnife assigns them here.
        unbinder = ButterKnife.bind(this, view);

        tvScreenTitle.setText(2132017406);
        leftHeaderButton.setImageResource(2131231291);

        String version = AllerenApp.getVersionName();
        // A null version leaves the subtitle as the layout defines it; otherwise the version name
        // is placed into the resource format string.
        if (version != null) {
            checkForUpdates.setSubTitle(String.format(getString(2132017407), version));
        }
        // The binding only looks this button up and sets no click listener on it. Back navigation
        // happens only when the activity is a ContactsBackNavigation; in any other host the click does
        // nothing.
        view.findViewById(R.id.left_header_button).setOnClickListener(onBackClickedView -> {
            if (getActivity() instanceof ContactsBackNavigation) {
                ((ContactsBackNavigation) getActivity()).navigateBack();
            }
        });
        logoutButton = view.findViewById(R.id.logout_button);
        // This replaces the debounced listener that the binding put on the same view, so logout
        // clicks now arrive through onLogoutClicked; both paths end in logout().
        logoutButton.setOnClickListener(this::onLogoutClicked);
        return view;
    }
    private void onLogoutClicked(View view) {
        logout();
    }
    @Override
    public void onDestroyView() {
        // Null only if onCreateView never ran, because the binding is made there.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
    @OnClick(R.id.logout_button)
    protected void logout() {
        // Nothing is logged out until the positive button is pressed; the negative button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(2132018025)
                .setMessage(2132017402)
                .setPositiveButton(2132018846, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        AllerenApp.instance.logout(getActivity());
                    }
                })
                .setNegativeButton(2132018244, null)
                .show();
    }

    @OnClick(R.id.account_settings)
    protected void myAccountSettings() {
        FragmentNavigator.navigate(getParentFragmentManager(), AccountSettingsMyAccountFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

    @OnClick(R.id.notification_settings)
    protected void notificationSettings() {
        FragmentNavigator.navigate(getParentFragmentManager(), NotificationSettingsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }
    @OnClick(R.id.support_settings)
    protected void supportSettings() {
        FragmentNavigator.navigate(getParentFragmentManager(), SupportSettingsFragment.newInstance(), IconSets.checkIcons(), false, true);
    }

}
