/*
 * Declares a RecyclerView and an ActionItemViewModel model for a list layout; RecyclerEmptyBinding
 * is a concrete subclass that implements setModel. The static inflate overloads build the layout
 * through inflateInternal, with either the default binding component or a given one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.number.ui.ActionItemViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    // Views
    public final RecyclerView recyclerView;

    // Variables
    protected ActionItemViewModel model;

    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setModel(@Nullable ActionItemViewModel model);

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root is passed along with attachToRoot. With true the inflated layout is added to root,
        // and with false root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, 2131558688, root, attachToRoot, bindingComponent);
    }

}
