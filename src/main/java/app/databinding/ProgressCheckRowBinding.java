/*
 * Holds a row layout whose RelativeLayout root contains a title, a progress bar, a check box, a
 * constraint container, a linear content layout and four text views. inflate builds the tree and
 * calls bind. bind looks up each of the nine children by id in a fixed order, then returns a
 * binding holding all of them or throws naming the first id not found. Every child is required and
 * none is optional.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ProgressCheckRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomFontTextView primaryText;

  @NonNull
  public final CustomFontTextView secondaryText;

  @NonNull
  public final CustomFontTextView tertiaryText;

  @NonNull
  public final TextView statusText;

  /**
   * Only bind calls this, after every lookup has succeeded, so every field is non-null.
   */
  private ProgressCheckRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView titleText, @NonNull ProgressBar progressBar,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout container,
      @NonNull LinearLayout contentLayout, @NonNull CustomFontTextView primaryText,
      @NonNull CustomFontTextView secondaryText, @NonNull CustomFontTextView tertiaryText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.container = container;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCheckRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block runs the lookups in order: title, progress bar, check box, container,
    // content layout, then the three texts and the status text. A break jumps past the return with
    // id still set to the id just tried. For example, if only the check box is missing, the title
    // and progress bar are found, id holds the third value and the exception names it.
    missingId: {
      id = 2131362065;
      CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362941;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362988;
      CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131363457;
      // The container here is a child looked up by id, unlike ConstraintTextRowBinding, which uses
      // its root as container.
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363786;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363812;
      CustomFontTextView primaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131363826;
      CustomFontTextView secondaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131363828;
      CustomFontTextView tertiaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = 2131363834;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException.
      return new ProgressCheckRowBinding((RelativeLayout) rootView, titleText, progressBar,
          checkBox, container, contentLayout, primaryText, secondaryText, tertiaryText, statusText);
    }
    // The message carries the resource name of the missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
