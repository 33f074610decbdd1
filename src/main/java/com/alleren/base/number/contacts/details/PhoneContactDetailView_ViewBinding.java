/*
 * Butter Knife binding for PhoneContactDetailView. On top of the ContactDetailView bindings, it
 * wires five buttons to the view's click methods and removes those listeners again in unbind.
 */
package com.alleren.base.number.contacts.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;

public class PhoneContactDetailView_ViewBinding extends ContactDetailView_ViewBinding {
  private PhoneContactDetailView target;

  private View backButton;

  private View saveButton;

  private View profileImageFrame;

  private View addNumberView;

  private View deleteContactButton;

  /**
   * findRequiredView throws when an id is missing from source. DebouncingOnClickListener drops
   * repeat clicks arriving in quick succession, so a burst of taps on save or delete runs the
   * method once.
   */
  public PhoneContactDetailView_ViewBinding(final PhoneContactDetailView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the bound method and is used only in the error for a missing view.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveButtonClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image_frame, "method 'profileImageFrameClicked'");
    profileImageFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileImageFrameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_number_view, "method 'addNumberViewClicked'");
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNumberViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_contact_button, "method 'deleteContactClicked'");
    deleteContactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteContactClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target. Listeners are removed before
    // the super call so that these views stop holding the target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    profileImageFrame.setOnClickListener(null);
    profileImageFrame = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    deleteContactButton.setOnClickListener(null);
    deleteContactButton = null;

    super.unbind();
  }
}
