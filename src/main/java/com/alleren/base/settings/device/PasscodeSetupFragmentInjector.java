/*
 * Assigns PasscodeSetupFragment's two dependency fields through static setters. This works because
 * the fields are package-private in this package.
 */
package com.alleren.base.settings.device;

import app.analytics.FirebaseUserProperties;

import com.alleren.base.repository.AllerenSettings;

import dagger.MembersInjector;

public abstract class PasscodeSetupFragmentInjector implements MembersInjector {
	public static void injectPasscodeManager(PasscodeSetupFragment fragment, FirebaseUserProperties passcodeManager) {
		fragment.passcodeManager = passcodeManager;
	}

	public static void injectSettings(PasscodeSetupFragment fragment, AllerenSettings settings) {
		fragment.settings = settings;
	}
}
