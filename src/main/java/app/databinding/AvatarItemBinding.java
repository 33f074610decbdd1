/*
 * Holds typed references to the seven child views of an avatar row layout, resolved from a root
 * view the caller already has. bind looks up each view by ID in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that resource. When all are
 * found, it casts the root to ConstraintLayout and hands everything to the private constructor.
 * There is no inflate method, so this binding is built only through bind, as EditFormBinding does
 * for its two included avatar rows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alleren.app.R;

import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InitialAvatarView avatar;

    @NonNull
    public final CustomFontTextView detailText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomFontTextView primaryText;

    @NonNull
    public final CustomFontTextView secondaryText;

    @NonNull
    public final CustomFontTextView statusText;

    @NonNull
    public final CustomFontTextView tertiaryText;

    /**
     * Parameters follow the lookup order in bind rather than the field order, so the positional
     * call at the end of bind must keep this sequence; swapping two of the same-typed text views
     * would still compile but bind the wrong views.
     */
    private AvatarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull InitialAvatarView avatar, @NonNull CustomFontTextView primaryText,
            @NonNull ImageView icon, @NonNull CustomFontTextView secondaryText,
            @NonNull CustomFontTextView tertiaryText, @NonNull CustomFontTextView detailText,
            @NonNull CustomFontTextView statusText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.detailText = detailText;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.statusText = statusText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // tried; for example, if primary_text is absent, id equals R.id.primary_text when control
        // reaches the message code below.
        missingId: {
            id = R.id.avatar;
            InitialAvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.primary_text;
            CustomFontTextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primary_text);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            CustomFontTextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondary_text);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.tertiary_text;
            CustomFontTextView tertiaryText = ViewBindings.findChildViewById(rootView, R.id.tertiary_text);
            if (tertiaryText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            CustomFontTextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.status_text;
            CustomFontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the root itself to
            // be a ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
            // missing-view error.
            return new AvatarItemBinding((ConstraintLayout) rootView, avatar, primaryText, icon,
                    secondaryText, tertiaryText, detailText, statusText);
        }
        // getResourceName turns the numeric ID into its full resource name so the exception
        // message identifies which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
