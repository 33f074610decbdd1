/*
 * Base binding for a payment row. It exposes an icon and a label and holds one bindable view
 * model, which a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alleren.base.core.app.viewmodel.ResourceStateProvider;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class PaymentRowBinding extends ViewDataBinding {
    public final ImageView icon;
    public final CustomFontTextView label;

    /**
     * Protected so the implementing subclass can read it; it is null until setViewModel is called.
     */
    protected ResourceStateProvider mViewModel;

    protected PaymentRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, CustomFontTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(ResourceStateProvider viewModel);
}
