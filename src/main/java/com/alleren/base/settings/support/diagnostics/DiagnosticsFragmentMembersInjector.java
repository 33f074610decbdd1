/*
 * Static setters, one for each dependency, that assign into DiagnosticsFragment's fields directly.
 * This is why those fields are protected rather than private and must stay visible within the
 * package.
 */
package com.alleren.base.settings.support.diagnostics;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import app.permission.PermissionHelper;

import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

public abstract class DiagnosticsFragmentMembersInjector implements MembersInjector {
    public static void injectAccountManager(DiagnosticsFragment instance,
        AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * runner must be set before onCreateView, which calls runner.buildResults and
     * runner.setListener.
     */
    public static void injectRunner(DiagnosticsFragment instance, DiagnosticsManager runner) {
        instance.runner = runner;
    }

    public static void injectDialogHelper(DiagnosticsFragment instance,
        DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    /**
     * viewModelFactory is read in onCreate to get the DiagnosticsViewModel.
     */
    public static void injectViewModelFactory(DiagnosticsFragment instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPermissionHelper(DiagnosticsFragment instance,
        PermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectDeviceResetter(DiagnosticsFragment instance,
        AllerenPhoneConnection deviceResetter) {
        instance.deviceResetter = deviceResetter;
    }
}
