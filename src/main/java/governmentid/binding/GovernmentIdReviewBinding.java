/*
 * Wraps the review layout, whose top view is a FrameLayout, in an object holding typed references
 * to 23 of its child views. inflate loads the layout, optionally adds it to a parent, and hands
 * the tree to bind, which can also be used alone on an existing tree. bind resolves each child by
 * id in a fixed order and passes all of them to the private constructor, so an instance exists
 * only when every lookup succeeded; the first absent id ends binding with a NullPointerException
 * that names it.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrador.sdk2.inquiry.governmentid.view.SpotlightView;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;
import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

public final class GovernmentIdReviewBinding implements ViewBinding {
  /**
   * The outer FrameLayout; the CoordinatorLayout and ConstraintLayout fields below are views found
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Held as a CheckBox, so callers can read or set its checked state; bind only demands that it
   * exist.
   */
  @NonNull
  public final CheckBox animationsPlayed;

  @NonNull
  public final CoordinatorLayout cameraScreenContent;

  @NonNull
  public final ConstraintLayout cameraView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView disclaimerIcon;

  @NonNull
  public final LinearLayout disclaimerView;

  @NonNull
  public final View flashScreen;

  /**
   * Flow is a ConstraintLayout helper that lays out the views it references; it is bound and
   * required like any visible child.
   */
  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  /**
   * Typed only as View, like flashScreen, so it offers no widget-specific methods without a
   * further cast.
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
   * A second FrameLayout, separate from the root: the lookup never matches the root itself, so
   * this id must sit on a descendant.
   */
  @NonNull
  public final FrameLayout processing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView reviewImage;

  /**
   * spotlightView and spotlightView2 share a type but have separate ids, and each is checked on
   * its own, so either one missing fails binding.
   */
  @NonNull
  public final SpotlightView spotlightView;

  @NonNull
  public final SpotlightView spotlightView2;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after a null check on each view, so all 23 public fields are non-null
   * from construction on.
   */
  private GovernmentIdReviewBinding(@NonNull FrameLayout rootView, @NonNull Button acceptButton,
      @NonNull CheckBox animationsPlayed, @NonNull CoordinatorLayout cameraScreenContent,
      @NonNull ConstraintLayout cameraView, @NonNull TextView disclaimer,
      @NonNull ImageView disclaimerIcon, @NonNull LinearLayout disclaimerView,
      @NonNull View flashScreen, @NonNull Flow flowLayout, @NonNull Pi2NavigationBar navigationBar,
      @NonNull View overlay, @NonNull ImageView overlayGuide,
      @NonNull ConstraintLayout overlayHint, @NonNull ThemeableLottieAnimationView overlayIcon,
      @NonNull ConstraintLayout overlayIconContainer, @NonNull TextView overlayText,
      @NonNull FrameLayout processing, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull ImageView reviewImage,
      @NonNull SpotlightView spotlightView, @NonNull SpotlightView spotlightView2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.animationsPlayed = animationsPlayed;
    this.cameraScreenContent = cameraScreenContent;
    this.cameraView = cameraView;
    this.disclaimer = disclaimer;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerView = disclaimerView;
    this.flashScreen = flashScreen;
    this.flowLayout = flowLayout;
    this.navigationBar = navigationBar;
    this.overlay = overlay;
    this.overlayGuide = overlayGuide;
    this.overlayHint = overlayHint;
    this.overlayIcon = overlayIcon;
    this.overlayIconContainer = overlayIconContainer;
    this.overlayText = overlayText;
    this.processing = processing;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.reviewImage = reviewImage;
    this.spotlightView = spotlightView;
    this.spotlightView2 = spotlightView2;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentIdReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it
    // while returning the layout's own top view.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_review, parent, false);
    // parent is marked nullable, but this branch calls addView on it, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // root is attached before bind runs, so a layout missing a view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GovernmentIdReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block, skipping the return and falling to the throw with
    // id set to the view just looked up. Because checks run in the written order, the message
    // names the earliest missing view: with accept_button present and animations_played absent, it
    // reports animations_played even if later views are missing too.
    missingId: {
      id = ViewIds.accept_button;
      // findChildViewById searches below rootView, not rootView itself; its result is cast to the
      // local's declared type, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.animations_played;
      CheckBox animationsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (animationsPlayed == null) {
        break missingId;
      }

      id = ViewIds.camera_screen_content;
      CoordinatorLayout cameraScreenContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraScreenContent == null) {
        break missingId;
      }

      id = ViewIds.camera_view;
      ConstraintLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ViewIds.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = ViewIds.disclaimer_icon;
      ImageView disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = ViewIds.disclaimer_view;
      LinearLayout disclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerView == null) {
        break missingId;
      }

      id = ViewIds.flash_screen;
      View flashScreen = ViewBindings.findChildViewById(rootView, id);
      if (flashScreen == null) {
        break missingId;
      }

      id = ViewIds.flow_layout;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The same ViewIds.navigation_bar constant is used by the other bindings in this package;
      // since the search covers only this rootView's descendants, each layout resolves its own
      // bar.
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

      id = ViewIds.processing;
      FrameLayout processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = ViewIds.spotlight_view;
      SpotlightView spotlightView = ViewBindings.findChildViewById(rootView, id);
      if (spotlightView == null) {
        break missingId;
      }

      id = ViewIds.spotlight_view2;
      SpotlightView spotlightView2 = ViewBindings.findChildViewById(rootView, id);
      if (spotlightView2 == null) {
        break missingId;
      }

      // title is checked last, so its absence is reported only when all 22 earlier views were
      // found.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of the layout; any other root type throws
      // ClassCastException after all 23 lookups pass.
      return new GovernmentIdReviewBinding((FrameLayout) rootView, acceptButton, animationsPlayed,
          cameraScreenContent, cameraView, disclaimer, disclaimerIcon, disclaimerView, flashScreen,
          flowLayout, navigationBar, overlay, overlayGuide, overlayHint, overlayIcon,
          overlayIconContainer, overlayText, processing, progressBar, retryButton, reviewImage,
          spotlightView, spotlightView2, title);
    }
    // Every break follows an assignment to id, so this always resolves the failing id, producing
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
