package backpress;

/**
 * A screen that may take the back press before its host activity does. Screens that don't
 * override a member keep the defaults.
 */
public interface BackPressHandler {
    /**
     * @return true when the screen consumed the back press
     */
    default boolean onBackPressed() {
        return false;
    }

    /**
     * Whether the host hides its toolbar while this screen shows.
     */
    default boolean shouldHideToolbar() {
        return true;
    }
}
