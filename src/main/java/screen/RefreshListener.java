package screen;

/**
 * A screen that reloads its list when its host asks for it.
 */
public interface RefreshListener {
    void onRefresh();
}
