/*
 * Wraps the country and ID-class selection layout, topped by a CoordinatorLayout, in an object
 * holding eight typed child views. inflate loads the layout and passes it to bind, which looks up
 * each child in a fixed order and either builds the instance through the private constructor or
 * throws a NullPointerException naming the first missing id.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;

public final class GovernmentIdSelectCountryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from ViewIds.content_view, not an id named content, so the field name and the id
   * differ.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button continueButton;

  /**
   * countrySelector and countrySelectorText are separate lookups under separate ids, so both must
   * exist; the same holds for the ID-class pair.
   */
  @NonNull
  public final TextInputLayout countrySelector;

  @NonNull
  public final TextView countrySelectorText;

  @NonNull
  public final TextInputLayout idClassSelector;

  @NonNull
  public final TextView idClassSelectorText;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  @NonNull
  public final TextView title;

  private GovernmentIdSelectCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout content, @NonNull Button continueButton,
      @NonNull TextInputLayout countrySelector, @NonNull TextView countrySelectorText,
      @NonNull TextInputLayout idClassSelector, @NonNull TextView idClassSelectorText,
      @NonNull Pi2NavigationBar navigationBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.countrySelector = countrySelector;
    this.countrySelectorText = countrySelectorText;
    this.idClassSelector = idClassSelector;
    this.idClassSelectorText = idClassSelectorText;
    this.navigationBar = navigationBar;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentIdSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads pi2_governmentid_select_country_and_id_class without attaching, so layout params come
    // from parent while the layout's own top view is returned; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_select_country_and_id_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here after any addView above has already put root into parent.
    return bind(root);
  }

  @NonNull
  public static GovernmentIdSelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check leaves this block with id holding the id just tried, so the throw below
    // names the earliest missing view; with content_view present but continue_button absent, the
    // message names continue_button.
    missingId: {
      id = ViewIds.content_view;
      // The generic lookup casts to the local's type, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ViewIds.country_selector;
      TextInputLayout countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = ViewIds.country_selector_text;
      TextView countrySelectorText = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorText == null) {
        break missingId;
      }

      id = ViewIds.id_class_selector;
      TextInputLayout idClassSelector = ViewBindings.findChildViewById(rootView, id);
      if (idClassSelector == null) {
        break missingId;
      }

      id = ViewIds.id_class_selector_text;
      TextView idClassSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (idClassSelectorText == null) {
        break missingId;
      }

      id = ViewIds.navigation_bar;
      Pi2NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only if the layout's top view is a CoordinatorLayout; otherwise
      // ClassCastException follows all eight lookups.
      return new GovernmentIdSelectCountryBinding((CoordinatorLayout) rootView, content,
          continueButton, countrySelector, countrySelectorText, idClassSelector, idClassSelectorText,
          navigationBar, title);
    }
    // Every break follows an assignment, so id is always set and getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
