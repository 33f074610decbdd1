package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;
import com.alleren.base.purchases.numbers.SelectNumberViewModel;

/**
 * The binding of layout fragment_select_number: the location_cell row included as the subheader,
 * shown once showSubheader is set (after a search ran).
 */
public class SelectNumberBindingImpl extends SelectNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    static {
        sIncludes.setIncludes(0, new String[]{"location_cell"}, new int[]{1}, new int[]{R.layout.location_cell});
    }
    // Bits: 1 showSubheader, 2 invalidate all
    private long dirtyFlags = -1L;

    public SelectNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private SelectNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CreditRowBinding) bindings[1]);
        setContainedBinding(this.subheader);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SelectNumberViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setShowSubheader(boolean showSubheader) {
        this.mShowSubheader = showSubheader;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return subheader != null && subheader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        if (subheader != null) {
            subheader.invalidateAll();
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 3L) != 0 && subheader != null) {
            subheader.getRoot().setVisibility(mShowSubheader ? View.VISIBLE : View.GONE);
        }
        if (subheader != null) {
            executeBindingsOn(subheader);
        }
    }
}
