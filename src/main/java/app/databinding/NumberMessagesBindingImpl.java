/*
 * Binds the messages screen. The constructor maps eight slots from the root, binds an optional
 * verification banner, attaches an included layout's binding as a child binding and forces a full
 * refresh. setViewModel stores the model, sets bit 1 and requests a rebind. executeBindings then
 * runs on bit 1 or the full-refresh bit 2: it hides the message list when the model reports
 * visible and forwards the model to the included binding. The included binding is executed,
 * invalidated and checked for pending work together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alleren.base.number.kyc.KYCStatusBanner;
import com.alleren.base.number.messaging.NumberMessageListView;
import com.alleren.base.widgets.balancebar.BalanceBar;

import app.number.ui.ActionItemViewModel;

public class NumberMessagesBindingImpl extends NumberMessagesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;
    private final ActionItemBinding mboundView01;

    static {
        // Declares one included layout placed inside the view in slot 0. mapBindings puts its
        // binding in slot 4, which the constructor casts.
        sIncludes.setIncludes(0, new String[]{"empty_screen_ui"}, new int[]{4}, new int[]{2131558534});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362767, 3);
        sViewsWithIds.put(2131362251, 5);
        sViewsWithIds.put(2131362885, 6);
        sViewsWithIds.put(2131362002, 7);
    }

    public NumberMessagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NumberMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // verifyBanner is bound from slot 3 only when that view exists; otherwise it is null.
        super(bindingComponent, root, 0, (BalanceBar) bindings[7], (LinearLayout) bindings[2], (AppBarLayout) bindings[5], bindings[3] != null ? KycBannerBinding.bind((View) bindings[3]) : null, (KYCStatusBanner) bindings[6], (NumberMessageListView) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.messageList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ActionItemBinding) bindings[4];
        setContainedBinding(this.mboundView01);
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
        int age = 0;
        long dirtyFlagsForEmpty;
        // age is 1 only when a model is set and isVisible returns true. A null model leaves it 0,
        // so the list stays visible.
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
            // Example: isVisible true sets i to 4 (View.INVISIBLE), which keeps the list's space,
            // and false leaves it 0 (View.VISIBLE).
            if (age != 0) {
                i = 4;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.messageList.setVisibility(i);
            // The included binding receives the same model, including null, but only when bit 1 or
            // 2 is set.
            this.mboundView01.setViewModel(viewModel);
        }
        // This runs the included binding's own pending work on every pass, even when this
        // binding's flags were clear.
        ViewDataBinding.executeBindingsOn(this.mboundView01);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock. Pending work in the included binding also counts as
        // pending here.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so a full refresh reaches its views.
        this.mboundView01.invalidateAll();
        requestRebind();
    }
}
