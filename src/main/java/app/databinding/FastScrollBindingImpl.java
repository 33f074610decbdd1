/*
 * Binds the fast-scroll layout. The constructor maps the root's tagged and id'd views into a
 * five-slot array, picks out the container, list, scroller, thumb and root, and then marks the
 * binding dirty. setVisible records the flag and requests a rebind. executeBindings later takes
 * and clears the dirty bits under the object lock and shows or hides the container. Bit 1 means
 * the flag changed and bit 2 means a full invalidation, so either bit triggers the container
 * update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public class FastScrollBindingImpl extends FastScrollBinding {
    /**
     * Maps view ids to slots for views found by id instead of by binding tag. The constructor
     * casts slots 2, 3 and 4 to the list, the scroller and the thumb.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363480, 2);
        sViewsWithIds.put(2131363481, 3);
        sViewsWithIds.put(2131363482, 4);
    }

    public FastScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private FastScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[2], (FastScrollerView) bindings[3], (FastScrollerThumbView) bindings[4]);
        // This sets every bit before invalidateAll narrows the flags to bit 2. In both states
        // hasPendingBindings reports true.
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.mVisible;
        int visibleContainerVisible = 0;
        long dirtyFlagsForVisibleContainer;
        // Example: visible false makes visibleContainerVisible 8 (View.GONE), and visible true
        // leaves it 0 (View.VISIBLE).
        if ((dirtyFlags & 3) != 0) {
            if (visible) {
                dirtyFlagsForVisibleContainer = 8;
            } else {
                dirtyFlagsForVisibleContainer = 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= dirtyFlagsForVisibleContainer;
            }
            if (!visible) {
                visibleContainerVisible = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.container.setVisibility(visibleContainerVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
