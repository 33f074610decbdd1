/*
 * Holds typed references to the eleven required child views of one inflated tips layout, plus its
 * FrameLayout root. inflate builds the view tree with LayoutInflater and passes it to bind. bind
 * searches the tree for each child by id. It then either builds the instance through the private
 * constructor or throws, naming the first id it could not find. All references are final and set
 * once, so a binding stays tied to the tree it was built from.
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
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

/** Views of the pi2_governmentid_capture_tips layout. */
public final class CaptureTipsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottomInset;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ThemeableLottieAnimationView illustration;

  @NonNull
  public final ConstraintLayout illustrationContainer;

  @NonNull
  public final TextView prompt;

  /**
   * Declared as a plain View, so a view of any class with this id passes the lookup, while every
   * other field needs its stated class.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * child lookup has returned non-null.
   */
  private CaptureTipsBinding(@NonNull FrameLayout rootView, @NonNull Space bottomInset,
      @NonNull FrameLayout bottomSheet, @NonNull LinearLayout bottomSheetContent,
      @NonNull Button captureButton, @NonNull ConstraintLayout contentContainer,
      @NonNull ThemeableLottieAnimationView illustration,
      @NonNull ConstraintLayout illustrationContainer, @NonNull TextView prompt,
      @NonNull View shadow, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomInset = bottomInset;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContent = bottomSheetContent;
    this.captureButton = captureButton;
    this.contentContainer = contentContainer;
    this.illustration = illustration;
    this.illustrationContainer = illustrationContainer;
    this.prompt = prompt;
    this.shadow = shadow;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; passing parent still lets it build layout
    // params that suit that parent, and the view is added afterwards only if asked.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_capture_tips, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labelled block, past the return, to the error code
    // below, with id still holding the id that failed.
    missingId: {
      id = ViewIds.bottom_inset;
      // The result is assigned to a Space variable, so a view found under this id but of another
      // class throws ClassCastException here instead of the missing-view error.
      Space bottomInset = ViewBindings.findChildViewById(rootView, id);
      if (bottomInset == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = ViewIds.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.illustration;
      ThemeableLottieAnimationView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ViewIds.illustration_container;
      ConstraintLayout illustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContainer == null) {
        break missingId;
      }

      id = ViewIds.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = ViewIds.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds.tips;
      // If both tips and title are absent, the break happens here and the message names tips;
      // title is never searched for.
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children are found; a root that is not a
      // FrameLayout throws ClassCastException at this point.
      return new CaptureTipsBinding((FrameLayout) rootView, bottomInset, bottomSheet,
          bottomSheetContent, captureButton, contentContainer, illustration, illustrationContainer,
          prompt, shadow, tips, title);
    }
    // Reached only through a break: the failing id is turned into its full resource name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
