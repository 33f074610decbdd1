/*
 * Shows the device settings screen and writes each change straight into the injected
 * AllerenSettings store. That covers passcode lock on/off, lock timeout, biometric unlock, in-app
 * sound and vibration, the proximity sensor, app permissions and cache clearing. onAttach injects
 * dependencies, onCreate loads the duration arrays and registers on the default EventBus, and
 * onCreateView binds views and calls bindSettings to show current values and attach switch
 * listeners. Turning the lock off takes two steps: onPasscodeLockScreenClicked asks
 * LockScreenHelper for verification and sets awaitingVerification, and the VerificationResultEvent
 * subscriber clears the passcode only while that flag is set and the result is verified. Turning
 * the lock on, or changing the passcode, opens PasscodeSetupFragment.
 */
package com.alleren.base.settings.device;

import app.analytics.ErrorLogger;
import app.analytics.FirebaseUserProperties;
import home.VerificationResultEvent;
import lockscreen.LockScreenHelper;
import navigation.FragmentNavigator;
import media.FileTypeFormatter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.PermissionUtils;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingsFragment extends BaseFragment {
	/**
	 * These three fields are assigned by DeviceSettingsFragmentInjector during onAttach, so they
	 * are null before that call and nothing that reads them may run earlier.
	 */
	FirebaseUserProperties passcodeManager;
	LockScreenHelper lockScreenHelper;
	AllerenSettings settings;
	@BindView(R.id.tvScreenTitle) CustomFontTextView tvScreenTitle;
	@BindView(R.id.passCodeLockScreenSettings) SettingsItemView passCodeLockScreenSettings;
	@BindView(R.id.changePasscodeSettings) SettingsItemView changePasscodeSettings;
	@BindView(R.id.passCodeLockScreenTimeout) SettingsItemView passCodeLockScreenTimeout;
	@BindView(R.id.passcodeTouchId) SettingsItemView passcodeTouchId;
	@BindView(R.id.inAppSoundSettings) SettingsItemView inAppSoundSettings;
	@BindView(R.id.inAppVibrateSettings) SettingsItemView inAppVibrateSettings;
	@BindView(R.id.callProximitySensorSettings) SettingsItemView callProximitySensorSettings;
	@BindView(R.id.appPermissionSettings) SettingsItemView appPermissionSettings;
	@BindView(R.id.cachedData) SettingsItemView cachedData;
	/**
	 * durationValues and durationLabels are parallel: entry i of one belongs to entry i of the
	 * other. Both bindSettings and onTimeoutSelected index them with the same position, so the two
	 * resource arrays must have equal length, with at least four entries for the fallback in
	 * bindSettings.
	 */
	private int[] durationValues;
	private CharSequence[] durationLabels;
	private Unbinder unbinder;
	/**
	 * Set right after the verification prompt and cleared by the next VerificationResultEvent, so
	 * results raised while no prompt from this screen is pending are ignored.
	 */
	private boolean awaitingVerification;
	public static DeviceSettingsFragment newInstance() {
		return new DeviceSettingsFragment();
	}

	@Override
	public String getScreenName() {
		return AllerenApp.getInstance().getString(R.string.settings_header_device);
	}

	@OnClick(R.id.appPermissionSettings)
	public void onAppPermissionsClicked() {
		PermissionUtils.INSTANCE.openAppPermissions(getContext());
	}

	@OnClick(R.id.changePasscodeSettings)
	public void onChangePasscodeClicked() {
		// Uses the same navigation as enabling the lock from onPasscodeLockScreenClicked, and the
		// setup screen replaces the stored passcode when both entries match.
		FragmentNavigator.navigate(getParentFragmentManager(), PasscodeSetupFragment.newInstance(), IconSets.checkIcons(), false, true);
	}

	@OnClick(R.id.cachedData)
	public void onCachedDataClicked() {
		// Cache deletion starts only from the positive button, which calls onDeleteCacheConfirmed;
		// the negative button just dismisses the dialog.
		new AlertDialog.Builder(getContext())
				.setTitle(R.string.settings_device_clear_cache_title)
				.setMessage(R.string.settings_device_clear_cache_description)
				.setPositiveButton(R.string.dialog_positive_delete, this::onDeleteCacheConfirmed)
				.setNegativeButton(R.string.dialog_negative, (dialog, which) -> dialog.dismiss())
				.create().show();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injection has to happen here, before onCreateView, because bindSettings reads settings
		// and lockScreenHelper is used on the first click.
		dagger.android.support.AndroidSupportInjection.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		durationLabels = getResources().getStringArray(R.array.durationLabels);
		durationValues = getResources().getIntArray(R.array.durationValues);

		// The isRegistered check keeps a second onCreate from registering again, which EventBus
		// rejects with an exception. Registration lasts until onDestroy, not onDestroyView.
		if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_security, container, false);
		unbinder = ButterKnife.bind(this, view);
		tvScreenTitle.setText(getString(R.string.app_settings_device_title));

		bindSettings();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound view field and detaches the click listeners; calling it twice throws
		// IllegalStateException.
		unbinder.unbind();
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onLockScreenVerificationResultEvent(VerificationResultEvent e) {
		// Any event clears the flag before the result is checked, so a failed verification also
		// ends the wait, and the next tap prompts again.
		if (awaitingVerification) {
			awaitingVerification = false;
			if (e.isVerified()) {
				// A verified result clears the stored passcode and the lock and biometric flags,
				// reports the lock as off to passcodeManager, and disables the three rows that
				// depend on a passcode.
				settings.setPINLockPassword("");
				settings.setLockScreenEnabled(false);
				settings.setPINLockTouchIDEnabled(false);
				passcodeManager.setLockscreenEnabled(false);
				changePasscodeSettings.setEnabled(false);
				passCodeLockScreenTimeout.setEnabled(false);
				passcodeTouchId.setEnabled(false);
				passCodeLockScreenSettings.setRightTitle(getString(R.string.screen_status_text_off));
			}
		}
	}

	@OnClick(R.id.passCodeLockScreenSettings)
	public void onPasscodeLockScreenClicked() {
		boolean lockEnabled = settings.isLockScreenEnabled();
		if (lockEnabled) {
			lockScreenHelper.promptForVerification(requireActivity());
			awaitingVerification = true;
		} else {
			FragmentNavigator.navigate(getParentFragmentManager(), PasscodeSetupFragment.newInstance(), IconSets.checkIcons(), false, true);
		}
	}

	@OnClick(R.id.passCodeLockScreenTimeout)
	public void onPasscodeTimeoutClicked() {
		// The sheet lists durationLabels in order, so the tapped position is an index that is
		// valid in both durationLabels and durationValues.
		AppUtils.showOptionsSheet(
				requireContext(),
				Arrays.asList(durationLabels),
				(dialog, which, itemTxt) -> onTimeoutSelected(dialog, which, (CharSequence) itemTxt)
		).show();
	}

	private void bindSettings() {
		// formatShortFileSize turns the byte count from FileTypeFormatter.getCacheSize into a
		// short readable size, which fills the clear_cache_title format string.
		String formattedFileSize = Formatter.formatShortFileSize(getContext(), FileTypeFormatter.getCacheSize());
		cachedData.setSubTitle(String.format(getString(R.string.clear_cache_title), formattedFileSize));

		// Rows that need a passcode are disabled while the lock is off. The right title is only
		// set to "off" in that case; otherwise the layout's own text stays.
		boolean passcodeEnabled = settings.isLockScreenEnabled();
		changePasscodeSettings.setEnabled(passcodeEnabled);
		passCodeLockScreenTimeout.setEnabled(passcodeEnabled);
		passcodeTouchId.setEnabled(passcodeEnabled);
		if (!passcodeEnabled) passCodeLockScreenSettings.setRightTitle(getString(R.string.screen_status_text_off));

		updateTouchIdVisibility(passcodeEnabled);

		callProximitySensorSettings.settingsSwitch.setChecked(settings.isProximitySensorEnabled());
		// setChecked runs before the listener is attached, so showing the stored value does not
		// write it back to settings. The same order is used for every switch here.
		callProximitySensorSettings.settingsSwitch.setOnCheckedChangeListener(this::onProximitySensorChanged);

		int passcodeTimeout = settings.getPINLockDuration();
		// Falls back to the fourth entry when the stored duration is not listed
		int selectedIndex = 3;
		// The loop takes the first position whose value equals the stored duration. For example, a
		// stored 60 among values {0, 30, 60, 300} gives index 2, while a stored 45 matches nothing
		// and keeps index 3.
		for(int i = 0; i < durationValues.length; i++) {
			if(durationValues[i] == passcodeTimeout) {
				selectedIndex = i;
				break;
			}
		}
		passCodeLockScreenTimeout.setRightTitle(durationLabels[selectedIndex].toString());

		appPermissionSettings.setVisibility(View.VISIBLE);

		boolean inAppSoundEnabled = settings.getInAppSound();
		inAppSoundSettings.settingsSwitch.setChecked(inAppSoundEnabled);
		inAppSoundSettings.settingsSwitch.setOnCheckedChangeListener(this::onInAppSoundChanged);

		boolean inAppVibrateEnabled = settings.getInAppVibrate();
		inAppVibrateSettings.settingsSwitch.setChecked(inAppVibrateEnabled);
		inAppVibrateSettings.settingsSwitch.setOnCheckedChangeListener(this::onInAppVibrateChanged);
	}

	/**
	 * Shows the toast, then starts FileDeletionService with DELETE_FILES; the deletion itself runs
	 * in that service, not on this screen.
	 */
	private void onDeleteCacheConfirmed(DialogInterface dialogInterface, int i) {
		Toast.makeText(getContext(), R.string.clear_cache_confirmation_message, Toast.LENGTH_LONG).show();
		getActivity().startService(FileDeletionService.createIntent(getActivity(), FileDeletionService.Action.DELETE_FILES));
	}

	/**
	 * Updates the label and the stored duration from the same index, so the row and the setting
	 * stay consistent; for example, tapping position 1 shows durationLabels[1] and stores
	 * durationValues[1].
	 */
	private void onTimeoutSelected(BottomSheetDialog dialog, int index, CharSequence itemText) {
		passCodeLockScreenTimeout.setRightTitle(durationLabels[index].toString());
		settings.setPINLockDuration(durationValues[index]);
		dialog.dismiss();
	}

	private void onInAppSoundChanged(CompoundButton compoundButton, boolean b) {
		settings.setInAppSound(b);
	}

	private void onInAppVibrateChanged(CompoundButton compoundButton, boolean b) {
		settings.setInAppVibrate(b);
	}

	private void onProximitySensorChanged(CompoundButton compoundButton, boolean enabled) {
		settings.setProximitySensorEnabled(enabled);
	}

	/**
	 * Enabling always stores true. Disabling writes false only when the setting is currently true,
	 * so no write happens when it is already off.
	 */
	private void onTouchIdChanged(CompoundButton switchView, boolean enabled) {
		if (enabled) {
			settings.setPINLockTouchIDEnabled(true);
		} else if (settings.isPINLockTouchIDEnabled()) {
			settings.setPINLockTouchIDEnabled(false);
		}
	}

	private void updateTouchIdVisibility(boolean passcodeEnabled) {
		// BiometricManager.canAuthenticate returns 0 (BIOMETRIC_SUCCESS) only when a biometric can
		// be used now. Any other code hides the biometric row and turns off the timeout row's
		// bottom border.
		int result = androidx.biometric.BiometricManager.from(requireContext()).canAuthenticate();
		if (result == 0) {
			passcodeTouchId.setVisibility(View.VISIBLE);
		} else {
			passcodeTouchId.setVisibility(View.GONE);
			passCodeLockScreenTimeout.setHackyDisableBottomBorder(true);
		}
		// The enabled state and checked state are set even when the row is hidden, and the
		// listener is again attached after setChecked.
		passcodeTouchId.setEnabled(passcodeEnabled);
		passcodeTouchId.settingsSwitch.setChecked(settings.isPINLockTouchIDEnabled());
		passcodeTouchId.settingsSwitch.setOnCheckedChangeListener(this::onTouchIdChanged);
	}

	@OnClick(R.id.backButton)
	public void backButtonPressed(View view) {
		// popBackStack throws IllegalStateException once the fragment manager has saved its state;
		// the exception is logged and the screen stays.
		try {
			getFragmentManager().popBackStack();
		} catch(IllegalStateException e) {
			ErrorLogger.log(e);
		}
	}
}
