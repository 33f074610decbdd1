/*
 * Binds the wallet header. The constructor maps thirteen slots from the root, binds the rows
 * layout when slot 2 holds a view, attaches an included layout's binding as a child and forces a
 * full refresh. setViewModel stores the model, sets dirty bit 1 and requests a rebind.
 * executeBindings then runs on bit 1 or the full-refresh bit 2: it hides the content layout when
 * the model reports visible and passes the model to the included binding. Pending-work checks,
 * invalidation and execution all reach the included binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.balancebar.BalanceBar;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import app.number.ui.ActionItemViewModel;

public class WalletHeaderBindingImpl extends WalletHeaderBinding {
    /**
     * There are thirteen slots. Slots 0 and 1 are tagged views, slot 3 holds the included binding,
     * and the rest are views found by id through sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final BaseActionItemBinding mboundView0;
    private final FrameLayout mboundView1;

    static {
        // The included layout sits inside the view in slot 0, and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"empty_screen_ui"}, new int[]{3}, new int[]{2131558534});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362479, 2);
        sViewsWithIds.put(2131362703, 4);
        sViewsWithIds.put(2131362700, 5);
        sViewsWithIds.put(2131362162, 6);
        sViewsWithIds.put(2131363539, 7);
        sViewsWithIds.put(2131362847, 8);
        sViewsWithIds.put(2131362161, 9);
        sViewsWithIds.put(2131362160, 10);
        sViewsWithIds.put(2131362076, 11);
        sViewsWithIds.put(2131362004, 12);
    }

    public WalletHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WalletHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the rows layout's root. It is bound with RowsBinding.bind when present and
        // left null otherwise.
        super(bindingComponent, root, 0, (BalanceBar) bindings[12], (ImageButton) bindings[11], (FrameLayout) bindings[10], (CustomFontTextView) bindings[9], (CustomFontEditText) bindings[6], bindings[2] != null ? RowsBinding.bind((View) bindings[2]) : null, (Guideline) bindings[5], (Guideline) bindings[4], (ImageView) bindings[8], (ConstraintLayout) bindings[1], (LinearLayout) bindings[7]);
        this.mDirtyFlags = -1;
        this.contentLayout.setTag((Object) null);
        this.mboundView0 = (BaseActionItemBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ActionItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionItemViewModel viewModel = this.mViewModel;
        int i = 0;
        // age becomes 1 only for a non-null model whose isVisible returns true.
        int age = 0;
        long dirtyFlagsForEmpty;
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                age = viewModel.isVisible() ? 1 : 0;
            }
            if ((dirtyFlags & 3) != 0) {
                if (age != 0) {
                    dirtyFlagsForEmpty = 8;
                } else {
                    dirtyFlagsForEmpty = 4;
                }
                dirtyFlags |= dirtyFlagsForEmpty;
            }
            // Example: isVisible true gives i = 8 (View.GONE), taking the content layout out of
            // layout. false or a null model gives 0 (View.VISIBLE).
            if (age != 0) {
                i = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.contentLayout.setVisibility(i);
            this.mboundView0.setViewModel(viewModel);
        }
        // The included binding's pending work runs on every pass, whether or not this binding's
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This is read after leaving the lock. Work pending in the included binding makes this
        // binding report pending too.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the included binding means a full refresh also rebinds its views.
        this.mboundView0.invalidateAll();
        requestRebind();
    }
}
