/*
 * Maps the inflated home layout into a bindings array, then keeps the recycler view's visibility
 * in step with a Boolean LiveData taken from the presenter. Setters and LiveData callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-registers the LiveData and applies the visibility, so every change path ends in that one
 * method.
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

public class BaseHomeBindingImpl extends BaseHomeBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here; they
     * are the two views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362726, 2);
        sViewsWithIds.put(2131362926, 3);
        sViewsWithIds.put(2131362558, 4);
        sViewsWithIds.put(2131362066, 5);
        sViewsWithIds.put(2131363588, 6);
        sViewsWithIds.put(2131363592, 7);
        sViewsWithIds.put(2131362029, 8);
        sViewsWithIds.put(2131363891, 9);
        sViewsWithIds.put(2131363890, 10);
        sViewsWithIds.put(2131362680, 11);
        sViewsWithIds.put(2131362698, 12);
    }

    // Bit 1: data visibility changed; bit 2: presenter; bit 4: invalidate all
    private long dirtyFlags = -1L;

    public BaseHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BaseHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData slot used by
        // updateLiveDataRegistration(0, ...). The header slot is wrapped as its own binding when
        // present and passed as null otherwise.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[8]
            , (CustomFontButton) bindings[5]
            , (CustomFontEditText) bindings[4]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , bindings[2] != null ? ListItemHeaderBinding.bind((View) bindings[2]) : null
            , (RelativeLayout) bindings[3]
            , (SlidingFrameConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[6]
            , (CustomFontTextView) bindings[7]
            , (CustomFontTextView) bindings[10]
            , (CustomFontTextView) bindings[9]
            );

        this.slidingLayout.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Forces a full first pass, so the recycler visibility is applied even before any
        // presenter is set.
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
            // Assigns rather than ORs, because bit 4 alone is enough: the mask 7 in
            // executeBindings includes it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private boolean onLiveDataVisibilityChanged(LiveData<Boolean> lava, int fieldId) {
        // Only fieldId 0 marks the data visibility bit; any other id is ignored and reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter's visibility LiveData, registered in executeBindings, and
        // it is the only slot.
        switch (localFieldId) {
            case 0 :
                return onLiveDataVisibilityChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(HomePresenter Presenter) {
        // The field is written before the dirty bit, so the rebind this requests reads the new
        // presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: bits set by another thread after this point stay in the
        // field for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // HomePresenter is assigned to a FetchResourceViewModel variable, so it is that type or a
        // subtype.
        FetchResourceViewModel PresenterValue = mPresenter;
        int recyclerViewVisibility = 0;

        // Mask 7 includes the data visibility, presenter and invalidate-all bits.
        if ((dirtyFlags & 7) != 0) {
            LiveData<Boolean> PresenterLayoutLiveDataVisibility = null;
            if (PresenterValue != null) {
                PresenterLayoutLiveDataVisibility = PresenterValue.getLiveDataVisibility();
            }
            // Re-registering on each pass moves observation to the current presenter's LiveData,
            // or drops it when the presenter is null.
            updateLiveDataRegistration(0, PresenterLayoutLiveDataVisibility);
            // A null presenter, a null LiveData or a null value all unbox to false.
            boolean PresenterLayoutLiveDataVisibilityBoolean = safeUnbox(PresenterLayoutLiveDataVisibility != null ? PresenterLayoutLiveDataVisibility.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                if (PresenterLayoutLiveDataVisibilityBoolean) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Example: a true value leaves 0 (VISIBLE), while false or a missing value gives 8
            // (GONE).
            if (!PresenterLayoutLiveDataVisibilityBoolean) {
                recyclerViewVisibility = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
}
