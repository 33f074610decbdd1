/*
 * Dagger members injector for ResetPasswordFragment. It sets the three inherited fields through
 * LoginStateHandlingFragment_MembersInjector's static methods, then the subclass's own view model
 * factory. Four providers are stored at construction, and each one is asked for a value on every
 * injectMembers call.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.DialogHelper;

import dagger.MembersInjector;


public final class ResetPasswordFragment_MembersInjector
        implements MembersInjector {
    private final Provider viewModelFactoryProvider;
    private final Provider dialogPresenterProvider;
    private final Provider permissionHelperProvider;
    /**
     * A second factory is needed because the subclass's ViewModelProvider.Factory field hides the
     * parent's ViewModelProvider.Factory field, and each must be set on its own.
     */
    private final Provider viewModelFactoryProvider2;

    /**
     * Order: parent factory, dialog helper, permission helper, then the subclass's own factory.
     */
    public ResetPasswordFragment_MembersInjector(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4) {
        this.viewModelFactoryProvider = provider;
        this.dialogPresenterProvider = provider2;
        this.permissionHelperProvider = provider3;
        this.viewModelFactoryProvider2 = provider4;
    }

    public static MembersInjector create(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4) {
        return new ResetPasswordFragment_MembersInjector(
                provider,
                provider2,
                provider3,
                provider4);
    }

    /**
     * Sets only the subclass's field; the parent's hidden field is set through the parent
     * injector.
     */
    public static void injectViewModelFactory(
            ResetPasswordFragment resetPasswordFragment,
            ViewModelProvider.Factory factory) {
        resetPasswordFragment.viewModelFactory = factory;
    }

    public void injectMembers(Object instance) {
        // Casts the untyped instance, so any other type throws ClassCastException.
        injectMembers((ResetPasswordFragment) instance);
    }

    public void injectMembers(ResetPasswordFragment resetPasswordFragment) {
        // Inherited fields are filled first, then the subclass field, so both factory fields end
        // up set.
        LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(
                resetPasswordFragment,
                (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(
                resetPasswordFragment,
                (DialogHelper) this.dialogPresenterProvider.get());
        LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(
                resetPasswordFragment,
                (PermissionHelper) this.permissionHelperProvider.get());
        injectViewModelFactory(
                resetPasswordFragment,
                (ViewModelProvider.Factory) this.viewModelFactoryProvider2.get());
    }
}
