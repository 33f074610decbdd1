/*
 * Connects a SignUpFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment, attaches click and editor-action listeners that forward to
 * fragment methods, and loads the screen's strings from resources. The views that carry listeners
 * are also kept in this object, so unbind can detach those listeners and drop every reference.
 * unbind may run only once per binding.
 */
package com.alleren.base.landing.signup;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.ProgressView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View togglePasswordClickView;

  private View passwordEditorView;

  private View signUpClickView;

  private View closeClickView;

  private View loginClickView;

  /**
   * Each required lookup throws, naming the quoted field or method, if its id is missing or has
   * the wrong type, so the layout must contain all eight ids.
   */
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", CustomFontTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    // One local is reused for each view that needs a listener, whether or not it also fills a
    // fragment field.
    View view;
    view = Utils.findRequiredView(source, R.id.togglePasswordView, "field 'togglePasswordView' and method 'togglePassword'");
    target.togglePasswordView = Utils.castView(view, R.id.togglePasswordView, "field 'togglePasswordView'", ImageView.class);
    togglePasswordClickView = view;
    // The debouncing listener drops a rapid second tap instead of running togglePassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePassword(Utils.castParam(p0, "doClick", 0, "togglePassword", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onSignUpEditor'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    passwordEditorView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned unchanged; true tells the editor that the action was
        // handled.
        return target.onSignUpEditor(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'signupButtonClicked'");
    target.signUpButton = Utils.castView(view, R.id.signUpButton, "field 'signUpButton'", CustomFontTextView.class);
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonClicked();
      }
    });
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", ProgressView.class);
    // closeIv and loginButton get only listeners and no fragment field, so the kept click views
    // are their only references here.
    view = Utils.findRequiredView(source, R.id.closeIv, "method 'closeClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButtonClicked'");
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    // Strings are read once at bind time, so they stay in the locale that was in effect when the
    // view was bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fetchingAccount = res.getString(R.string.fetching_your_account);
    target.signupPleaseEnterValidEmail = res.getString(R.string.signup_please_enter_valid_email);
    target.signupPleaseEnterCorrectCharLengthPass = res.getString(R.string.signup_please_enter_correct_char_length_pass);
    target.signupCreating = res.getString(R.string.signup_creating);
    target.signupErrorOccuredTryLater = res.getString(R.string.signup_error_occurred_please_try_again_later);
    target.signUpTitle = res.getString(R.string.sign_up_title);
    target.errorTitle = res.getString(R.string.error_title);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenTitle = null;
    target.etEmail = null;
    target.togglePasswordView = null;
    target.etPassword = null;
    target.signUpButton = null;
    target.mProgressView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    togglePasswordClickView.setOnClickListener(null);
    togglePasswordClickView = null;
    ((TextView) passwordEditorView).setOnEditorActionListener(null);
    passwordEditorView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
