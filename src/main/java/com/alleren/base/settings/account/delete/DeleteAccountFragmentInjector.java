/*
 * Static setters that put a ViewModelProvider.Factory and a DiagnosticsSource into a
 * DeleteAccountFragment's protected fields.
 */
package com.alleren.base.settings.account.delete;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import diagnostics.DiagnosticsSource;

public abstract class DeleteAccountFragmentInjector implements MembersInjector {
    /**
     * Must run before the fragment's onCreateView, which builds its view model with this factory.
     */
    public static void injectViewModelFactory(DeleteAccountFragment deleteAccountFragment, ViewModelProvider.Factory viewModelFactory) {
        deleteAccountFragment.viewModelFactory = (viewModelFactory);
    }

    public static void injectSupportHelper(DeleteAccountFragment deleteAccountFragment, DiagnosticsSource supportHelper) {
        deleteAccountFragment.supportHelper = (supportHelper);
    }
}
