/*
 * Implements the player binding on top of AbstractPlayerBinding. It resolves ten view slots once,
 * then ties the visibility of recyclerView, playButton and subtitleText to two Boolean LiveData
 * values from MediaCarouselViewModel. setViewModel, invalidateAll and the LiveData callbacks only
 * set bits in dirtyFlags under synchronized(this) and request a rebind. executeBindings takes and
 * clears those bits, re-reads and re-registers only the LiveData they cover, converts each value
 * to View.VISIBLE or View.GONE and applies it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alleren.base.R;
import androidx.recyclerview.widget.RecyclerView;

import app.player.MediaCarouselViewModel;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

public class PlayerPagerBindingImpl extends AbstractPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Supplies slots 4 to 9 of the mapBindings array for views that have ids but no binding
     * expressions; slots 1 to 3 are the three views whose visibility is bound.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.infoLayout, 4);
        viewIdMap.put(R.id.shareIcon, 5);
        viewIdMap.put(R.id.titleText, 6);
        viewIdMap.put(R.id.closeIcon, 7);
        viewIdMap.put(R.id.startGuideline, 8);
        viewIdMap.put(R.id.endGuideline, 9);
    }

    /**
     * Root view.
     */
    private final SlidingFrameConstraintLayout rootLayout;
    // 1: empty view visibility, 2: data visibility, 4: view model, 8: invalidate all
    private long dirtyFlags = -1L;

    public PlayerPagerBindingImpl(DataBindingComponent bindings, View root) {
        // Ten slots, 0 to 9: the root, three bound views, and the six viewIdMap entries.
        this(bindings, root, mapBindings(bindings, root, 10, includes, viewIdMap));
    }

    /**
     * super receives 2 local fields, one for each LiveData observed. Array entries are passed by
     * index as mapped above: the guidelines come from slots 8 and 9, and recyclerView, playButton
     * and subtitleText from slots 1 to 3.
     */
    private PlayerPagerBindingImpl(DataBindingComponent bindings, View root, Object[] data) {
        super(bindings, root, 2,
                (Guideline) data[8],
                (Guideline) data[9],
                (ImageView) data[5],
                (ImageView) data[7],
                (CustomFontTextView) data[6],
                (LinearLayout) data[4],
                (RecyclerView) data[1],
                (ImageView) data[2],
                (CustomFontTextView) data[3]
        );
        rootLayout = (SlidingFrameConstraintLayout) data[0];
        // Clears the tags by which mapBindings located each view, now that the references are
        // held.
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        playButton.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        // Schedules an initial pass. With no view model yet, both LiveData reads yield null and
        // all three views are set to GONE.
        invalidateAll();
    }

    @Override
    public void setViewModel(MediaCarouselViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in both the 13 and 14 masks, so a new model refreshes every bound view.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits stay set from any setter until executeBindings clears them; the -1 start value
            // also counts as pending.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 outright; because it lies in both masks, no other bit is needed to
            // recompute everything.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int taskId) {
        // Field id 0 is the LiveData registered through L(0, ...) and id 1 the one registered
        // through L(1, ...); any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeLiveEmptyViewVisibility((LiveData) object, taskId);
            }
            case 1: {
                return onChangeLiveDataVisibility((LiveData) object, taskId);
            }
        }
        return false;
    }

    private boolean onChangeLiveEmptyViewVisibility(LiveData LiveEmptyViewVisibility, int taskId) {
        // Only taskId 0 sets bit 1; the true return asks the base class to schedule a rebind.
        if (taskId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveDataVisibility(LiveData LiveDataVisibility, int taskId) {
        if (taskId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty check
        long dirty = 0;
        // Taking and zeroing the flags in one locked step means a change that lands mid-pass
        // leaves new bits and another pass, rather than a lost update.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Local variables
        MediaCarouselViewModel currentViewModel = viewModel;
        boolean liveEmptyViewVisibilityFlag = false, liveDataVisibilityFlag = false;
        int liveDataVisibilityViewVisible = 0;
        Boolean trueBoolean = null;
        int liveEmptyViewVisibilityViewVisible = 0;
        LiveData liveEmptyViewVisibility = null;
        LiveData liveDataVisibility = null;
        Boolean trueBoolean2 = null;

        // (1) Prepare local variables
        if ((dirty & 15L) != 0) {
            // 13 is bits 1, 4 and 8; 14 below is bits 2, 4 and 8. Example: if only the data
            // LiveData fires, dirty is 2. Then 2 & 13 is 0 and this block is skipped, while 2 & 14
            // is 2 and only recyclerView is updated.
            if ((dirty & 13L) != 0) {
                // (1.1) Read ViewModel
                if (currentViewModel != null) {
                    // Fetched again on every qualifying pass, then registered as local field 0 so
                    // that its changes call back into onFieldChange. With a null model, null is
                    // registered and nothing is observed for this field.
                    liveEmptyViewVisibility = currentViewModel.getLiveEmptyViewVisibility();
                }
                // (1.2) Update LiveData registration with ViewModel
                L(0, liveEmptyViewVisibility);
                // A missing LiveData or a null value gives null, which safeUnbox turns into false
                // and so into View.GONE.
                trueBoolean = (liveEmptyViewVisibility != null ? (Boolean) liveEmptyViewVisibility
                        .getValue() : null);
                // (1.3) Unbox check
                liveEmptyViewVisibilityFlag = ViewDataBinding.safeUnbox(trueBoolean);
                if ((dirty & 13L) != 0) {
                    if (liveEmptyViewVisibilityFlag) {
                        dirty |= 32L;
                    } else {
                        dirty |= 16L;
                    }
                }
                if (!liveEmptyViewVisibilityFlag) {
                    liveEmptyViewVisibilityViewVisible = View.GONE;
                } else {
                    liveEmptyViewVisibilityViewVisible = View.VISIBLE;
                }
            }
            // Same steps for the data LiveData, registered as local field 1.
            if ((dirty & 14L) != 0) {
                // (1.1) Read ViewModel
                if (currentViewModel != null) {
                    liveDataVisibility = currentViewModel.getLiveDataVisibility();
                }
                // (1.2) Update LiveData registration with ViewModel
                L(1, liveDataVisibility);
                trueBoolean2 = (liveDataVisibility != null ? (Boolean) liveDataVisibility.getValue()
                        : null);
                // (1.3) Unbox check
                liveDataVisibilityFlag = ViewDataBinding.safeUnbox(trueBoolean2);
                if ((dirty & 14L) != 0) {
                    if (liveDataVisibilityFlag) {
                        dirty |= 128L;
                    } else {
                        dirty |= 64L;
                    }
                }
                if (!liveDataVisibilityFlag) {
                    liveDataVisibilityViewVisible = View.GONE;
                } else {
                    liveDataVisibilityViewVisible = View.VISIBLE;
                }
            }
        }

        // (2) Apply visibility to the views
        if ((dirty & 14L) != 0) {
            this.recyclerView.setVisibility(liveDataVisibilityViewVisible);
        }

        // playButton and subtitleText always share one visibility; a true value makes both
        // VISIBLE.
        if ((dirty & 13L) != 0) {
            this.playButton.setVisibility(liveEmptyViewVisibilityViewVisible);
            this.subtitleText.setVisibility(liveEmptyViewVisibilityViewVisible);
        }
    }

    /**
     * Returns whatever updateLiveDataRegistration reports for this field id and LiveData.
     */
    private boolean L(int localFieldId, LiveData liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }
}
