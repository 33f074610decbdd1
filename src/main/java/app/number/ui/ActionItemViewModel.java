package app.number.ui;

import android.graphics.drawable.Drawable;

/**
 * One action row (ActionItemBinding): title, subtitle and icon resources, an optional background,
 * shown while visible. Subclasses give the resources and flags that differ from these defaults.
 */
public abstract class ActionItemViewModel {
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
        return true;
    }

    /** A row that can't be dismissed or tapped hides its title action. */
    public boolean isEnabled() {
        return true;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    /** The row's title was tapped; rows that act on it override this. */
    public void onClick() {
    }
}
