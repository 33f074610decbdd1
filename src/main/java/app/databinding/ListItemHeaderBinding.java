/*
 * Binds a list header layout, whose root is a LinearLayout, to typed references. bind finds the
 * icon, close button and title by id, stopping at the first that is missing and throwing with its
 * resource name. getRoot and actionsLayout both refer to the root view.
 */
package app.databinding;

import com.alleren.base.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ListItemHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout actionsLayout;

  public final ImageButton closeButton;

  public final ImageView icon;

  public final CustomFontTextView titleText;

  private ListItemHeaderBinding(LinearLayout rootView,
      LinearLayout actionsLayout, ImageButton closeButton,
      ImageView icon, CustomFontTextView titleText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.closeButton = closeButton;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon field is read from the shareIcon id, and closeButton below from the closeIcon id.
      id = R.id.shareIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as actionsLayout, so this step never breaks out. A
      // root that is not a LinearLayout fails here with ClassCastException before the title
      // lookup.
      LinearLayout actionsLayout = (LinearLayout) rootView;

      id = R.id.title;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemHeaderBinding((LinearLayout) rootView, actionsLayout, closeButton, icon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
