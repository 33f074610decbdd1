package callbacks;

/**
 * What an activity offers the fragments it hosts: loading state, a fragment that is ready, and
 * network changes.
 */
public interface ActivityCallbacks {
    void showLoading();

    void hideLoading();

    void onFragmentReady();

    void onNetworkChanged();
}
