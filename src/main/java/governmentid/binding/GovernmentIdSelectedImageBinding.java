/*
 * Wraps the selected-image layout, topped by a ScrollView, in an object holding nine typed child
 * views, among them a CardView and a ButtonWithLoadingIndicator. inflate loads the layout and
 * hands it to bind, which looks up each child in a fixed order and builds the instance only when
 * all are found, otherwise throwing a NullPointerException naming the first missing id.
 */
package governmentid.binding;

import app.capture.state.LayoutIds;
import app.capture.state.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator;
import com.jalrador.sdk2.inquiry.shared.ui.Pi2NavigationBar;

public final class GovernmentIdSelectedImageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView body;

  /**
   * Bound from ViewIds.choose_new_photo_button, so the field name and the id differ.
   */
  @NonNull
  public final Button choosePhotoButton;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameTextview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imageViewContainer;

  @NonNull
  public final Pi2NavigationBar navigationBar;

  @NonNull
  public final TextView title;

  /**
   * Declared as ButtonWithLoadingIndicator rather than Button, so the view under use_photo_button
   * must be of that class; any other class makes the typed assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ButtonWithLoadingIndicator usePhotoButton;

  private GovernmentIdSelectedImageBinding(@NonNull ScrollView rootView, @NonNull TextView body,
      @NonNull Button choosePhotoButton, @NonNull ImageView fileIcon,
      @NonNull TextView fileNameTextview, @NonNull ImageView imageView,
      @NonNull CardView imageViewContainer, @NonNull Pi2NavigationBar navigationBar,
      @NonNull TextView title, @NonNull ButtonWithLoadingIndicator usePhotoButton) {
    this.rootView = rootView;
    this.body = body;
    this.choosePhotoButton = choosePhotoButton;
    this.fileIcon = fileIcon;
    this.fileNameTextview = fileNameTextview;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.navigationBar = navigationBar;
    this.title = title;
    this.usePhotoButton = usePhotoButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentIdSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads pi2_governmentid_review_selected_image against parent without attaching, which gives
    // it layout params from parent yet returns the layout's own top view.
    View root = inflater.inflate(LayoutIds.pi2_governmentid_review_selected_image, parent, false);
    // attachToParent true calls addView on parent directly, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentIdSelectedImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out here with id left at the failing id, so the throw names the
    // earliest absent view: with body found but choose_new_photo_button missing, the message names
    // choose_new_photo_button.
    missingId: {
      id = ViewIds.body;
      // findChildViewById looks only below rootView, never at rootView itself.
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.choose_new_photo_button;
      Button choosePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoButton == null) {
        break missingId;
      }

      id = ViewIds.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ViewIds.file_name_textview;
      TextView fileNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextview == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.image_view_container;
      CardView imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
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

      id = ViewIds.use_photo_button;
      ButtonWithLoadingIndicator usePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (usePhotoButton == null) {
        break missingId;
      }

      // The cast needs a ScrollView at the top of the layout; another root type throws
      // ClassCastException after all nine lookups pass.
      return new GovernmentIdSelectedImageBinding((ScrollView) rootView, body, choosePhotoButton,
          fileIcon, fileNameTextview, imageView, imageViewContainer, navigationBar, title,
          usePhotoButton);
    }
    // id is assigned before every break, so this always names a real id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
