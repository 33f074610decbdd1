package app.messages;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic scroll listener that requests more data once the visible edge of the list comes within a
 * threshold of its end. Implement the {@link #onLoadMore(int, int, RecyclerView)} method to load
 * more data.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The total number of items in the dataset after the last load
     */
    private int previousTotal = 0;

    /**
     * True if we are still waiting for the last set of data to load.
     */
    private boolean loading = true;

    /**
     * The starting page index
     */
    private int startingPage = 0;

    /**
     * How many items from the edge of the list the visible position may come before loading more.
     */
    private int visibleThreshold = 5;
    /**
     * Incremented before each onLoadMore call, so with startingPage 0 the first request asks for
     * page 1.
     */
    private int currentPage = 0;

    /**
     * RecyclerView layout manager.
     */
    private RecyclerView.LayoutManager layoutManager;

    private boolean reverseLayout = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * With visibleThreshold 5 and 20 items in normal order, a load fires once the position reaches
     * 16 (16 + 5 > 20). In reverse order it fires once the position drops below 5.
     */
    private boolean shouldLoadMore(int firstVisibleItem, int totalItemCount) {
      return !loading && (reverseLayout
              ? firstVisibleItem - visibleThreshold < 0
              : firstVisibleItem + visibleThreshold > totalItemCount);
    }

    /**
     * Call this after replacing the data. loading is set to true, so nothing is requested until
     * the item count grows past zero.
     */
    public void reset() {
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem;

        if (layoutManager instanceof LinearLayoutManager) {
            // The lowest visible adapter position is read; reverseLayout decides which edge it is
            // checked against, so set it before scrolling starts.
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            firstVisibleItem = 0;
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to the starting page
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            // A shrink to a nonzero count keeps the current loading flag. If nothing was loading,
            // a load may fire in this same call.
            if (totalItemCount == 0) { this.loading = true; }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (shouldLoadMore(firstVisibleItem, totalItemCount)) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            // Set after onLoadMore, so later scroll events request nothing until the item count
            // rises above previousTotal.
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
