package callbacks;

/**
 * A fragment that names its screen for tracking; the hosting activity shows loading for it.
 */
public interface ScreenNameProvider {
    String getScreenName();
}
