/*
 * Extends the binding from LoginStateHandlingFragment_ViewBinding with views belonging to
 * LogInFragment. The parent constructor runs first. After that, two required views are stored in
 * fragment fields, four views get debounced click listeners, one gets an editor-action listener,
 * and one title string is read. unbind undoes only these additions and then calls the parent's
 * unbind, so the parent's bindings are released last.
 */
package com.alleren.base.landing.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class LogInFragment_ViewBinding extends LoginStateHandlingFragment_ViewBinding {
  /**
   * Typed as LogInFragment so this class can reach the fields and methods declared there; nulled
   * in unbind to mark these bindings as released.
   */
  private LogInFragment target;

  private View view2131362712;

  private View view2131363606;

  private View view2131362951;

  private View view2131363829;

  private View view2131362953;

  public LogInFragment_ViewBinding(final LogInFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, 2131363765, "field 'tvScreenTitle'", CustomFontTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, 2131362952, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, 2131362712, "method 'closeClicked'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363606, "method 'switchViewButtonClicked'");
    view2131363606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchViewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362951, "method 'loginButtonClicked'");
    view2131362951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363829, "method 'onForgotClicked'");
    view2131363829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClicked();
      }
    });
    // This view gets only an editor-action listener, not a click listener, so unbind resets its
    // editor listener rather than calling setOnClickListener.
    view = Utils.findRequiredView(source, 2131362953, "method 'onSignUpEditor'");
    view2131362953 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSignUpEditor(p0, p1, p2);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.logInTitle = res.getString(2132018031);
  }

  @Override
  public void unbind() {
    LogInFragment target = this.target;
    // The check runs before super.unbind, so a second call throws here without reaching the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenTitle = null;
    target.etEmail = null;

    view2131362712.setOnClickListener(null);
    view2131362712 = null;
    view2131363606.setOnClickListener(null);
    view2131363606 = null;
    view2131362951.setOnClickListener(null);
    view2131362951 = null;
    view2131363829.setOnClickListener(null);
    view2131363829 = null;
    ((TextView) view2131362953).setOnEditorActionListener(null);
    view2131362953 = null;

    // Called last so the parent releases its bindings only after this class has detached its own
    // listeners.
    super.unbind();
  }
}
