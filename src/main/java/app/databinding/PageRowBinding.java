/*
 * Inflates a page row layout and binds five required child views by id, returning them as final
 * fields. It has no data variables and no rebinding; the object is a fixed set of view references,
 * and getRoot returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class PageRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CustomFontTextView amountText;

    public final ImageView iconImage;

    public final AppCompatImageView photoImage;

    public final CustomFontTextView subtitleText;

    public final CustomFontTextView titleText;

    private PageRowBinding(ConstraintLayout rootView, CustomFontTextView amountText,
            ImageView iconImage, AppCompatImageView photoImage, CustomFontTextView subtitleText,
            CustomFontTextView titleText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards. Passing attachToParent true
        // with a null parent would fail at addView.
        View root = inflater.inflate(2131558445, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in a fixed order (amount, icon, photo, subtitle, title) and stops at the
     * first one that is absent.
     */
    public static PageRowBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so breaking out of this block leaves the id of the
        // first missing view for the error message.
        missingId: {
            id = 2131361847;
            CustomFontTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = 2131362009;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362245;
            AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = 2131363678;
            CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363765;
            CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new PageRowBinding((ConstraintLayout) rootView, amountText, iconImage,
                    photoImage, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Every lookup is required: one absent view makes this throw with its resource name rather
        // than return a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
