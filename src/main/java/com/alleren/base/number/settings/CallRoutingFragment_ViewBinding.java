/*
 * Binds CallRoutingFragment's title, save button, routing-number edit field and two settings rows.
 * It also attaches a watcher that calls onNumberChange on each edit of that field. The watcher is
 * kept here so unbind can remove it after clearing all five view fields on the fragment; a second
 * unbind throws IllegalStateException.
 */
package com.alleren.base.number.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class CallRoutingFragment_ViewBinding implements Unbinder {
  private CallRoutingFragment target;

  private View routingNumberView;

  private TextWatcher routingNumberWatcher;

  public CallRoutingFragment_ViewBinding(final CallRoutingFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitle = Utils.findRequiredViewAsType(source, 2131363507, "field 'screenTitle'", CustomFontTextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, 2131362714, "field 'saveButton'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362179, "field 'editTextRoutingNumber' and method 'onNumberChange'");
    target.editTextRoutingNumber = Utils.castView(view, 2131362179, "field 'editTextRoutingNumber'", EditText.class);
    routingNumberView = view;
    // The watcher ignores its callback arguments, because onNumberChange reads the field's text
    // itself.
    routingNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(routingNumberWatcher);
    target.routingSwitchLayout = Utils.findRequiredViewAsType(source, 2131362182, "field 'routingSwitchLayout'", SettingsItemView.class);
    target.routingNumberLayout = Utils.findRequiredViewAsType(source, 2131362178, "field 'routingNumberLayout'", SettingsItemView.class);
  }

  @Override
  public void unbind() {
    CallRoutingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.screenTitle = null;
    target.saveButton = null;
    target.editTextRoutingNumber = null;
    target.routingSwitchLayout = null;
    target.routingNumberLayout = null;

    ((TextView) routingNumberView).removeTextChangedListener(routingNumberWatcher);
    routingNumberWatcher = null;
    routingNumberView = null;
  }
}
