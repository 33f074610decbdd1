package app.messages;

import androidx.lifecycle.f0_2;

import app.permission.PermissionHelper;

import com.alleren.base.number.messaging.NumberComposeFragment;

import ec.b_2;

/**
 * Static helpers that assign dependencies straight into NumberComposeFragment fields. Each call
 * overwrites any earlier value.
 */
public abstract class NumberComposeFragmentInjector implements b_2<NumberComposeFragment> {

    public static void injectFactory(NumberComposeFragment instance, f0_2.c_2 factory) {
        instance.factory = factory;
    }

    public static void injectPresenter(NumberComposeFragment instance, PermissionHelper presenter) {
        instance.permissionHelper = presenter;
    }
}
