/*
 * Declares the abstract data binding for the number type screen: it keeps the bound view model in
 * a bindable field and inflates the layout through the data binding runtime, while the concrete
 * subclass does the actual view updates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.R;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeViewModel;

/** Base binding of the number type screen (fragment_select_number_type), bound to its view model. */
public abstract class SelectNumberTypeBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can read it on every binding pass; callers change it only through
     * setModel, which also schedules a rebind.
     */
    @Bindable
    protected SelectNumberTypeViewModel mModel;

    protected SelectNumberTypeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable SelectNumberTypeViewModel model);

    @NonNull
    public static SelectNumberTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime builds the binding for fragment_select_number_type, and the null component
        // means no custom binding component is supplied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_number_type, root, attachToRoot, null);
    }
}
