/*
 * Declares the views of a subscription chooser layout, including two nested bindings for its
 * header and price parts. It also declares the view model variable, which concrete subclasses bind
 * through setViewModel. Instances come from inflate, which hands a layout id to inflateInternal
 * with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionViewModel;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class ChooseSubscriptionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomFontTextView headerText;
    @NonNull
    public final app.databinding.SheetHeaderBinding purchaseButton;
    @NonNull
    public final app.databinding.PaymentRowBinding priceBlock;
    @NonNull
    public final LinearLayout plansLayout;
    @NonNull
    public final CustomFontTextView firstPlanText;
    @NonNull
    public final CustomFontTextView secondPlanText;
    @NonNull
    public final LinearLayout firstPlanRow;
    @NonNull
    public final LinearLayout secondPlanRow;
    // variables
    protected ChooseSubscriptionViewModel viewModel;

    /**
     * Fields are filled in parameter order from the views the subclass extracted, and
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected ChooseSubscriptionBinding(Object bindingComponent, View root, int localFieldCount, CustomFontTextView headerText,
        app.databinding.SheetHeaderBinding purchaseButton, app.databinding.PaymentRowBinding priceBlock, LinearLayout plansLayout,
        CustomFontTextView firstPlanText, CustomFontTextView secondPlanText, LinearLayout firstPlanRow, LinearLayout secondPlanRow) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.purchaseButton = purchaseButton;
        this.priceBlock = priceBlock;
        this.plansLayout = plansLayout;
        this.firstPlanText = firstPlanText;
        this.secondPlanText = secondPlanText;
        this.firstPlanRow = firstPlanRow;
        this.secondPlanRow = secondPlanRow;
    }

    public abstract void setViewModel(@Nullable ChooseSubscriptionViewModel viewModel);

    /**
     * Delegates to the two-argument overload with a null binding component.
     */
    @NonNull
    public static ChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static ChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the caller must add getRoot() to a view
        // hierarchy itself.
        return ViewDataBinding.<ChooseSubscriptionBinding>inflateInternal(inflater, 2131558699, null, false, bindingComponent);
    }
}
