/*
 * Holds a row layout whose RelativeLayout root contains a title, two linear rows, an icon and two
 * more text views. inflate builds the tree and calls bind. bind finds the six children by id in a
 * fixed order and either returns a binding holding them or throws naming the first id that was
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class RelativeRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomFontTextView subtitleText;

  @NonNull
  public final CustomFontTextView footerText;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private RelativeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView titleText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull ImageView icon,
      @NonNull CustomFontTextView subtitleText, @NonNull CustomFontTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching. With attachToParent true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(2131558459, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run title, first row, second row, icon, subtitle, footer, and each first stores its
    // id, so a break leaves id on the missing view. If only the icon is absent, three lookups
    // succeed and the message names the fourth id.
    missingId: {
      id = 2131362077;
      CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362809;
      LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131363457;
      LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131363833;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363838;
      CustomFontTextView subtitleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363839;
      CustomFontTextView footerText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new RelativeRowBinding((RelativeLayout) rootView, titleText, firstRow, secondRow, icon,
          subtitleText, footerText);
    }
    // The exception reports the resource name of the missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
