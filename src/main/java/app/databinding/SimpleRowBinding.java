/*
 * Binds a row made of an icon, a label and a value under a ConstraintLayout root. No inflate
 * method exists, so callers must obtain the row view themselves and pass it to bind. bind resolves
 * icon, label and value in that order and throws a NullPointerException naming the first id not
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class SimpleRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomFontTextView label;

  @NonNull
  public final CustomFontTextView value;

  private SimpleRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull CustomFontTextView label, @NonNull CustomFontTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowBinding bind(@NonNull View rootView) {
    // id is kept equal to the id being searched. If the label lookup fails, the message names
    // 2131363357.
    int id = 2131362905;
    ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362905);
    if (icon != null) {
      id = 2131363357;
      CustomFontTextView label = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363357);
      if (label != null) {
        id = 2131363909;
        CustomFontTextView value = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363909);
        if (value != null) {
          // The cast to ConstraintLayout happens only after all three children were found.
          return new SimpleRowBinding((ConstraintLayout) rootView, icon, label, value);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
