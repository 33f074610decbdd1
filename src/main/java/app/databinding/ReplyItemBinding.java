/*
 * Binds a reply item: a rounded avatar image, a LinearLayout container, and name and timestamp
 * text views under a RelativeLayout root. inflate creates the view unattached, optionally adds it
 * to the parent, then calls bind. bind resolves the four children in order and fails with a
 * NullPointerException naming the first absent id. The root is exposed twice, through getRoot and
 * through the public rootLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReplyItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomFontTextView name;

  @NonNull
  public final CustomFontTextView timestamp;

  /**
   * Holds the same RelativeLayout as rootView; it is public because rootView is private.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ReplyItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout container, @NonNull CustomFontTextView name, @NonNull CustomFontTextView timestamp,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.name = name;
    this.timestamp = timestamp;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the reply root that bind casts to
    // RelativeLayout.
    View root = inflater.inflate(2131558575, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyItemBinding bind(@NonNull View rootView) {
    // id advances with each lookup: avatar, container, name, then timestamp. If the name is
    // missing, the exception reports 2131363138.
    int id = 2131362610;
    RoundedImageView avatar = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362610);
    if (avatar != null) {
      id = 2131362933;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362933);
      if (container != null) {
        id = 2131363138;
        CustomFontTextView name = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363138);
        if (name != null) {
          id = 2131363169;
          CustomFontTextView timestamp = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363169);
          if (timestamp != null) {
            // The root is cast once and the same reference fills both rootView and rootLayout; a
            // root of another type throws a ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new ReplyItemBinding(rootLayout, avatar, container, name, timestamp, rootLayout);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
