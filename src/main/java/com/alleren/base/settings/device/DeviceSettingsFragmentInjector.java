/*
 * Assigns DeviceSettingsFragment's three dependency fields through static setters, each a single
 * field assignment. This works because the fields are package-private in the same package.
 */
package com.alleren.base.settings.device;

import app.analytics.FirebaseUserProperties;
import lockscreen.LockScreenHelper;

import com.alleren.base.repository.AllerenSettings;

import dagger.MembersInjector;

public abstract class DeviceSettingsFragmentInjector implements MembersInjector {
	public static void injectPasscodeManager(DeviceSettingsFragment fragment, FirebaseUserProperties passcodeManager) {
		fragment.passcodeManager = passcodeManager;
	}

	public static void injectLockScreenHelper(DeviceSettingsFragment fragment, LockScreenHelper lockScreenHelper) {
		fragment.lockScreenHelper = lockScreenHelper;
	}

	public static void injectSettings(DeviceSettingsFragment fragment, AllerenSettings settings) {
		fragment.settings = settings;
	}
}
