/*
 * Base for a credit row binding with a left and a right icon and three bindable values: a
 * collapsed flag, a title and a subtitle. A concrete subclass turns each abstract setter into a
 * deferred rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CreditRowBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * These hold the last values passed to the setters and are read only when bindings execute.
     */
    protected boolean mCollapsed;
    protected String mTitleValue;
    protected String mSubtitleValue;

    protected CreditRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setCollapsed(boolean collapsed);

    public abstract void setTitleValue(String titleValue);

    public abstract void setSubtitleValue(String subtitleValue);
}
