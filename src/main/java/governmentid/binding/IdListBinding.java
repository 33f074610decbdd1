/*
 * Binds a ConstraintLayout root and its four required children to typed final fields. inflate
 * creates the tree and passes it to bind. bind finds each child by id and throws
 * NullPointerException for the first missing one. It exposes the root a second time as the public
 * rootView_ field, which is the same object that getRoot returns.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the pi2_governmentid_idlist layout. */
public final class IdListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootView_, held separately only because the
   * interface accessor and the public field are both filled.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final TextView label;

  /**
   * Always the same instance as the private rootView, since bind passes the identical cast root
   * for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  /**
   * Private, so bind is the only caller, and it calls it only after all four children have been
   * found.
   */
  private IdListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ImageView icon, @NonNull ConstraintLayout iconContainer, @NonNull TextView label,
      @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.label = label;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false, so the inflater returns this layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_idlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.icon_container;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is not searched for; it is cast directly, so it cannot cause a missing-view
      // error, but a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The same root object fills both the private root and rootView_.
      return new IdListBinding((ConstraintLayout) rootView, chevron, icon, iconContainer, label,
          rootView_);
    }
    // Reached only after a break, so id names the first of chevron, icon, icon_container or label
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
