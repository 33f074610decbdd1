/*
 * Static setters that write a ViewModelProvider.Factory into factory and a PermissionHelper into
 * permissionHelper of a NumberComposeFragment. The class is abstract and keeps no state of its
 * own.
 */
package app.messages;

import androidx.lifecycle.ViewModelProvider;

import app.permission.PermissionHelper;

import com.alleren.base.number.messaging.NumberComposeFragment;

import dagger.MembersInjector;

public abstract class NumberComposeFragmentInjector implements MembersInjector<NumberComposeFragment> {

    public static void injectFactory(NumberComposeFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectPresenter(NumberComposeFragment instance, PermissionHelper presenter) {
        instance.permissionHelper = presenter;
    }
}
