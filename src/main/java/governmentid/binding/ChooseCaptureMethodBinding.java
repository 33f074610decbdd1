/*
 * Binds the nine required children of the capture-method layout to typed final fields under a
 * CoordinatorLayout root. inflate creates the tree and always ends in bind. bind looks up each
 * child by id in a fixed order, and throws NullPointerException naming the first absent one. Only
 * a tree that contains every child yields an instance, so callers can use every public field
 * without null checks.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;
import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

/** Views of the pi2_governmentid_choose_capture_method layout. */
public final class ChooseCaptureMethodBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view handed to bind, cast to CoordinatorLayout only after all
   * children are found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * Needs a MaterialButton here, while uploadButton accepts any Button, so a plain Button under
   * the camera_button id fails the assignment with ClassCastException.
   */
  @NonNull
  public final MaterialButton cameraButton;

  @NonNull
  public final ThemeableLottieAnimationView idImage;

  /**
   * Typed as a plain View, so any view class carrying the id_image_container id is accepted.
   */
  @NonNull
  public final View idImageContainer;

  @NonNull
  public final ConstraintLayout imageViewContainer;

  @NonNull
  public final CardView localImage;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadButton;

  /**
   * Private; bind calls it only after every lookup has succeeded, so no field is ever null.
   */
  private ChooseCaptureMethodBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton cameraButton, @NonNull ThemeableLottieAnimationView idImage,
      @NonNull View idImageContainer, @NonNull ConstraintLayout imageViewContainer,
      @NonNull CardView localImage, @NonNull Pi2NavigationBar navigationBar,
      @NonNull TextView title, @NonNull Button uploadButton) {
    this.rootView = rootView;
    this.body = body;
    this.cameraButton = cameraButton;
    this.idImage = idImage;
    this.idImageContainer = idImageContainer;
    this.imageViewContainer = imageViewContainer;
    this.localImage = localImage;
    this.navigationBar = navigationBar;
    this.title = title;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCaptureMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind receives the new layout's own root instead of
    // the parent it would otherwise return.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_choose_capture_method, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCaptureMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from here skips the constructor call, leaving id set to the lookup that failed.
    missingId: {
      id = ViewIds.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.camera_button;
      MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ViewIds.id_image;
      ThemeableLottieAnimationView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = ViewIds.id_image_container;
      View idImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (idImageContainer == null) {
        break missingId;
      }

      id = ViewIds.image_view_container;
      ConstraintLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = ViewIds.local_image;
      CardView localImage = ViewBindings.findChildViewById(rootView, id);
      if (localImage == null) {
        break missingId;
      }

      id = ViewIds.navigation_bar;
      Pi2NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The title id is also looked up by the other bindings, but the search stays inside this
      // rootView's children, so there is no clash.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // If rootView is not a CoordinatorLayout, this cast throws ClassCastException even though
      // every child was found.
      return new ChooseCaptureMethodBinding((CoordinatorLayout) rootView, body, cameraButton,
          idImage, idImageContainer, imageViewContainer, localImage, navigationBar, title,
          uploadButton);
    }
    // The message carries the full resource name, not the bare integer, so the absent view is
    // identifiable from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
