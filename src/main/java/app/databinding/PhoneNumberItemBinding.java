/*
 * Declares the header binding's two text views and its three bindable variables with getters,
 * leaving the setters to the generated subclass. The static inflate overloads create the binding
 * from its layout through the data binding runtime; the shorter one uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.numbersettings.header.HeaderActionHandler;

import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * Binding of the unlimited prepaid header (layout unlimited_header_view) that
 * UnlimitedPrepaidHeaderView fills: its label and expiry texts, and the alpha, number and action
 * handler variables.
 */
public abstract class PhoneNumberItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView expiredLabel;

    /**
     * Defaults to 0f; PhoneNumberItemBindingImpl applies it as the root view's opacity.
     */
    @Bindable
    protected float alpha;

    @Bindable
    protected PhoneNumber phoneNumber;

    @Bindable
    protected HeaderActionHandler viewModel;

    protected PhoneNumberItemBinding(Object bindingComponent, View root, int localFieldCount, TextView label, TextView expiredLabel) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.expiredLabel = expiredLabel;
    }

    public abstract void setAlpha(float alpha);

    public float getAlpha() {
        return alpha;
    }

    public abstract void setPhoneNumber(@Nullable PhoneNumber phoneNumber);

    @Nullable
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public abstract void setViewModel(@Nullable HeaderActionHandler viewModel);

    @Nullable
    public HeaderActionHandler getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so any app-wide component set
        // there supplies the binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding the runtime creates for it; the cast relies on that layout
        // mapping to this class.
        return (PhoneNumberItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558831, root, attachToRoot, component);
    }
}
