/*
 * Maps a timer item layout's views into the base binding. Since no variables are bound, the dirty
 * flag only records whether a pass is due: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class TimerItemBindingImpl extends TimerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Nonzero means a pass is pending. The constructor's invalidateAll replaces the initial -1
     * with 1.
     */
    private long pendingFlags = -1L;

    public TimerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six id-mapped views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private TimerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow viewIds: container 1, title 2, chronometer 3, frame 4, icon2 5 and
        // icon1 6.
        super(bindingComponent, root, 0, (CustomFontTextView) bindings[2], (RelativeLayout) bindings[1],
                (ImageView) bindings[6], (ImageView) bindings[5], (FrameLayout) bindings[4],
                (Chronometer) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that the mapping step used to find the root.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flag under the lock is the whole pass.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings and hasPendingBindings use.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Resource ids of the six child views, each mapped to the slot the constructor reads.
        sparseIntArray.put(2131362818, 1);
        viewIds.put(2131362195, 2);
        viewIds.put(2131363762, 3);
        viewIds.put(2131363356, 4);
        viewIds.put(2131363355, 5);
        viewIds.put(2131363049, 6);
    }
}
