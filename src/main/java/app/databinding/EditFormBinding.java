/*
 * Binds the edit_form layout: a LinearLayout holding a toolbar, a scroll view, an image, an edit
 * text with a character counter, a progress bar, two guidelines and two included avatar rows. bind
 * resolves the views by ID in one pass. The two included rows are fetched as plain Views and then
 * passed to AvatarItemBinding.bind, which resolves their own children. A missing view anywhere in
 * that chain ends in a NullPointerException naming the absent ID, thrown either by this bind or by
 * the nested one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alleren.app.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.alleren.base.widgets.CharacterCounterView;
import com.alleren.base.widgets.AllerenToolbar;
import com.alleren.base.widgets.customFont.CustomFontEditText;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CharacterCounterView counter;

    @NonNull
    public final CustomFontEditText editText;

    /**
     * This field holds a nested binding rather than a view: the included row's root is reached
     * through firstAvatar.getRoot() and its children through the nested binding's fields.
     */
    @NonNull
    public final AvatarItemBinding firstAvatar;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AvatarItemBinding secondAvatar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final AllerenToolbar toolbar;

    /**
     * Argument order mirrors the lookup order in bind, not the field order; the two
     * AvatarItemBinding and the two Guideline parameters share types, so a swap between them would
     * compile unnoticed.
     */
    private EditFormBinding(@NonNull LinearLayout rootView, @NonNull CharacterCounterView counter,
            @NonNull ScrollView scrollView, @NonNull ShapeableImageView imageView,
            @NonNull CustomFontEditText editText, @NonNull ProgressBar progressBar,
            @NonNull AvatarItemBinding firstAvatar, @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline, @NonNull AvatarItemBinding secondAvatar,
            @NonNull AllerenToolbar toolbar) {
        this.rootView = rootView;
        this.counter = counter;
        this.editText = editText;
        this.firstAvatar = firstAvatar;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.secondAvatar = secondAvatar;
        this.scrollView = scrollView;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the root is added afterwards, so attachToParent
        // true needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.counter;
            CharacterCounterView counter = ViewBindings.findChildViewById(rootView, R.id.counter);
            if (counter == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.edit_text;
            CustomFontEditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
            if (editText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.first_avatar;
            // Looked up as a generic View because the included row is wrapped by its own binding
            // class instead of being typed here.
            View firstAvatar = ViewBindings.findChildViewById(rootView, R.id.first_avatar);
            if (firstAvatar == null) {
                break missingId;
            }
            // Resolves the row's seven children under firstAvatar only; if any of them is missing,
            // AvatarItemBinding.bind throws its own exception with the inner ID, and the remaining
            // lookups here never run.
            AvatarItemBinding binding_firstAvatar = AvatarItemBinding.bind(firstAvatar);

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.start_guideline);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.end_guideline);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.second_avatar;
            View secondAvatar = ViewBindings.findChildViewById(rootView, R.id.second_avatar);
            if (secondAvatar == null) {
                break missingId;
            }
            // Bound with the same class, so the same inner IDs are searched, but only beneath
            // secondAvatar; the two rows therefore cannot pick up each other's views.
            AvatarItemBinding binding_secondAvatar = AvatarItemBinding.bind(secondAvatar);

            id = R.id.toolbar;
            AllerenToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; the nested bindings are
            // stored, not the include views.
            return new EditFormBinding((LinearLayout) rootView, counter, scrollView, imageView,
                    editText, progressBar, binding_firstAvatar, startGuideline, endGuideline,
                    binding_secondAvatar, toolbar);
        }
        // id holds the ID of the failed top-level lookup; failures inside the avatar rows never
        // reach this line because they throw from AvatarItemBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
