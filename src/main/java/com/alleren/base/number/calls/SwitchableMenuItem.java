/*
 * Non-final action item that is visible only while unchecked, starting visible. It uses the same
 * title and subtitle as DrawableSwitchItem, but a different icon and no background override.
 */
package com.alleren.base.number.calls;

import app.number.ui.ActionItemViewModel;

public class SwitchableMenuItem extends ActionItemViewModel {
    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isVisible() {
        return !checked;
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
        return 2131231338;
    }

}
