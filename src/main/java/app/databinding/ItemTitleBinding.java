/*
 * Wraps a title row whose root is a ConstraintLayout holding title text, an icon and subtitle
 * text. bind looks up each child by id in turn and builds the wrapper only when all three are
 * found. getRoot returns the root passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleBinding implements ViewBinding {
    public final ImageView iconImage;
    private final ConstraintLayout rootView;
    public final CustomFontTextView subtitleText;
    public final CustomFontTextView titleText;

    private ItemTitleBinding(ConstraintLayout rootView2, CustomFontTextView titleText2, ImageView iconImage2, CustomFontTextView subtitleText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.iconImage = iconImage2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id always holds the id currently being looked up, so the NullPointerException names the
     * first child that is missing. The root cast throws ClassCastException if rootView2 is not a
     * ConstraintLayout.
     */
    public static ItemTitleBinding bind(View rootView2) {
        int id = 2131362459;
        CustomFontTextView titleText2 = (CustomFontTextView) ViewBindings.findChildViewById(rootView2, 2131362459);
        if (titleText2 != null) {
            id = 2131362790;
            ImageView iconImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362790);
            if (iconImage2 != null) {
                id = 2131363765;
                CustomFontTextView subtitleText2 = (CustomFontTextView) ViewBindings.findChildViewById(rootView2, 2131363765);
                if (subtitleText2 != null) {
                    return new ItemTitleBinding((ConstraintLayout) rootView2, titleText2, iconImage2, subtitleText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
