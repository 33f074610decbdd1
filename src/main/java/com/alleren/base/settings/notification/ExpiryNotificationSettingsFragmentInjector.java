/*
 * Static helpers, one per field, that assign the fragment's two package-private dependencies. They
 * run during onAttach and must finish before onCreateView reads allerenSettings.
 */
package com.alleren.base.settings.notification;

import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.repository.AllerenSettings;

import dagger.MembersInjector;

public abstract class ExpiryNotificationSettingsFragmentInjector implements MembersInjector {

    public static void injectJobServices(ExpiryNotificationSettingsFragment instance,
                                         NumberStatusWorkManagement jobServices) {
        instance.jobServices = jobServices;
    }

    public static void injectAllerenSettings(ExpiryNotificationSettingsFragment instance,
                                            AllerenSettings allerenSettings) {
        instance.allerenSettings = allerenSettings;
    }

}
