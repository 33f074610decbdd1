package hosts;

/**
 * The host activity of the number's messages screen: told when the screen's empty-state action is
 * tapped (NumberMessagesFragment's compose state).
 */
public interface ActivityReadyListener {
    void onActivityReady();
}
