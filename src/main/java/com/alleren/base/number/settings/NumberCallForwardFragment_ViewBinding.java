/*
 * Wires a NumberCallForwardFragment to its inflated layout through ButterKnife. The constructor
 * looks up each view, stores it in the fragment's fields, and attaches click and text listeners
 * that call back into the fragment; unbind() reverses all of it. The view fields hold the views
 * that carry listeners, so unbind() can detach them after it clears the fragment's own fields. The
 * constructor runs once per inflated view, and unbind() runs exactly once after it.
 */
package com.alleren.base.number.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberCallForwardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the binding has already been
   * released.
   */
  private NumberCallForwardFragment target;

  private View view2131362712;

  private View view2131362714;

  private TextWatcher view2131362561TextWatcher;

  private View view2131362561;

  public NumberCallForwardFragment_ViewBinding(final NumberCallForwardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so each required lookup fails at
    // once on a layout that lacks the view.
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screenTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", ImageView.class);
    view2131362714 = view;
    // DebouncingOnClickListener drops taps that arrive before it re-arms, so a quick double tap
    // calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.callForwardingSettings = Utils.findRequiredViewAsType(source, R.id.call_forwarding_settings, "field 'callForwardingSettings'", SettingsItemView.class);
    target.forwardIncomingCallerIdSettings = Utils.findRequiredViewAsType(source, R.id.forward_incoming_caller_id_settings, "field 'forwardIncomingCallerIdSettings'", SettingsItemView.class);
    target.forwardNumberFieldSettings = Utils.findRequiredViewAsType(source, R.id.forward_number_field_settings, "field 'forwardNumberFieldSettings'", SettingsItemView.class);
    view = Utils.findRequiredView(source, R.id.et_forward_number, "field 'etForwardNumber' and method 'onForwardNumberChanged'");
    target.etForwardNumber = Utils.castView(view, R.id.et_forward_number, "field 'etForwardNumber'", CustomFontEditText.class);
    view2131362561 = view;
    // Kept in a field because removeTextChangedListener needs this exact instance. Only
    // onTextChanged forwards, and it passes the full current text rather than the changed range.
    view2131362561TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onForwardNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362561TextWatcher);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'handleBackPressed'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NumberCallForwardFragment target = this.target;
    // A second unbind() call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitle = null;
    target.saveButton = null;
    target.callForwardingSettings = null;
    target.forwardIncomingCallerIdSettings = null;
    target.forwardNumberFieldSettings = null;
    target.etForwardNumber = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through its old views.
    view2131362714.setOnClickListener(null);
    view2131362714 = null;
    ((TextView) view2131362561).removeTextChangedListener(view2131362561TextWatcher);
    view2131362561TextWatcher = null;
    view2131362561 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
  }
}
