/*
 * Binds a call screen layout to typed references without binding expressions. bind looks up each
 * required child of the given root by id, in a fixed order. It either builds the holder with all
 * seven views or throws with the resource name of the id it could not find. getRoot returns the
 * root as the ConstraintLayout it was cast to.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleren.base.R;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ActiveCallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout actionsLayout;

  public final InitialAvatarView avatar;

  public final CustomFontTextView durationText;

  public final CustomFontEditText nameInput;

  public final CustomFontTextView nameText;

  public final CustomFontTextView statusText;

  public final Chronometer timer;

  private ActiveCallBinding(ConstraintLayout rootView,
      CustomFontEditText nameInput, CustomFontTextView statusText,
      Chronometer timer, LinearLayout actionsLayout,
      InitialAvatarView avatar, CustomFontTextView durationText, CustomFontTextView nameText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.statusText = statusText;
    this.timer = timer;
    this.actionsLayout = actionsLayout;
    this.avatar = avatar;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains all seven ids. Lookups stop at
   * the first null, so later views are never searched. A root of another type passes every lookup
   * and then fails at the cast with ClassCastException.
   */
  public static ActiveCallBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if nameInput and statusText resolve but timer does not, id is still R.id.timer
    // when the block is left, and the remaining four lookups never run.
    missingId: {
      id = R.id.nameInput;
      CustomFontEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.statusText;
      CustomFontTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      InitialAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The durationText field is filled from the callDuration id, not from an id of the same
      // name.
      id = R.id.callDuration;
      CustomFontTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.nameText;
      CustomFontTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ActiveCallBinding((ConstraintLayout) rootView, nameInput, statusText, timer,
          actionsLayout, avatar, durationText, nameText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
