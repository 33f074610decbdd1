/*
 * Binds AccountSettingsMyAccountFragment to its layout. The constructor assigns four view fields,
 * attaches debounced click listeners to seven views that forward to fragment methods, and loads
 * two resource strings into the fragment. Every lookup uses the required variant, so a layout that
 * lacks one of these ids fails at bind time with an exception naming the field or method. Views
 * with listeners are kept in their own fields so unbind can detach them.
 */
package com.alleren.base.settings.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class AccountSettingsMyAccountFragment_ViewBinding implements Unbinder {
  private AccountSettingsMyAccountFragment target;

  private View changeAccountUsernameView;

  private View backButtonView;

  private View integrationsView;

  private View changePasswordView;

  private View blockedNumbersView;

  private View restorePurchasesView;

  private View deleteAccountView;

  public AccountSettingsMyAccountFragment_ViewBinding(final AccountSettingsMyAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tvScreenTitle'", CustomFontTextView.class);
    target.ivDropbox = Utils.findRequiredViewAsType(source, R.id.integration_dropbox_iv, "field 'ivDropbox'", ImageView.class);
    target.ivSlack = Utils.findRequiredViewAsType(source, R.id.integration_slack_iv, "field 'ivSlack'", ImageView.class);
    // The username row is both a bound field and a click target, so one lookup feeds the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.change_account_username, "field 'changeAccountUsername' and method 'onChangeUsernameClicked'");
    target.changeAccountUsername = Utils.castView(view, R.id.change_account_username, "field 'changeAccountUsername'", SettingsItemView.class);
    changeAccountUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeUsernameClicked();
      }
    });
    // The listener passes the clicked view through, because backButtonPressed takes a View
    // parameter.
    view = Utils.findRequiredView(source, R.id.left_header_button, "method 'backButtonPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButtonPressed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integration_settings, "method 'onIntegrationsClicked'");
    integrationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntegrationsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_account_password, "method 'onChangePasswordClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.blocked_numbers, "method 'onBlockedNumberClicked'");
    blockedNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockedNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_purchases, "method 'onRestorePurchasesClicked'");
    restorePurchasesView = view;
    // This click reaches onRestorePurchasesClicked, which calls viewModel.logout() on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestorePurchasesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'onDeleteAccountClicked'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccountClicked();
      }
    });

    // The strings are resolved through the source view's context, so they follow that context's
    // resources at the moment of binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.savingDialog = res.getString(2132018614);
    target.pleaseWait = res.getString(2132018463);
  }

  @Override
  public void unbind() {
    AccountSettingsMyAccountFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; savingDialog and pleaseWait keep their values, which the
    // result handlers may still read.
    target.tvScreenTitle = null;
    target.ivDropbox = null;
    target.ivSlack = null;
    target.changeAccountUsername = null;

    changeAccountUsernameView.setOnClickListener(null);
    changeAccountUsernameView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    integrationsView.setOnClickListener(null);
    integrationsView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    blockedNumbersView.setOnClickListener(null);
    blockedNumbersView = null;
    restorePurchasesView.setOnClickListener(null);
    restorePurchasesView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
