/*
 * Dagger members injector for LoginStateHandlingFragment that fills its three injected fields. The
 * three providers are stored at construction and each one is asked for a value on every
 * injectMembers call. Its static inject methods also serve subclass injectors, which set the
 * inherited fields through them.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import com.alleren.base.core.util.DialogHelper;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class LoginStateHandlingFragment_MembersInjector
        implements MembersInjector {
    private final Provider viewModelFactoryProvider;
    private final Provider dialogPresenterProvider;
    private final Provider permissionHelperProvider;

    /**
     * The providers must come in this order: view model factory, dialog helper, permission helper.
     */
    public LoginStateHandlingFragment_MembersInjector(
            Provider provider,
            Provider provider2,
            Provider provider3) {
        this.viewModelFactoryProvider = provider;
        this.dialogPresenterProvider = provider2;
        this.permissionHelperProvider = provider3;
    }

    public static MembersInjector create(
            Provider provider,
            Provider provider2,
            Provider provider3) {
        return new LoginStateHandlingFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Static so a subclass injector can set the inherited fields without an instance of this
     * class.
     */
    public static void injectDialogPresenter(
            LoginStateHandlingFragment loginStateHandlingFragment,
            DialogHelper dialogHelper) {
        loginStateHandlingFragment.dialogPresenter = dialogHelper;
    }

    public static void injectPermissionHelper(
            LoginStateHandlingFragment loginStateHandlingFragment,
            PermissionHelper permissionHelper) {
        loginStateHandlingFragment.permissionHelper = permissionHelper;
    }

    public static void injectViewModelFactory(
            LoginStateHandlingFragment loginStateHandlingFragment,
            ViewModelProvider.Factory viewModelFactory) {
        loginStateHandlingFragment.viewModelFactory = viewModelFactory;
    }

    public void injectMembers(Object instance) {
        // The untyped overload casts, so passing any other type throws ClassCastException.
        injectMembers((LoginStateHandlingFragment) instance);
    }

    public void injectMembers(LoginStateHandlingFragment loginStateHandlingFragment) {
        // Each provider's value is cast to the field type before assignment.
        injectViewModelFactory(
                loginStateHandlingFragment,
                (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        injectDialogPresenter(
                loginStateHandlingFragment,
                (DialogHelper) this.dialogPresenterProvider.get());
        injectPermissionHelper(
                loginStateHandlingFragment,
                (PermissionHelper) this.permissionHelperProvider.get());
    }
}
