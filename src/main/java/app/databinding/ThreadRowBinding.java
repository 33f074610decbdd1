/*
 * Binds a thread row: two image views, title, subtitle and detail text views, and a LinearLayout
 * of labels under a ConstraintLayout root. inflate creates the row unattached, attaches it only
 * when asked, and passes the root to bind. bind looks up the six children by id in a fixed order.
 * The first one missing stops the lookups and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ThreadRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final CustomFontTextView subtitle;

  /**
   * title, subtitle and detail come from the consecutive ids 2131363260 to 2131363262.
   */
  @NonNull
  public final CustomFontTextView detail;

  @NonNull
  public final LinearLayout labels;

  private ThreadRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView secondaryIcon, @NonNull CustomFontTextView title, @NonNull CustomFontTextView subtitle,
      @NonNull CustomFontTextView detail, @NonNull LinearLayout labels) {
    this.rootView = rootView;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.labels = labels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the returned view the row root that bind needs.
    View root = inflater.inflate(2131558586, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadRowBinding bind(@NonNull View rootView) {
    // The lookup order is icon, secondaryIcon, title, subtitle, detail, labels, and id is updated
    // before each one. For example, if the detail view is absent, id is 2131363262 when the throw
    // runs and labels is never searched.
    int id = 2131362226;
    ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362226);
    if (icon != null) {
      id = 2131363171;
      ImageView secondaryIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363171);
      if (secondaryIcon != null) {
        id = 2131363260;
        CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363260);
        if (title != null) {
          id = 2131363261;
          CustomFontTextView subtitle = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363261);
          if (subtitle != null) {
            id = 2131363262;
            CustomFontTextView detail = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363262);
            if (detail != null) {
              id = 2131363769;
              LinearLayout labels = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363769);
              if (labels != null) {
                // The cast requires a ConstraintLayout root; another root type throws a
                // ClassCastException even though every child was found.
                return new ThreadRowBinding((ConstraintLayout) rootView, icon, secondaryIcon, title, subtitle, detail, labels);
              }
            }
          }
        }
      }
    }
    // getResourceName converts the failing id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
