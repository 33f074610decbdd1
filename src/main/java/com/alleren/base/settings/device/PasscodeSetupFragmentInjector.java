package com.alleren.base.settings.device;

import analytics.UserProperties;

import com.alleren.base.repository.AllerenSettings;

import ec.b_2;

public abstract class PasscodeSetupFragmentInjector implements b_2 {
	public static void injectPasscodeManager(PasscodeSetupFragment fragment, UserProperties passcodeManager) {
		fragment.passcodeManager = passcodeManager;
	}

	public static void injectSettings(PasscodeSetupFragment fragment, AllerenSettings settings) {
		fragment.settings = settings;
	}
}
