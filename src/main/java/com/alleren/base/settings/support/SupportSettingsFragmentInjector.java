package com.alleren.base.settings.support;

import com.alleren.base.core.platform.notifications.AppOptions;

import dagger.MembersInjector;
import diagnostics.DiagnosticsSource;

/**
 * Static setters used to fill the fragment's protected fields.
 */
public abstract class SupportSettingsFragmentInjector implements MembersInjector {

    /**
     * Must run before onCreateView, which reads appOptions to hide rows.
     */
    public static void injectAppOptions(SupportSettingsFragment instance,
                                        AppOptions appOptions) {
        instance.appOptions = appOptions;
    }

    public static void injectSupportNavigator(SupportSettingsFragment instance,
                                              DiagnosticsSource supportNavigator) {
        instance.supportNavigator = supportNavigator;
    }

}
