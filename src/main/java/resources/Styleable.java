package resources;

import com.alleren.base.R;

/**
 * The attribute arrays that the app's own views read from their layouts.
 */
public final class Styleable {
    /** 0 cornerBottomLeftSquare, 1 cornerBottomRightSquare, 2 cornerRoundRadius, 3 cornerRounded, 4 cornerTopLeftSquare, 5 cornerTopRightSquare. */
    public static final int[] RoundedLayout = R.styleable.RoundedLayout;

    private Styleable() {
    }
}
