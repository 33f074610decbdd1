/*
 * Base binding that carries a card's text, container and icon as public fields, filled once by a
 * subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Data-bound card (constraint_card) with an icon and a text in a row container; it has no bound
 * values.
 */
public abstract class NumberComponent extends ViewDataBinding {
    public final CustomFontTextView constraintCardText;
    public final RelativeLayout constraintCardContainer;
    public final ImageView constraintCardIcon;

    /**
     * The views are assigned by position: text first, then container, then icon, in the order a
     * subclass must pass them.
     */
    protected NumberComponent(Object _bindingComponent, View _root, int _localFieldCount,
            CustomFontTextView constraintCardText, RelativeLayout constraintCardContainer, ImageView constraintCardIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintCardText = constraintCardText;
        this.constraintCardContainer = constraintCardContainer;
        this.constraintCardIcon = constraintCardIcon;
    }
}
