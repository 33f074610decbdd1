/*
 * Attaches a ForgotPasswordSentFragment to its layout. Two required text views go into fragment
 * fields, and two other views get debounced click listeners calling okClicked and backClicked. One
 * string resource is also copied in. unbind clears the fields and both listeners, and throws if
 * called after the bindings were already cleared.
 */
package com.alleren.base.landing.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class ForgotPasswordSentFragment_ViewBinding implements Unbinder {
  private ForgotPasswordSentFragment target;

  /**
   * Click views are held here only so unbind can detach their listeners; the fragment has no
   * fields for them.
   */
  private View view2131362099;

  private View view2131362712;

  public ForgotPasswordSentFragment_ViewBinding(final ForgotPasswordSentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, 2131363765, "field 'tvScreenTitle'", CustomFontTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, 2131363880, "field 'tvEmail'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, 2131362099, "method 'okClicked'");
    view2131362099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362712, "method 'backClicked'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.forgotPasswordSuccessTitle = res.getString(2132017928);
  }

  @Override
  public void unbind() {
    ForgotPasswordSentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind fails at the null check instead
    // of touching the views again.
    this.target = null;

    target.tvScreenTitle = null;
    target.tvEmail = null;

    view2131362099.setOnClickListener(null);
    view2131362099 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
  }
}
