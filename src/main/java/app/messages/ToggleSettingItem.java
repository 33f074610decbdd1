/*
 * A settings action row with fixed resource ids that starts enabled; setEnabled(false) disables
 * it.
 */
package app.messages;

import app.number.ui.ActionItemViewModel;

public class ToggleSettingItem extends ActionItemViewModel {
    private boolean enabled = true;

    @Override
    public int getTitleRes() {
        return 2132017937;
    }

    @Override
    public int getIconRes() {
        return 2131231341;
    }

    @Override
    public int getSubtitleRes() {
        return 2132018753;
    }

    @Override
    public boolean isDisabled() {
        // Returns the inverse of the stored flag, because the base class asks whether the row is
        // disabled rather than enabled.
        return !enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
