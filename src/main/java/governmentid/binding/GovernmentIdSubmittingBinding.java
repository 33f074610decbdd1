/*
 * Wraps the submitting-screen layout, topped by a ConstraintLayout, in an object holding a loading
 * animation, its container and two text views. inflate loads the layout and hands it to bind,
 * which checks the four children in order and either builds the instance or throws a
 * NullPointerException naming the first missing id.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

public final class GovernmentIdSubmittingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemeableLottieAnimationView loadingAnimation;

  /**
   * A ConstraintLayout distinct from the ConstraintLayout root, since lookups search only below
   * the root.
   */
  @NonNull
  public final ConstraintLayout loadingAnimationContainer;

  /**
   * pendingBody and pendingTitle are bound from textview_governmentid_pending_body and
   * textview_governmentid_pending_title, so field names and ids differ.
   */
  @NonNull
  public final TextView pendingBody;

  @NonNull
  public final TextView pendingTitle;

  private GovernmentIdSubmittingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemeableLottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout loadingAnimationContainer, @NonNull TextView pendingBody,
      @NonNull TextView pendingTitle) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.loadingAnimationContainer = loadingAnimationContainer;
    this.pendingBody = pendingBody;
    this.pendingTitle = pendingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentIdSubmittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_submitting_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentIdSubmittingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check jumps past the return to the throw with id set to the view that failed, so
    // the first absent one in this order is the one named.
    missingId: {
      id = ViewIds.loading_animation;
      ThemeableLottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = ViewIds.loading_animation_container;
      ConstraintLayout loadingAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationContainer == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_pending_body;
      TextView pendingBody = ViewBindings.findChildViewById(rootView, id);
      if (pendingBody == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_pending_title;
      TextView pendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or ClassCastException
      // follows the four lookups.
      return new GovernmentIdSubmittingBinding((ConstraintLayout) rootView, loadingAnimation,
          loadingAnimationContainer, pendingBody, pendingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
