/*
 * Holds typed references to a list row's ConstraintLayout root and to its container, two text
 * views and an icon. inflate builds the layout unattached and optionally adds it to the parent. It
 * then passes the new root to bind, which looks up each child by id in a fixed order. bind throws
 * a NullPointerException naming the first id it cannot find.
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

public final class ListItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomFontTextView subtitle;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final ImageView icon;

  private ListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomFontTextView subtitle,
      @NonNull CustomFontTextView title, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // id always holds the id currently being searched for, so the throw at the end names the first
    // missing child. Each successful check advances id before the next lookup.
    int id = 2131362544;
    ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362544);
    if (container != null) {
      id = 2131362545;
      CustomFontTextView subtitle = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362545);
      if (subtitle != null) {
        id = 2131362546;
        CustomFontTextView title = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362546);
        if (title != null) {
          id = 2131362858;
          ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362858);
          if (icon != null) {
            // The cast assumes the layout's top view is a ConstraintLayout; any other root type
            // fails here with a ClassCastException, not the missing-view exception.
            return new ListItemBinding2((ConstraintLayout) rootView, container, subtitle, title, icon);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching. inflate then returns
    // the new root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(2131558561, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
