/*
 * Holds references to a credit title text, an icon and a layout container from one inflated
 * layout. It declares no bindable variables, so subclasses only fill these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class AddCreditBinding extends ViewDataBinding {
    public final CustomFontTextView creditTitle;
    public final ImageView creditIcon;
    public final RelativeLayout creditLayout;

    /**
     * Arguments arrive with the layout before the icon, unlike the field order, so callers must
     * pass views in exactly this sequence.
     */
    protected AddCreditBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontTextView creditTitle, RelativeLayout creditLayout, ImageView creditIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditTitle = creditTitle;
        this.creditIcon = creditIcon;
        this.creditLayout = creditLayout;
    }
}
