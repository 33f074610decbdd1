/*
 * A settings action row with fixed resource ids for title, icon and subtitle. It starts enabled
 * and turns disabled only when setPendingCount passes 0.
 */
package app.messages;

import app.number.ui.ActionItemViewModel;

public class ProgressSettingItem extends ActionItemViewModel {
    private int pendingCount = Integer.MAX_VALUE;

    @Override
    public int getTitleRes() {
        return 2132018158;
    }

    @Override
    public int getIconRes() {
        return 2131231340;
    }

    @Override
    public int getSubtitleRes() {
        return 2132018157;
    }

    @Override
    public boolean isDisabled() {
        // Only exactly zero disables the row; negative counts and the Integer.MAX_VALUE default
        // leave it enabled.
        return pendingCount == 0;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }
}
