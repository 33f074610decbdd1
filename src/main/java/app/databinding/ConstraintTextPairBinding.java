/*
 * Wraps a layout whose root is a ConstraintLayout holding a title and a subtitle text view. bind
 * looks both children up by id and either returns a binding holding them or throws, naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ConstraintTextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontTextView titleView;

  @NonNull
  public final CustomFontTextView subtitleView;

  private ConstraintTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontTextView titleView, @NonNull CustomFontTextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextPairBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the view that was
    // missing. If the title exists but the subtitle does not, the message names the second id.
    missingId: {
      id = 2131362720;
      CustomFontTextView titleView = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362721;
      CustomFontTextView subtitleView = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ConstraintTextPairBinding((ConstraintLayout) rootView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
