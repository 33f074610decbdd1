/*
 * Wires CallRoutingPrompt to its inflated layout. The constructor looks up required views by id,
 * stores them in the fragment's fields, forwards text changes to onNumberChange and sends
 * debounced clicks to makeCall. unbind reverses every step and may run only once.
 */
package com.alleren.base.routing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.SettingsItemView;

public class CallRoutingPrompt_ViewBinding implements Unbinder {
    private CallRoutingPrompt target;

    private View routingNumberView;
    private TextWatcher routingNumberWatcher;
    private View makeCallButton;

    public CallRoutingPrompt_ViewBinding(CallRoutingPrompt target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // only appears in that error.
        view = Utils.findRequiredView(source, 2131362179, "field 'editTextRoutingNumber' and method 'onNumberChange'");
        target.editTextRoutingNumber = Utils.castView(view, 2131362179, "field 'editTextRoutingNumber'", EditText.class);
        routingNumberView = view;
        // Only onTextChanged is forwarded. The other two callbacks do nothing, so onNumberChange
        // runs once per edit, including programmatic setText calls.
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
        target.routingNumberLayout = Utils.findRequiredViewAsType(source, 2131362178, "field 'routingNumberLayout'", SettingsItemView.class);
        view = Utils.findRequiredView(source, 2131362984, "method 'makeCall'");
        makeCallButton = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, which
        // keeps makeCall from being triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.makeCall();
            }
        });
    }

    @Override
    public void unbind() {
        CallRoutingPrompt target = this.target;
        // Clearing target first makes a second unbind call fail fast instead of removing the
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextRoutingNumber = null;
        target.routingNumberLayout = null;

        ((TextView) routingNumberView).removeTextChangedListener(routingNumberWatcher);
        routingNumberWatcher = null;
        routingNumberView = null;

        makeCallButton.setOnClickListener(null);
        makeCallButton = null;
    }
}
