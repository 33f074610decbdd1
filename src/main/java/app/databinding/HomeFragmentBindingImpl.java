/*
 * Binds the home fragment layout to a presenter through two Boolean LiveData values. One sets the
 * recycler view's visibility; the other sets both the empty icon and the title text. Setting the
 * presenter, or a change in either LiveData, only sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits, re-registers whichever LiveData its bits cover,
 * and updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.widgets.customFont.CustomFontButton;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

import presenter.HomePresenter;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3 are absent here; they are the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362726, 4);
        sViewsWithIds.put(2131362926, 5);
        sViewsWithIds.put(2131362558, 6);
        sViewsWithIds.put(2131362066, 7);
        sViewsWithIds.put(2131362029, 8);
        sViewsWithIds.put(2131363891, 9);
        sViewsWithIds.put(2131363890, 10);
        sViewsWithIds.put(2131362680, 11);
        sViewsWithIds.put(2131362698, 12);
    }

    // Bits: 1 data visibility, 2 empty view visibility, 4 presenter, 8 invalidate all
    private long dirtyFlags = -1L;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one registration slot per LiveData: slot 0 for data
        // visibility and slot 1 for empty view visibility.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[8]
            , (CustomFontButton) bindings[7]
            , (CustomFontEditText) bindings[6]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , bindings[4] != null ? ListItemHeaderBinding.bind((View) bindings[4]) : null
            , (RelativeLayout) bindings[5]
            , (SlidingFrameConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[2]
            , (CustomFontTextView) bindings[3]
            , (CustomFontTextView) bindings[10]
            , (CustomFontTextView) bindings[9]
            );

        this.slidingLayout.setTag(null);
        this.recyclerView.setTag(null);
        // emptyIcon and titleText are cleared as well because executeBindings writes their
        // visibility.
        this.emptyIcon.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 appears in masks 13, 14 and 15, so setting it alone refreshes both visibility
            // groups.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    private boolean onLiveDataVisibilityChanged(LiveData<Boolean> lava, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onEmptyViewVisibilityChanged(LiveData<Boolean> lava, int fieldId) {
        // Follows the same rule as the data visibility callback, but it marks bit 2, so only the
        // empty icon and the title are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. The unchecked cast relies on each slot holding only the
        // LiveData that executeBindings registers for it.
        switch (localFieldId) {
            case 0 :
                return onLiveDataVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onEmptyViewVisibilityChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 4 is in both mask 13 and mask 14, so a new presenter re-registers and re-reads
            // both LiveData values.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock lets bits set meanwhile survive for the
            // next pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FetchResourceViewModel PresenterValue = mPresenter;
        int recyclerViewVisibility = 0;
        int emptyViewVisibility = 0;

        if ((dirtyFlags & 15) != 0) {

            // Mask 13 is data visibility, presenter and invalidate-all; mask 14 is empty view,
            // presenter and invalidate-all. Example: if only the empty view LiveData changed, the
            // flags are 2. Then 2&13 is 0, so the recycler is skipped, while 2&14 is 2, so the
            // empty views update.
            if ((dirtyFlags & 13) != 0) {
                LiveData<Boolean> PresenterLayoutLiveDataVisibility = null;
                if (PresenterValue != null) {
                    PresenterLayoutLiveDataVisibility = PresenterValue.getLiveDataVisibility();
                }
                // Registration follows the current presenter; with a null presenter, slot 0 is
                // left observing nothing.
                updateLiveDataRegistration(0, PresenterLayoutLiveDataVisibility);

                // A missing presenter, a missing LiveData or a null value all unbox to false,
                // which gives GONE.
                boolean PresenterLayoutLiveDataVisibilityBoolean = safeUnbox(PresenterLayoutLiveDataVisibility != null ? PresenterLayoutLiveDataVisibility.getValue() : null);

                if ((dirtyFlags & 13) != 0) {
                    if (PresenterLayoutLiveDataVisibilityBoolean) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                recyclerViewVisibility = PresenterLayoutLiveDataVisibilityBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> PresenterLiveEmptyViewVisibility = null;
                if (PresenterValue != null) {
                    PresenterLiveEmptyViewVisibility = PresenterValue.getLiveEmptyViewVisibility();
                }
                // Slot 1 is re-registered on the same rule, so the empty view LiveData also tracks
                // a presenter swap.
                updateLiveDataRegistration(1, PresenterLiveEmptyViewVisibility);

                boolean PresenterLiveEmptyViewVisibilityBoolean = safeUnbox(PresenterLiveEmptyViewVisibility != null ? PresenterLiveEmptyViewVisibility.getValue() : null);

                if ((dirtyFlags & 14) != 0) {
                    if (PresenterLiveEmptyViewVisibilityBoolean) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                emptyViewVisibility = PresenterLiveEmptyViewVisibilityBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 13) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 14) != 0) {
            // Both views share one visibility value, so they always appear and disappear together.
            this.emptyIcon.setVisibility(emptyViewVisibility);
            this.titleText.setVisibility(emptyViewVisibility);
        }
    }
}
