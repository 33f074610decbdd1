/*
 * Abstract base that holds the HeaderActionHandler model for a layout; ActionButtonsBinding
 * extends it, and its setModel stores the handler and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.numbersettings.header.HeaderActionHandler;

public abstract class OptionsBinding extends ViewDataBinding {

    // Variables
    protected HeaderActionHandler model;

    protected OptionsBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setModel(@Nullable HeaderActionHandler model);

}
