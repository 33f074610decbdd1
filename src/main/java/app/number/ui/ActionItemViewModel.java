package app.number.ui;

import android.graphics.drawable.Drawable;

/**
 * One action row (ActionItemBinding): title, subtitle and icon resources, an optional background,
 * shown while visible (by default while disabled, in place of an empty or unavailable list; the
 * list bindings hide their list then). Subclasses give the resources and flags that differ from
 * these defaults.
 */
public abstract class ActionItemViewModel {
    private Runnable onClickAction;

    public int getTitleRes() {
        return 0;
    }

    public int getSubtitleRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    public Drawable getBackground() {
        return null;
    }

    public boolean isVisible() {
        return isDisabled();
    }

    /** A row that can't be dismissed or tapped hides its title action. */
    public boolean isEnabled() {
        return true;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    /** The action that a tap on the row's title runs. */
    public void setOnClickAction(Runnable onClickAction) {
        this.onClickAction = onClickAction;
    }

    /** The row's title was tapped. */
    public void onClick() {
        if (onClickAction != null) {
            onClickAction.run();
        }
    }
}
