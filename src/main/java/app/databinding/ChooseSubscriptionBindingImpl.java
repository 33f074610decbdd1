/*
 * Builds the subscription screen's binding from nine mapped slots, two of which hold the bindings
 * of the included header and disclaimer layouts. Those two are registered as contained bindings,
 * and invalidateAll, hasPendingBindings and executeBindings each pass through to them after
 * handling this binding's own flags. Setting the view model marks bit 1 and requests a rebind.
 * executeBindings reads no variable, so any rebind only refreshes the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionViewModel;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * The binding of layout number_subscription_fragment: the sheet header (its icon is the purchase
 * button) and the disclaimer row are included layouts; the view model is held for the screen
 * (the fragment fills the plans and texts itself).
 */
public class ChooseSubscriptionBindingImpl extends ChooseSubscriptionBinding {
    /**
     * Nine slots in all: 0 the root, 1 and 2 the included layouts, and 3 to 8 the views listed
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both includes sit under slot 0, the root. The names, slot numbers and layout ids are
        // parallel arrays, so bottom_sheet_header goes to slot 1 and bottom_disclaimer_layout to
        // slot 2.
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_header", "bottom_disclaimer_layout"}, new int[]{1, 2},
                new int[]{R.layout.bottom_sheet_header, R.layout.bottom_disclaimer_layout});
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.plans_layout, 4);
        sViewsWithIds.put(R.id.first_plan_text, 5);
        sViewsWithIds.put(R.id.second_plan_text, 6);
        sViewsWithIds.put(R.id.first_plan_row, 7);
        sViewsWithIds.put(R.id.second_plan_row, 8);
    }
    // Bits: 1 view model, 2 invalidate all
    private long dirtyFlags = -1L;

    public ChooseSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChooseSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFontTextView) bindings[3]
            , (SheetHeaderBinding) bindings[1]
            , (PaymentRowBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (CustomFontTextView) bindings[5]
            , (CustomFontTextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            );
        // Makes each included binding a child of this one, so a rebind a child requests is routed
        // through this binding.
        setContainedBinding(this.purchaseButton);
        setContainedBinding(this.priceBlock);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ChooseSubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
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
        // Pending work in either included binding also counts, so executePendingBindings is not
        // skipped while only a child is dirty.
        return (purchaseButton != null && purchaseButton.hasPendingBindings())
                || (priceBlock != null && priceBlock.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        if (purchaseButton != null) {
            purchaseButton.invalidateAll();
        }
        if (priceBlock != null) {
            priceBlock.invalidateAll();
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
            // The flags are read and cleared under the lock, so a setter that runs during the pass
            // marks a fresh bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (purchaseButton != null) {
            executeBindingsOn(purchaseButton);
        }
        if (priceBlock != null) {
            executeBindingsOn(priceBlock);
        }
    }
}
