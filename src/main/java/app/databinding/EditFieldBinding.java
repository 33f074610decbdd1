/*
 * Base binding for an input field layout. It holds the rounded container, the two icons and the
 * text input, which the subclass finds and passes in, plus a bindable text value that the subclass
 * turns into the input's hint.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.layouts.rounded.RoundedRelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EditFieldBinding extends ViewDataBinding {

    @NonNull
    public final RoundedRelativeLayout layout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final CustomFontEditText input;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Current bound value, written by the subclass's setText and read each time bindings execute.
     */
    @Bindable
    protected String text;

    protected EditFieldBinding(Object bindingComponent, View root, int localFieldCount,
                               RoundedRelativeLayout layout, ImageView leftIcon, CustomFontEditText input,
                               ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.leftIcon = leftIcon;
        this.input = input;
        this.rightIcon = rightIcon;
    }

    public abstract void setText(String value);
}
