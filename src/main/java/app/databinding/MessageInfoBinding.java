/*
 * Binds a message info layout: an icon, a subtitle and a title under a ConstraintLayout root.
 * inflate creates the layout unattached, attaches it only on request, and passes the root to bind.
 * bind resolves the children in the order icon, subtitle, title and throws a NullPointerException
 * for the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class MessageInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomFontTextView subtitle;

  @NonNull
  public final CustomFontTextView title;

  private MessageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull CustomFontTextView subtitle, @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is the item root. Attaching,
    // if asked, happens afterwards with addView.
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoBinding bind(@NonNull View rootView) {
    // id stays in step with the lookup. For example, if the icon is found but the subtitle is not,
    // id is 2131363678 when the throw is reached, so the message names the subtitle's resource.
    int id = 2131363662;
    ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363662);
    if (icon != null) {
      id = 2131363678;
      CustomFontTextView subtitle = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363678);
      if (subtitle != null) {
        id = 2131363765;
        CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363765);
        if (title != null) {
          // The root is cast to ConstraintLayout only after all three children were found.
          return new MessageInfoBinding((ConstraintLayout) rootView, icon, subtitle, title);
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for the message; this runs only
    // after a lookup has come back null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
