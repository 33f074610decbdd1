/*
 * Static setters that put the PermissionHelper and SharedPreferences into BaseActivity's protected
 * fields, which the notification permission check reads from onStart on.
 */
package com.alleren.base.core.app;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import app.permission.PermissionHelper;

public abstract class BaseActivityInjector implements MembersInjector {
    public static void injectPermissionHelper(BaseActivity instance, PermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectPreferences(BaseActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }
}
