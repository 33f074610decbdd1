/*
 * Shows six switches for number-expiry alerts, each tied to one boolean in AllerenSettings.
 * onAttach injects the settings store and the job manager. onCreateView then binds the views, sets
 * the title and calls initSwitches, which loads each stored value before it attaches the listener
 * that saves later toggles. The job manager is used only in onDetach, which cancels and then
 * reschedules the jobs. The back button pops this fragment off the back stack.
 */
package com.alleren.base.settings.notification;

import app.analytics.ErrorLogger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Settings screen for number-expiry alerts. Each switch writes its setting to AllerenSettings
 * straight away; the status jobs are rebuilt only when the fragment detaches.
 */
public class ExpiryNotificationSettingsFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    CustomFontTextView tvScreenTitle;

    @BindView(R.id.hour72_settings)
    SettingsItemView hour72Settings;
    @BindView(R.id.hour48_settings)
    SettingsItemView hour48Settings;
    @BindView(R.id.hour24_settings)
    SettingsItemView hour24Settings;
    @BindView(R.id.hour1_settings)
    SettingsItemView hour1Settings;
    @BindView(R.id.expired_settings)
    SettingsItemView expiredSettings;
    @BindView(R.id.restore_with_fee_settings)
    SettingsItemView restoreWithFeeSettings;

    /**
     * Set by ExpiryNotificationSettingsFragmentInjector during onAttach; it is package-private so
     * that helper in the same package can assign it. It is used only in onDetach.
     */
    NumberStatusWorkManagement jobServices;

    /**
     * Also injected in onAttach. It must be set before onCreateView, because initSwitches reads it
     * and every switch listener writes through it.
     */
    AllerenSettings allerenSettings;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Passes the hour count as the format argument of the settings_number_expiry_hours string; for
     * example, "24" produces the 24-hour row's title.
     */
    private String formatHourLabel(String hours) {
        return getString(R.string.settings_number_expiry_hours, hours);
    }

    public static ExpiryNotificationSettingsFragment newInstance() {
        return new ExpiryNotificationSettingsFragment();
    }

    /**
     * Each of the six handlers ignores the button argument and stores isChecked under its own key,
     * with no batching or undo.
     */
    private void onHour1ExpiryChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setHour1ExpiryEnabled(isChecked);
    }

    private void onHour24ExpiryChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setHour24ExpiryEnabled(isChecked);
    }

    private void onHour48ExpiryChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setHour48ExpiryEnabled(isChecked);
    }

    private void onHour72ExpiryChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setHour72ExpiryEnabled(isChecked);
    }

    private void onExpiredFeeNotificationChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setNumberExpiredFeeNotificationEnabled(isChecked);
    }

    private void onExpiredNotificationChanged(CompoundButton button, boolean isChecked) {
        allerenSettings.setNumberExpiredNotificationEnabled(isChecked);
    }

    /**
     * For each row the stored value is applied with setChecked before the listener is attached. In
     * the reverse order, setChecked would fire the listener during setup and write the same value
     * straight back.
     */
    private void initSwitches() {
        hour72Settings.setTitle(formatHourLabel("72"));
        hour72Settings.settingsSwitch.setChecked(allerenSettings.isHour72ExpiryEnabled());
        hour72Settings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onHour72ExpiryChanged(button, isChecked));

        hour48Settings.setTitle(formatHourLabel("48"));
        hour48Settings.settingsSwitch.setChecked(allerenSettings.isHour48ExpiryEnabled());
        hour48Settings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onHour48ExpiryChanged(button, isChecked));

        hour24Settings.setTitle(formatHourLabel("24"));
        hour24Settings.settingsSwitch.setChecked(allerenSettings.isHour24ExpiryEnabled());
        hour24Settings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onHour24ExpiryChanged(button, isChecked));

        hour1Settings.setTitle(formatHourLabel("1"));
        hour1Settings.settingsSwitch.setChecked(allerenSettings.isHour1ExpiryEnabled());
        hour1Settings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onHour1ExpiryChanged(button, isChecked));
        // The expired and restore-with-fee rows only get their switch state and listener; unlike
        // the four hour rows, they are given no title here.
        expiredSettings.settingsSwitch.setChecked(allerenSettings.isNumberExpiredNotificationEnabled());
        expiredSettings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onExpiredNotificationChanged(button, isChecked));
        restoreWithFeeSettings.settingsSwitch.setChecked(allerenSettings.isNumberExpiredFeeNotificationEnabled());
        restoreWithFeeSettings.settingsSwitch.setOnCheckedChangeListener((button, isChecked) -> onExpiredFeeNotificationChanged(button, isChecked));
    }

    @Override
    public String getScreenName() {
        // Looks up the analytics screen name through the AllerenApp instance rather than through
        // this fragment's own getString.
        return AllerenApp.getInstance().getString(R.string.analytics_screen_settings_notification_expiry_settings);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and before onCreateView, which needs allerenSettings to be
        // set.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_number_expiry, container, false);
        // Binding has to come before the title and initSwitches calls, because both dereference
        // the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        tvScreenTitle.setText(R.string.settings_notification_settings_transaction_expired);
        initSwitches();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment can outlive its view, for example while it sits on the back stack, so the
        // view references are cleared here.
        unbinder.unbind();
    }

    @OnClick(R.id.cl_back_button)
    public void backButtonPressed(View view) {
        try {
            // popBackStack can throw IllegalStateException once the fragment manager has saved its
            // state; the exception is logged instead of crashing the app.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onDetach() {
        // Cancelling comes before scheduling, so the jobs are rebuilt only after any switch
        // changes made while the screen was open. Both calls run before super.onDetach.
        jobServices.cancelJobs();
        jobServices.scheduleJobs();
        super.onDetach();
    }
}
