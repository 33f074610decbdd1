/*
 * Holds a row layout whose ConstraintLayout root contains a title and two further text views.
 * inflate builds the view tree, attaches it if asked and hands it to bind. bind finds the three
 * text views by id and uses the root itself as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ConstraintTextRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomFontTextView leftText;

  @NonNull
  public final CustomFontTextView rightText;

  private ConstraintTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView titleText, @NonNull ConstraintLayout container,
      @NonNull CustomFontTextView leftText, @NonNull CustomFontTextView rightText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater take layout parameters from
    // parent. Attaching is done below only on request, and asking for it with a null parent fails
    // at addView.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The ids are tried in the order title, left, right. A break leaves id on the first one
    // missing, and that view's resource name goes into the exception.
    missingId: {
      id = 2131362087;
      CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is the root view itself, so it needs no lookup and can never be the missing
      // view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131363876;
      CustomFontTextView leftText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131363877;
      CustomFontTextView rightText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new ConstraintTextRowBinding((ConstraintLayout) rootView, titleText, container,
          leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
