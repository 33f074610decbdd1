/*
 * Binds a progress item: header, message and title text views, a progress bar and a status icon
 * under a ConstraintLayout root. inflate creates the layout unattached, attaches it only when
 * asked, and passes the root to bind. bind looks up the five children by id in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ProgressItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView headerText;

  @NonNull
  public final CustomFontTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final CustomFontTextView titleText;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFontTextView headerText,
      @NonNull CustomFontTextView messageText, @NonNull ProgressBar progressBar, @NonNull ImageView statusIcon,
      @NonNull CustomFontTextView titleText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind requires;
    // attaching is left to addView below.
    View root = inflater.inflate(2131558441, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // The lookup order is header, message, progress bar, status icon, then title, and id is
    // updated before each step. For example, if only the title is absent, id is 2131363765 at the
    // throw.
    int id = 2131361848;
    CustomFontTextView headerText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361848);
    if (headerText != null) {
      id = 2131362459;
      CustomFontTextView messageText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362459);
      if (messageText != null) {
        id = 2131362939;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362939);
        if (progressBar != null) {
          id = 2131363324;
          ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363324);
          if (statusIcon != null) {
            id = 2131363765;
            CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363765);
            if (titleText != null) {
              // The cast requires the layout root to be a ConstraintLayout; otherwise it throws a
              // ClassCastException after all five lookups succeeded.
              return new ProgressItemBinding((ConstraintLayout) rootView, headerText, messageText, progressBar, statusIcon, titleText);
            }
          }
        }
      }
    }
    // Reached for the first null lookup only; later children are never searched once one is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
