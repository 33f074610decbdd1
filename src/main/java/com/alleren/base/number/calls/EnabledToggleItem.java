/*
 * Action item that is visible while checked is true; it starts visible until setChecked(false) is
 * called. Its title, subtitle and icon are fixed resources.
 */
package com.alleren.base.number.calls;

import app.number.ui.ActionItemViewModel;

public final class EnabledToggleItem extends ActionItemViewModel {
    private boolean checked = true;

    public final void setChecked(boolean checked) {
        this.checked = checked;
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
        return 2132017504;
    }

    @Override
    public int getIconRes() {
        return 2131231337;
    }
}
