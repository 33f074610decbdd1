/*
 * Attaches NumberCallManagementFragment to its inflated layout. The constructor finds the title
 * and the voicemail item as fields, and hooks four clickable views to the fragment's back and
 * navigation methods; unbind() clears those fields and listeners. Every lookup is required, so a
 * layout missing any of these ids fails when the binding is built.
 */
package com.alleren.base.number.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberCallManagementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses it to detect a repeated call.
   */
  private NumberCallManagementFragment target;

  private View view2131362712;

  private View view2131362840;

  private View view2131362845;

  private View view2131362841;

  public NumberCallManagementFragment_ViewBinding(
      final NumberCallManagementFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", CustomFontTextView.class);
    target.itemSendCallsToVoicemail = Utils.findRequiredViewAsType(source, R.id.item_send_calls_to_voicemail, "field 'itemSendCallsToVoicemail'", SettingsItemView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPressed'");
    view2131362712 = view;
    // The debouncing listener ignores repeat taps until it re-arms, so a quick double tap on a row
    // navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_forwarding_item_view, "method 'goToNumberCallForward'");
    view2131362840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNumberCallForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ringer_and_text_tones_item_view, "method 'goToVoicemailGreeting'");
    view2131362845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVoicemailGreeting();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_routing_item_view, "method 'goToNumberCallRouting'");
    view2131362841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNumberCallRouting();
      }
    });
  }

  @Override
  public void unbind() {
    NumberCallManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitle = null;
    target.itemSendCallsToVoicemail = null;

    // The four clickable views are kept in fields only so that their listeners, which capture
    // target, can be removed here.
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
    view2131362840.setOnClickListener(null);
    view2131362840 = null;
    view2131362845.setOnClickListener(null);
    view2131362845 = null;
    view2131362841.setOnClickListener(null);
    view2131362841 = null;
  }
}
