/*
 * Connects a ForgotPasswordFragment to its inflated layout. The constructor looks up required
 * views by id and stores them in the fragment's fields. It also wires editor-action, text-change
 * and debounced click callbacks to fragment methods, and copies five strings from resources.
 * unbind reverses this by nulling the fragment fields and detaching each listener. It can run only
 * once, because a second call throws. The view references kept here let unbind reach the views
 * even though the fragment's fields have been cleared.
 */
package com.alleren.base.landing.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.ProgressView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept together with its watcher so unbind can remove exactly the watcher added here, since
   * removeTextChangedListener needs that same instance.
   */
  private View view2131362560;

  private TextWatcher view2131362560TextWatcher;

  private View view2131362096;

  private View view2131362712;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, 2131363765, "field 'tvScreenTitle'", CustomFontTextView.class);
    // One lookup serves the field and both listeners; findRequiredView fails on a missing id
    // instead of returning null, and this description names what needed the view.
    view = Utils.findRequiredView(source, 2131362560, "field 'etEmail', method 'onEmailEditor', and method 'emailChanged'");
    target.etEmail = Utils.castView(view, 2131362560, "field 'etEmail'", EditText.class);
    view2131362560 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value decides whether the editor action counts as handled.
        return target.onEmailEditor(p0, p1, p2);
      }
    });
    view2131362560TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on each text change; the other two callbacks are deliberately left empty.
        target.emailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362560TextWatcher);
    view = Utils.findRequiredView(source, 2131362096, "field 'buttonSubmit' and method 'forgotButtonClicked'");
    target.buttonSubmit = view;
    view2131362096 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotButtonClicked();
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, 2131363313, "field 'mProgressView'", ProgressView.class);
    view = Utils.findRequiredView(source, 2131362712, "method 'backClicked'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    // Strings are read through the source view's Context, so they follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pleaseWaitDialog = res.getString(2132018463);
    target.forgetPasswordErrorOccured = res.getString(2132017755);
    target.emailErrorMessage = res.getString(2132018806);
    target.forgotPasswordTitle = res.getString(2132017929);
    target.errorTitle = res.getString(2132017742);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // The target is cleared right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenTitle = null;
    target.etEmail = null;
    target.buttonSubmit = null;
    target.mProgressView = null;

    ((TextView) view2131362560).setOnEditorActionListener(null);
    ((TextView) view2131362560).removeTextChangedListener(view2131362560TextWatcher);
    view2131362560TextWatcher = null;
    view2131362560 = null;
    view2131362096.setOnClickListener(null);
    view2131362096 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
  }
}
