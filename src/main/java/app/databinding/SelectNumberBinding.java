/*
 * Declares the number search binding: the included subheader row as a public field, plus the view
 * model and showSubheader variables whose setters the generated subclass provides. inflate creates
 * the binding from fragment_select_number.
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
import com.alleren.base.purchases.numbers.SelectNumberViewModel;

/**
 * Base binding of the number search screen (fragment_select_number): the found numbers, under a
 * subheader that says what was searched (shown once a search ran).
 */
public abstract class SelectNumberBinding extends ViewDataBinding {
    @NonNull
    public final CreditRowBinding subheader;

    @Bindable
    protected SelectNumberViewModel mViewModel;
    @Bindable
    protected boolean mShowSubheader;

    protected SelectNumberBinding(Object bindingComponent, View root, int localFieldCount, CreditRowBinding subheader) {
        super(bindingComponent, root, localFieldCount);
        this.subheader = subheader;
    }

    public abstract void setViewModel(@Nullable SelectNumberViewModel viewModel);

    public abstract void setShowSubheader(boolean showSubheader);

    @NonNull
    public static SelectNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the result is typed without a cast. Null is passed as the
        // component, rather than DataBindingUtil.getDefaultComponent() as in
        // PhoneNumberItemBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_number, root, attachToRoot, null);
    }
}
