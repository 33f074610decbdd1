/*
 * Builds the credits screen binding from the inflated layout, finding the balance bar by its id.
 * It runs the usual dirty-flag cycle with no views to update, and setting the view model stores it
 * without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;
import com.alleren.base.purchases.credits.PurchaseCreditsViewModel;
import com.alleren.base.widgets.balancebar.BalanceBar;

/**
 * The binding of layout buy_credit_fragment (BuyCreditsFragment): the balance bar; the fragment sets
 * its text and binds the other views itself, so the view model binds nothing here.
 */
public class BuyCreditsFragmentBindingImpl extends BuyCreditsFragmentBinding {
    /**
     * Maps view ids to binding slots for mapBindings: balance_bar goes to slot 1, and the root
     * takes slot 0, so two slots are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.balance_bar, 1);
    }
    private long dirtyFlags = -1L;

    public BuyCreditsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BuyCreditsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the balance bar; slot 0 is the root, whose tag is cleared next, before
        // setRootTag attaches this binding to it.
        super(bindingComponent, root, 0, (BalanceBar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PurchaseCreditsViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so changing the model alone schedules no
        // work; executeBindings reads nothing from it anyway.
        this.mViewModel = viewModel;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
