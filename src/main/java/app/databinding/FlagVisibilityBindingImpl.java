/*
 * Shows or hides the layout's root according to the expired value. setExpired and invalidateAll
 * set bits in pendingFlags and request a rebind. executeBindings takes and clears the bits under
 * the lock and applies the visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FlagVisibilityBindingImpl extends FlagVisibilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a changed expired value and bit 2 a full invalidate. The constructor replaces
     * the initial -1 through invalidateAll.
     */
    private long pendingFlags = -1L;

    public FlagVisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private FlagVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout has no id-mapped views, so the one-slot array holds only the root layout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setExpired(@Nullable Boolean expired) {
        this.expired = expired;
        synchronized (this) {
            // Set under the lock that executeBindings uses when it reads and clears the bits.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        Boolean expired = this.expired;
        int expiredViewVisibility = 0;
        if ((flags & 3) != 0) {
            // safeUnbox turns null into false, so a null or never-set value hides the root.
            boolean expired_unbox = ViewDataBinding.safeUnbox(expired);
            if ((flags & 3) != 0) {
                flags |= expired_unbox ? 8 : 4;
            }
            // true gives VISIBLE (0) and false gives GONE (8); for example setExpired(null) ends
            // as 8.
            expiredViewVisibility = expired_unbox ? 0 : 8;
        }
        if ((flags & 3) != 0) {
            this.rootLayout.setVisibility(expiredViewVisibility);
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
            this.pendingFlags = 2L;
        }
        requestRebind();
    }
}
