package screens;

/**
 * A screen that sets the status bar colour while it shows.
 */
public interface ScreenAware {
    int getCurrentStatusBarColor();

    int getDefaultStatusBarColor();
}
