/*
 * Action item whose visibility is the inverse of its checked flag, with a fixed background
 * drawable, title, subtitle and icon. DialerFragment sets checked from number.hasVoice(), so the
 * item shows only for lines without voice.
 */
package com.alleren.base.number.calls;

import android.graphics.drawable.Drawable;

import app.number.ui.ActionItemViewModel;

import com.alleren.base.core.AllerenApp;

public final class DrawableSwitchItem extends ActionItemViewModel {
    private boolean checked;

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Drawable getBackground() {
        return AllerenApp.getAppContext().getDrawable(2131099803);
    }

    @Override
    public boolean isVisible() {
        // true ^ checked is the same as !checked; the item is visible by default because checked
        // starts false.
        return true ^ this.checked;
    }

    @Override
    public int getTitleRes() {
        return 2132017937;
    }

    @Override
    public int getSubtitleRes() {
        return 2132017527;
    }

    @Override
    public int getIconRes() {
        return 2131231339;
    }
}
