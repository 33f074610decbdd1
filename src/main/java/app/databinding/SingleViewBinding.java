/*
 * Wraps a layout whose root is its only bound view. bind does no child lookups and stores the same
 * view as both rootView and contentView, so the root's type is not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  private SingleViewBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(2131558567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    // This explicit check fails immediately with the message "rootView", because there are no
    // child lookups that would otherwise touch the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same view.
    return new SingleViewBinding(rootView, rootView);
  }
}
