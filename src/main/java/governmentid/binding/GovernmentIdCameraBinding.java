/*
 * Holds typed references to the thirty required children of the camera layout, plus its
 * FrameLayout root, as public final fields. inflate, in its short or full form, creates the tree
 * and always passes it to bind. bind looks up the children one by one in the order they are
 * listed. A null result stops the search and leads to a NullPointerException naming that id. Only
 * when every lookup succeeds is the private constructor called, so a returned binding never holds
 * a null field. Two preview views, two progress bars and two barriers are all required, so the
 * layout must contain every one of them.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrador.sdk2.camera.camera2.Camera2PreviewView;
import com.jalrador.sdk2.inquiry.governmentid.view.ScanningView;
import com.jalrador.sdk2.inquiry.governmentid.view.SpotlightView;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;
import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

/** Views of the pi2_governmentid_camera layout. */
public final class GovernmentIdCameraBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; it is cast to FrameLayout only after all thirty
   * children are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottomSpacer;

  /**
   * This and previewView are separate required fields of different classes, so the layout must
   * provide both ids for bind to succeed.
   */
  @NonNull
  public final Camera2PreviewView camera2Preview;

  /**
   * One of two required ProgressBar fields; it is found under its own id, separate from
   * progressBar.
   */
  @NonNull
  public final ProgressBar cameraInitializingProgressBar;

  @NonNull
  public final ConstraintLayout cameraView;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final Space captureButtonSpacer;

  @NonNull
  public final TextView captureTips;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final ToggleButton flashlightToggle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout innerContentView;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  /**
   * Typed as a plain View, as are previewDim here and shadow-like views elsewhere, so any view
   * class with this id passes.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView overlayGuide;

  @NonNull
  public final ConstraintLayout overlayHint;

  @NonNull
  public final ThemeableLottieAnimationView overlayIcon;

  @NonNull
  public final ConstraintLayout overlayIconContainer;

  @NonNull
  public final TextView overlayText;

  /**
   * Barrier is a ConstraintLayout helper view, yet it is still found by id and must be present
   * like any other child; previewTop is looked up the same way.
   */
  @NonNull
  public final Barrier previewBottom;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final View previewDim;

  @NonNull
  public final Barrier previewTop;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView scanningAnimation;

  @NonNull
  public final ScanningView scanningView;

  @NonNull
  public final SpotlightView spotlightView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpacer;

  /**
   * Private and only called from bind, which passes each child in the same order as the
   * parameters; the thirty-one arguments are matched by position, so reordering parameters without
   * reordering the call would silently swap fields of the same type.
   */
  private GovernmentIdCameraBinding(@NonNull FrameLayout rootView, @NonNull Space bottomSpacer,
      @NonNull Camera2PreviewView camera2Preview,
      @NonNull ProgressBar cameraInitializingProgressBar, @NonNull ConstraintLayout cameraView,
      @NonNull Button captureButton, @NonNull Space captureButtonSpacer,
      @NonNull TextView captureTips, @NonNull TextView disclaimer,
      @NonNull LinearLayout disclaimerLayout, @NonNull ToggleButton flashlightToggle,
      @NonNull TextView hint, @NonNull FrameLayout innerContentView,
      @NonNull Pi2NavigationBar navigationBar, @NonNull View overlay, @NonNull ImageView overlayGuide,
      @NonNull ConstraintLayout overlayHint,
      @NonNull ThemeableLottieAnimationView overlayIcon,
      @NonNull ConstraintLayout overlayIconContainer, @NonNull TextView overlayText,
      @NonNull Barrier previewBottom, @NonNull FrameLayout previewContainer, @NonNull View previewDim,
      @NonNull Barrier previewTop, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView scanningAnimation,
      @NonNull ScanningView scanningView, @NonNull SpotlightView spotlightView,
      @NonNull TextView title, @NonNull Space topSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.camera2Preview = camera2Preview;
    this.cameraInitializingProgressBar = cameraInitializingProgressBar;
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.captureButtonSpacer = captureButtonSpacer;
    this.captureTips = captureTips;
    this.disclaimer = disclaimer;
    this.disclaimerLayout = disclaimerLayout;
    this.flashlightToggle = flashlightToggle;
    this.hint = hint;
    this.innerContentView = innerContentView;
    this.navigationBar = navigationBar;
    this.overlay = overlay;
    this.overlayGuide = overlayGuide;
    this.overlayHint = overlayHint;
    this.overlayIcon = overlayIcon;
    this.overlayIconContainer = overlayIconContainer;
    this.overlayText = overlayText;
    this.previewBottom = previewBottom;
    this.previewContainer = previewContainer;
    this.previewDim = previewDim;
    this.previewTop = previewTop;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.scanningAnimation = scanningAnimation;
    this.scanningView = scanningView;
    this.spotlightView = spotlightView;
    this.title = title;
    this.topSpacer = topSpacer;
  }

  /**
   * Satisfies the ViewBinding interface by returning the root that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached tree: with a null parent no parent layout params are applied, and
   * nothing is attached.
   */
  @NonNull
  public static GovernmentIdCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernmentIdCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new layout root that bind expects,
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_camera, parent, false);
    // Only here is the root attached, and only with a non-null parent; a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentIdCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block jumps past the return to the error code, with id still
    // set to the lookup that failed.
    missingId: {
      id = ViewIds.bottom_spacer;
      // Assigning to a Space variable checks the class, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // Checked before camera_initializing_progress_bar because lookups follow field order;
      // whichever absent id comes first in this sequence is the one reported.
      id = ViewIds.camera2_preview;
      Camera2PreviewView camera2Preview = ViewBindings.findChildViewById(rootView, id);
      if (camera2Preview == null) {
        break missingId;
      }

      id = ViewIds.camera_initializing_progress_bar;
      ProgressBar cameraInitializingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraInitializingProgressBar == null) {
        break missingId;
      }

      id = ViewIds.camera_view;
      ConstraintLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = ViewIds.capture_button_spacer;
      Space captureButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonSpacer == null) {
        break missingId;
      }

      id = ViewIds.capture_tips;
      TextView captureTips = ViewBindings.findChildViewById(rootView, id);
      if (captureTips == null) {
        break missingId;
      }

      id = ViewIds.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = ViewIds.disclaimer_layout;
      LinearLayout disclaimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = ViewIds.flashlight_toggle;
      ToggleButton flashlightToggle = ViewBindings.findChildViewById(rootView, id);
      if (flashlightToggle == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.inner_content_view;
      FrameLayout innerContentView = ViewBindings.findChildViewById(rootView, id);
      if (innerContentView == null) {
        break missingId;
      }

      // navigation_bar, capture_button and title are ids shared with other bindings; each bind
      // searches only its own rootView's children, so the same id in another layout does not
      // interfere.
      id = ViewIds.navigation_bar;
      Pi2NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = ViewIds.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ViewIds.overlay_guide;
      ImageView overlayGuide = ViewBindings.findChildViewById(rootView, id);
      if (overlayGuide == null) {
        break missingId;
      }

      id = ViewIds.overlay_hint;
      ConstraintLayout overlayHint = ViewBindings.findChildViewById(rootView, id);
      if (overlayHint == null) {
        break missingId;
      }

      id = ViewIds.overlay_icon;
      ThemeableLottieAnimationView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = ViewIds.overlay_icon_container;
      ConstraintLayout overlayIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayIconContainer == null) {
        break missingId;
      }

      id = ViewIds.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      // Barrier lookups work like any other view's; a layout without preview_bottom fails here
      // even if every later child exists.
      id = ViewIds.preview_bottom;
      Barrier previewBottom = ViewBindings.findChildViewById(rootView, id);
      if (previewBottom == null) {
        break missingId;
      }

      id = ViewIds.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ViewIds.preview_dim;
      View previewDim = ViewBindings.findChildViewById(rootView, id);
      if (previewDim == null) {
        break missingId;
      }

      id = ViewIds.preview_top;
      Barrier previewTop = ViewBindings.findChildViewById(rootView, id);
      if (previewTop == null) {
        break missingId;
      }

      // Assigned as a PreviewView, so a view of another class under preview_view throws
      // ClassCastException here.
      id = ViewIds.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scanning_animation;
      LottieAnimationView scanningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanningAnimation == null) {
        break missingId;
      }

      id = ViewIds.scanning_view;
      ScanningView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = ViewIds.spotlight_view;
      SpotlightView spotlightView = ViewBindings.findChildViewById(rootView, id);
      if (spotlightView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last of the thirty lookups: if only top_spacer is absent, every earlier child has already
      // been found, and the message still names just top_spacer.
      id = ViewIds.top_spacer;
      Space topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      // The root cast happens after all lookups succeed; a root of any class other than
      // FrameLayout throws ClassCastException at this point.
      return new GovernmentIdCameraBinding((FrameLayout) rootView, bottomSpacer, camera2Preview,
          cameraInitializingProgressBar, cameraView, captureButton, captureButtonSpacer, captureTips,
          disclaimer, disclaimerLayout, flashlightToggle, hint, innerContentView, navigationBar,
          overlay, overlayGuide, overlayHint, overlayIcon, overlayIconContainer, overlayText,
          previewBottom, previewContainer, previewDim, previewTop, previewView, progressBar,
          scanningAnimation, scanningView, spotlightView, title, topSpacer);
    }
    // Reached only through a break, so id is always the first failed id, converted to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
