/*
 * Finds the fragment's seven views in the inflated layout and assigns them to its fields. It also
 * routes back-button clicks to backButtonPressed through a debounced listener. The constructor
 * does all of the binding. unbind reverses it by nulling the fields and detaching the listener,
 * and it may run only once.
 */
package com.alleren.base.settings.notification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ExpiryNotificationSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; after that it is null, which marks the binding as released.
     */
    private ExpiryNotificationSettingsFragment target;

    private View backButtonView;

    public ExpiryNotificationSettingsFragment_ViewBinding(final ExpiryNotificationSettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or if the view is not
        // of the given class. The quoted text names the field in that error.
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvScreenTitle'", CustomFontTextView.class);
        target.hour72Settings = Utils.findRequiredViewAsType(source, R.id.hour72_settings, "field 'hour72Settings'", SettingsItemView.class);
        target.hour48Settings = Utils.findRequiredViewAsType(source, R.id.hour48_settings, "field 'hour48Settings'", SettingsItemView.class);
        target.hour24Settings = Utils.findRequiredViewAsType(source, R.id.hour24_settings, "field 'hour24Settings'", SettingsItemView.class);
        target.hour1Settings = Utils.findRequiredViewAsType(source, R.id.hour1_settings, "field 'hour1Settings'", SettingsItemView.class);
        target.expiredSettings = Utils.findRequiredViewAsType(source, R.id.expired_settings, "field 'expiredSettings'", SettingsItemView.class);
        target.restoreWithFeeSettings = Utils.findRequiredViewAsType(source, R.id.restore_with_fee_settings, "field 'restoreWithFeeSettings'", SettingsItemView.class);

        // The back button is looked up only so a click listener can be set on it; no fragment
        // field receives it.
        backButtonView = Utils.findRequiredView(source, R.id.cl_back_button, "method 'backButtonPressed'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap pops the back stack only once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backButtonPressed(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpiryNotificationSettingsFragment target = this.target;
        // A second unbind fails fast, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScreenTitle = null;
        target.hour72Settings = null;
        target.hour48Settings = null;
        target.hour24Settings = null;
        target.hour1Settings = null;
        target.expiredSettings = null;
        target.restoreWithFeeSettings = null;

        // The anonymous listener captures target, so it is removed to stop the view from keeping
        // the fragment reachable.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
