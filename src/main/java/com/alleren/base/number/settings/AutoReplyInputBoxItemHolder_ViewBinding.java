/*
 * Wires an auto-reply input row holder to its views with ButterKnife. The constructor looks up the
 * arrow image and the reply edit field and stores them on the target. It forwards editor actions
 * and text edits from that field to the target's handlers, and reads two colors from the source
 * view's context. unbind reverses this once: it clears the target's view fields and removes both
 * listeners from the field.
 */
package com.alleren.base.number.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontEditText;

public final class AutoReplyInputBoxItemHolder_ViewBinding implements Unbinder {
  private AutoReplyInputBoxItemHolder target;

  private View replyInputView;

  private TextWatcher replyTextWatcher;

  public AutoReplyInputBoxItemHolder_ViewBinding(final AutoReplyInputBoxItemHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout mismatch fails at bind time.
    target.arrow = Utils.findRequiredViewAsType(source, 2131361965, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, 2131363362, "field 'replyInputField', method 'onActionDone', and method 'onTextChanged'");
    target.replyInputField = Utils.castView(view, 2131363362, "field 'replyInputField'", CustomFontEditText.class);
    replyInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        target.onActionDone(p1);
        // Returning true marks every editor action as consumed, so the field's default IME
        // handling does not run after onActionDone.
        return true;
      }
    });
    replyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(replyTextWatcher);

    // The colors are read once here into int fields, so a later theme or configuration change does
    // not update ruleTextColor or replyTextColor.
    Context context = source.getContext();
    target.ruleTextColor = ContextCompat.getColor(context, 2131100571);
    target.replyTextColor = ContextCompat.getColor(context, 2131099809);
  }

  @Override
  public void unbind() {
    AutoReplyInputBoxItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.replyInputField = null;

    ((TextView) replyInputView).setOnEditorActionListener(null);
    ((TextView) replyInputView).removeTextChangedListener(replyTextWatcher);
    replyTextWatcher = null;
    replyInputView = null;
  }
}
