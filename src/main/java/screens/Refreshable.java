package screens;

/**
 * A fragment that reloads its content when it becomes the current one again.
 */
public interface Refreshable {
    void refresh();
}
