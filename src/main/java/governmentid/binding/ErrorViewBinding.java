/*
 * Binds the five required children of the error layout to typed final fields under a
 * CoordinatorLayout root. inflate creates the tree and passes it to bind. bind looks up each child
 * by id and either returns a fully filled instance or throws NullPointerException for the first id
 * it cannot find.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;
import com.jalrador.sdk2.inquiry.shared.ui.ThemeableLottieAnimationView;

/** Views of the pi2_error layout. */
public final class ErrorViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same view that was handed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ThemeableLottieAnimationView illustration;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all five lookups succeed.
   */
  private ErrorViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout contentView,
      @NonNull Button continueButton, @NonNull ThemeableLottieAnimationView illustration,
      @NonNull Pi2NavigationBar navigationBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.continueButton = continueButton;
    this.illustration = illustration;
    this.navigationBar = navigationBar;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the new layout's root; a non-null parent
    // is used only to build fitting layout params.
    View root = inflater.inflate(LayoutIds.pi2_error, parent, false);
    // This needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id holding the failed lookup's id, for the message below.
    missingId: {
      id = ViewIds.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.illustration;
      ThemeableLottieAnimationView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ViewIds.navigation_bar;
      Pi2NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // If both navigation_bar and title are absent, the break above on navigation_bar fires
      // first, so only that id is reported.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a CoordinatorLayout throws ClassCastException
      // here.
      return new ErrorViewBinding((CoordinatorLayout) rootView, contentView, continueButton,
          illustration, navigationBar, title);
    }
    // Runs only after a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
