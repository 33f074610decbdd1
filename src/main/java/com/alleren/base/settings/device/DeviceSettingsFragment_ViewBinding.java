/*
 * Connects DeviceSettingsFragment's layout to its fields and click handlers, and later undoes
 * that. The constructor runs from ButterKnife.bind in onCreateView: it finds each view by id,
 * stores it in the fragment's field and, for clickable rows, keeps its own reference so unbind can
 * detach the listener. unbind clears the fragment's view fields and listeners and may run only
 * once per binding.
 */
package com.alleren.base.settings.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class DeviceSettingsFragment_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; a null target marks the binding as already cleared.
	 */
	private DeviceSettingsFragment target;

	/**
	 * Only views with click handlers are kept here. Views that are bound to a field without a
	 * handler need no listener cleanup.
	 */
	private View passCodeLockScreenSettingsView;
	private View changePasscodeSettingsView;
	private View passCodeLockScreenTimeoutView;
	private View appPermissionSettingsView;
	private View cachedDataView;
	private View backButtonView;
	public DeviceSettingsFragment_ViewBinding(DeviceSettingsFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the layout or the view has
		// another type; the quoted text names the field in that error.
		target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", CustomFontTextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.passCodeLockScreenSettings, "field 'passCodeLockScreenSettings' and method 'onPasscodeLockScreenClicked'");
		target.passCodeLockScreenSettings = Utils.castView(view, R.id.passCodeLockScreenSettings, "field 'passCodeLockScreenSettings'", SettingsItemView.class);
		passCodeLockScreenSettingsView = view;
		// DebouncingOnClickListener drops further clicks on any bound view until its posted
		// re-enable runs on the main thread, so a rapid double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPasscodeLockScreenClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.changePasscodeSettings, "field 'changePasscodeSettings' and method 'onChangePasscodeClicked'");
		target.changePasscodeSettings = Utils.castView(view, R.id.changePasscodeSettings, "field 'changePasscodeSettings'", SettingsItemView.class);
		changePasscodeSettingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onChangePasscodeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.passCodeLockScreenTimeout, "field 'passCodeLockScreenTimeout' and method 'onPasscodeTimeoutClicked'");
		target.passCodeLockScreenTimeout = Utils.castView(view, R.id.passCodeLockScreenTimeout, "field 'passCodeLockScreenTimeout'", SettingsItemView.class);
		passCodeLockScreenTimeoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPasscodeTimeoutClicked();
			}
		});
		target.passcodeTouchId = Utils.findRequiredViewAsType(source, R.id.passcodeTouchId, "field 'passcodeTouchId'", SettingsItemView.class);
		target.inAppSoundSettings = Utils.findRequiredViewAsType(source, R.id.inAppSoundSettings, "field 'inAppSoundSettings'", SettingsItemView.class);
		target.inAppVibrateSettings = Utils.findRequiredViewAsType(source, R.id.inAppVibrateSettings, "field 'inAppVibrateSettings'", SettingsItemView.class);
		target.callProximitySensorSettings = Utils.findRequiredViewAsType(source, R.id.callProximitySensorSettings, "field 'callProximitySensorSettings'", SettingsItemView.class);
		view = Utils.findRequiredView(source, R.id.appPermissionSettings, "field 'appPermissionSettings' and method 'onAppPermissionsClicked'");
		target.appPermissionSettings = Utils.castView(view, R.id.appPermissionSettings, "field 'appPermissionSettings'", SettingsItemView.class);
		appPermissionSettingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAppPermissionsClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.cachedData, "field 'cachedData' and method 'onCachedDataClicked'");
		target.cachedData = Utils.castView(view, R.id.cachedData, "field 'cachedData'", SettingsItemView.class);
		cachedDataView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCachedDataClicked();
			}
		});
		// The back button has no field on the fragment; only its listener is attached, and the
		// view is kept so unbind can detach it.
		view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonPressed'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view on because backButtonPressed takes a View parameter.
				target.backButtonPressed(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DeviceSettingsFragment target = this.target;
		// A second unbind reaches this check with target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvScreenTitle = null;
		target.passCodeLockScreenSettings = null;
		target.changePasscodeSettings = null;
		target.passCodeLockScreenTimeout = null;
		target.passcodeTouchId = null;
		target.inAppSoundSettings = null;
		target.inAppVibrateSettings = null;
		target.callProximitySensorSettings = null;
		target.appPermissionSettings = null;
		target.cachedData = null;

		// Detaching the listeners means the row views no longer reference the fragment after its
		// view is destroyed.
		passCodeLockScreenSettingsView.setOnClickListener(null);
		passCodeLockScreenSettingsView = null;
		changePasscodeSettingsView.setOnClickListener(null);
		changePasscodeSettingsView = null;
		passCodeLockScreenTimeoutView.setOnClickListener(null);
		passCodeLockScreenTimeoutView = null;
		appPermissionSettingsView.setOnClickListener(null);
		appPermissionSettingsView = null;
		cachedDataView.setOnClickListener(null);
		cachedDataView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
