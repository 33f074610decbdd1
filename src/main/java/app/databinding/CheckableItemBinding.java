/*
 * Binds the checkable_item layout: a button, title and subtitle text, a check box, a rounded
 * container and a divider under a RelativeLayout root. Both inflate overloads funnel into bind,
 * which resolves the six children by ID and throws a NullPointerException naming the first one it
 * cannot find. The fields are final and set once by the private constructor, so the binding stays
 * tied to the view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alleren.app.R;

import com.alleren.base.widgets.customFont.CustomFontButton;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.rounded.RoundedLinearLayout;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomFontButton button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RoundedLinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomFontTextView subtitleText;

    @NonNull
    public final CustomFontTextView titleText;

    private CheckableItemBinding(@NonNull RelativeLayout rootView, @NonNull CustomFontButton button,
            @NonNull CustomFontTextView titleText, @NonNull CustomFontTextView subtitleText,
            @NonNull CheckBox checkBox, @NonNull RoundedLinearLayout container,
            @NonNull View divider) {
        this.rootView = rootView;
        this.button = button;
        this.checkBox = checkBox;
        this.container = container;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach so that attaching happens through the explicit
        // addView below; the parent is still passed so the root's layout params are generated for
        // it. A true attachToParent with a null parent fails at addView, so callers that attach
        // must pass a container.
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id naming
        // the view that was tried; for example, a layout without check_box leaves id at
        // R.id.check_box.
        missingId: {
            id = R.id.button_view;
            CustomFontButton button = ViewBindings.findChildViewById(rootView, R.id.button_view);
            if (button == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            CustomFontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.container;
            RoundedLinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; calling bind on another root
            // type throws ClassCastException here after every lookup has passed.
            return new CheckableItemBinding((RelativeLayout) rootView, button, titleText,
                    subtitleText, checkBox, container, divider);
        }
        // The message is built from the last ID tried, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
