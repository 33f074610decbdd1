/*
 * Base binding for a flag layout with one bindable Boolean, expired, which the subclass stores and
 * turns into its root's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FlagVisibilityBinding extends ViewDataBinding {

    @Bindable
    protected Boolean expired;

    protected FlagVisibilityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setExpired(Boolean expired);
}
