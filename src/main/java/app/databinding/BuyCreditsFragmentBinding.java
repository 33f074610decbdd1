/*
 * Declares the credits screen's binding: the balance bar view, handed in once by the generated
 * subclass, and a bindable view model slot whose setter the subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.purchases.credits.PurchaseCreditsViewModel;
import com.alleren.base.widgets.balancebar.BalanceBar;

/** Base binding of the credits screen (buy_credit_fragment): the balance bar over the credit packages. */
public abstract class BuyCreditsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BalanceBar balanceBar;

    @Bindable
    protected PurchaseCreditsViewModel mViewModel;

    protected BuyCreditsFragmentBinding(Object bindingComponent, View root, int localFieldCount, BalanceBar balanceBar) {
        super(bindingComponent, root, localFieldCount);
        this.balanceBar = balanceBar;
    }

    /**
     * In BuyCreditsFragmentBindingImpl this only stores the model and requests no rebind.
     */
    public abstract void setViewModel(@Nullable PurchaseCreditsViewModel viewModel);
}
