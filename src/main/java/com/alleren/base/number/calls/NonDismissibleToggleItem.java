/*
 * Action item that is always disabled, visible while checked, and visible by default. It shares
 * its title resource with EnabledToggleItem but uses a different subtitle and icon.
 */
package com.alleren.base.number.calls;

import app.number.ui.ActionItemViewModel;

public final class NonDismissibleToggleItem extends ActionItemViewModel {
    private boolean checked = true;

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isEnabled() {
        // Returns false for every state, so the item cannot be acted on.
        return false;
    }

    @Override
    public boolean isVisible() {
        return this.checked;
    }

    @Override
    public int getTitleRes() {
        return 2132017503;
    }

    @Override
    public int getSubtitleRes() {
        return 2132018837;
    }

    @Override
    public int getIconRes() {
        return 2131231343;
    }
}
