/*
 * Wraps the instructions layout in an object holding typed references to ten of its child views.
 * inflate loads the layout, optionally adds it to a parent, and passes the new tree to bind; bind
 * can also be called alone on a tree that already exists. bind looks up each child by id in a
 * fixed order and hands the results to the private constructor, so an instance exists only when
 * every view was found. The first absent id ends binding with a NullPointerException that names
 * it.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;

public final class GovernmentIdInstructionsBinding implements ViewBinding {
  /**
   * Top view of the layout, private so callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Barrier only positions other constrained views and draws nothing, yet bind still fails if it
   * is absent.
   */
  @NonNull
  public final Barrier governmentidHeaderBottomBarrier;

  @NonNull
  public final ConstraintLayout governmentidHeaderImageContainer;

  @NonNull
  public final ImageView imageviewGovernmentidHeaderImage;

  @NonNull
  public final View listDivider;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  /**
   * Nothing in this binding sets an adapter or layout manager on this list, so callers must supply
   * them.
   */
  @NonNull
  public final RecyclerView recyclerviewGovernmentidIdlist;

  @NonNull
  public final TextView textviewGovernmentidInstructionsBody;

  @NonNull
  public final TextView textviewGovernmentidInstructionsDisclaimer;

  @NonNull
  public final TextView textviewGovernmentidInstructionsTitle;

  @NonNull
  public final TextView textviewGovernmentidInstructionslistheader;

  /**
   * Reached only from bind, which null-checks each argument first, so every field stays non-null
   * for the life of the instance.
   */
  private GovernmentIdInstructionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier governmentidHeaderBottomBarrier,
      @NonNull ConstraintLayout governmentidHeaderImageContainer,
      @NonNull ImageView imageviewGovernmentidHeaderImage, @NonNull View listDivider,
      @NonNull Pi2NavigationBar navigationBar, @NonNull RecyclerView recyclerviewGovernmentidIdlist,
      @NonNull TextView textviewGovernmentidInstructionsBody,
      @NonNull TextView textviewGovernmentidInstructionsDisclaimer,
      @NonNull TextView textviewGovernmentidInstructionsTitle,
      @NonNull TextView textviewGovernmentidInstructionslistheader) {
    this.rootView = rootView;
    this.governmentidHeaderBottomBarrier = governmentidHeaderBottomBarrier;
    this.governmentidHeaderImageContainer = governmentidHeaderImageContainer;
    this.imageviewGovernmentidHeaderImage = imageviewGovernmentidHeaderImage;
    this.listDivider = listDivider;
    this.navigationBar = navigationBar;
    this.recyclerviewGovernmentidIdlist = recyclerviewGovernmentidIdlist;
    this.textviewGovernmentidInstructionsBody = textviewGovernmentidInstructionsBody;
    this.textviewGovernmentidInstructionsDisclaimer = textviewGovernmentidInstructionsDisclaimer;
    this.textviewGovernmentidInstructionsTitle = textviewGovernmentidInstructionsTitle;
    this.textviewGovernmentidInstructionslistheader = textviewGovernmentidInstructionslistheader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentIdInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while returning the layout's own top view rather than parent.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_instructions, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view throws only after root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static GovernmentIdInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the id that failed. Lookups run in this order, so only the
    // first missing view is reported: if the barrier is found but the header image container is
    // absent, the message names governmentid_header_image_container.
    missingId: {
      id = ViewIds.governmentid_header_bottom_barrier;
      // findChildViewById searches the descendants of rootView but not rootView itself, and its
      // generic result is cast to the local's type, so a view of another class under this id
      // throws ClassCastException.
      Barrier governmentidHeaderBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (governmentidHeaderBottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.governmentid_header_image_container;
      ConstraintLayout governmentidHeaderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (governmentidHeaderImageContainer == null) {
        break missingId;
      }

      id = ViewIds.imageview_governmentid_header_image;
      ImageView imageviewGovernmentidHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGovernmentidHeaderImage == null) {
        break missingId;
      }

      id = ViewIds.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = ViewIds.navigation_bar;
      Pi2NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerview_governmentid_idlist;
      RecyclerView recyclerviewGovernmentidIdlist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGovernmentidIdlist == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_instructions_body;
      TextView textviewGovernmentidInstructionsBody = ViewBindings.findChildViewById(rootView, id);
      if (textviewGovernmentidInstructionsBody == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_instructions_disclaimer;
      TextView textviewGovernmentidInstructionsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textviewGovernmentidInstructionsDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_instructions_title;
      TextView textviewGovernmentidInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGovernmentidInstructionsTitle == null) {
        break missingId;
      }

      id = ViewIds.textview_governmentid_instructionslistheader;
      TextView textviewGovernmentidInstructionslistheader = ViewBindings.findChildViewById(rootView, id);
      if (textviewGovernmentidInstructionslistheader == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; any other root throws
      // ClassCastException, and only after every lookup has passed.
      return new GovernmentIdInstructionsBinding((CoordinatorLayout) rootView,
          governmentidHeaderBottomBarrier, governmentidHeaderImageContainer,
          imageviewGovernmentidHeaderImage, listDivider, navigationBar, recyclerviewGovernmentidIdlist,
          textviewGovernmentidInstructionsBody, textviewGovernmentidInstructionsDisclaimer,
          textviewGovernmentidInstructionsTitle, textviewGovernmentidInstructionslistheader);
    }
    // Reached only through a break, each of which follows an assignment to id, so getResourceName
    // turns a real id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
