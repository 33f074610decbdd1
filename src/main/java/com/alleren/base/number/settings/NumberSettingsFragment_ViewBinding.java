/*
 * Connects a NumberSettingsFragment to its views. Twelve fields are assigned from lookups in the
 * source view, and five of those views get debounced click listeners that call the fragment's
 * handlers. For views that are both a field and a click target, one required lookup is cast for
 * the field and reused for the listener. Each clickable view is remembered so that unbind can
 * clear the listeners after nulling the fields.
 */
package com.alleren.base.number.settings;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call finds it null and throws.
   */
  private NumberSettingsFragment target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View callManagementView;

  private View soundsView;

  private View autoReplyView;

  private View deleteNumberView;

  private View nameView;

  public NumberSettingsFragment_ViewBinding(final NumberSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.tvNumberName = Utils.findRequiredViewAsType(source, 2131363858, "field 'tvNumberName'", CustomFontTextView.class);
    target.tvNumberNameInCell = Utils.findRequiredViewAsType(source, 2131363096, "field 'tvNumberNameInCell'", CustomFontTextView.class);
    target.numberSettingsOptionContainer = Utils.findRequiredViewAsType(source, 2131363162, "field 'numberSettingsOptionContainer'", ViewGroup.class);
    // The description string names both the field and the method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, 2131363245, "field 'pfCallManagement' and method 'goToCallManagement'");
    target.pfCallManagement = Utils.castView(view, 2131363245, "field 'pfCallManagement'", SettingsItemView.class);
    callManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCallManagement();
      }
    });
    // pfShortcut is the only optional lookup: it becomes null when the layout lacks the view,
    // which is why the fragment checks it before use.
    target.pfShortcut = Utils.findOptionalViewAsType(source, 2131363250, "field 'pfShortcut'", SettingsItemView.class);
    view = Utils.findRequiredView(source, 2131363251, "field 'pfSounds' and method 'goToNumberRingerSetting'");
    target.pfSounds = Utils.castView(view, 2131363251, "field 'pfSounds'", SettingsItemView.class);
    soundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNumberRingerSetting();
      }
    });
    view = Utils.findRequiredView(source, 2131363244, "field 'pfAutoReply' and method 'goToNumberAutoReply'");
    target.pfAutoReply = Utils.castView(view, 2131363244, "field 'pfAutoReply'", SettingsItemView.class);
    autoReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNumberAutoReply();
      }
    });
    target.tvPackageType = Utils.findRequiredViewAsType(source, 2131363835, "field 'tvPackageType'", CustomFontTextView.class);
    target.pfRenewalDate = Utils.findRequiredViewAsType(source, 2131363249, "field 'pfRenewalDate'", SettingsItemView.class);
    target.tvRenewalDate = Utils.findRequiredViewAsType(source, 2131363840, "field 'tvRenewalDate'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, 2131363246, "field 'pfDeleteNumber' and method 'handleDeleteNumberClick'");
    target.pfDeleteNumber = Utils.castView(view, 2131363246, "field 'pfDeleteNumber'", SettingsItemView.class);
    deleteNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleDeleteNumberClick();
      }
    });
    target.headerContainer = Utils.findRequiredViewAsType(source, 2131362716, "field 'headerContainer'", ViewGroup.class);
    // The rename view gets a click listener but is not assigned to any field.
    view = Utils.findRequiredView(source, 2131363247, "method 'updateName'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateName();
      }
    });
  }

  @Override
  public void unbind() {
    NumberSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its view hierarchy without holding onto it.
    target.tvNumberName = null;
    target.tvNumberNameInCell = null;
    target.numberSettingsOptionContainer = null;
    target.pfCallManagement = null;
    target.pfShortcut = null;
    target.pfSounds = null;
    target.pfAutoReply = null;
    target.tvPackageType = null;
    target.pfRenewalDate = null;
    target.tvRenewalDate = null;
    target.pfDeleteNumber = null;
    target.headerContainer = null;

    // Removing each listener drops the anonymous classes' references to the fragment.
    callManagementView.setOnClickListener(null);
    callManagementView = null;
    soundsView.setOnClickListener(null);
    soundsView = null;
    autoReplyView.setOnClickListener(null);
    autoReplyView = null;
    deleteNumberView.setOnClickListener(null);
    deleteNumberView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
