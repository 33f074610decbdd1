/*
 * Wires AppSettingsRootFragment to its inflated layout. The constructor finds each required view,
 * assigns three view fields on the fragment, and attaches a debounced click listener to six views,
 * each forwarding to one fragment method. The views that have listeners are also kept in fields of
 * their own, so unbind can detach their listeners after the fragment's fields are cleared.
 * ButterKnife.bind creates this object in onCreateView, and it must be unbound once, in
 * onDestroyView.
 */
package com.alleren.base.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.SettingsItemView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class AppSettingsRootFragment_ViewBinding implements Unbinder {
  private AppSettingsRootFragment target;

  private View checkForUpdatesView;

  private View supportSettingsView;

  private View notificationSettingsView;

  private View appSettingsView;

  private View myAccountSettingsView;

  private View logoutView;

  public AppSettingsRootFragment_ViewBinding(final AppSettingsRootFragment target, View source) {
    this.target = target;

    View view;
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tvScreenTitle'", CustomFontTextView.class);
    target.leftHeaderButton = Utils.findRequiredViewAsType(source, R.id.left_header_button, "field 'leftHeaderButton'", ImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a SettingsItemView and fails with the description text that names the field.
    view = Utils.findRequiredView(source, R.id.check_for_updates, "field 'checkForUpdates' and method 'checkForUpdates'");
    target.checkForUpdates = Utils.castView(view, R.id.check_for_updates, "field 'checkForUpdates'", SettingsItemView.class);
    checkForUpdatesView = view;
    // A debounced listener drops a click that comes too soon after another, so one quick double
    // tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkForUpdates();
      }
    });
    view = Utils.findRequiredView(source, R.id.support_settings, "method 'supportSettings'");
    supportSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.supportSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_settings, "method 'notificationSettings'");
    notificationSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_settings, "method 'appSettings'");
    appSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_settings, "method 'myAccountSettings'");
    myAccountSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myAccountSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingsRootFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here; the owner must call it
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and the listeners cuts references both ways: the fragment
    // stops holding the destroyed views, and the views stop holding the fragment.
    target.tvScreenTitle = null;
    target.leftHeaderButton = null;
    target.checkForUpdates = null;

    checkForUpdatesView.setOnClickListener(null);
    checkForUpdatesView = null;
    supportSettingsView.setOnClickListener(null);
    supportSettingsView = null;
    notificationSettingsView.setOnClickListener(null);
    notificationSettingsView = null;
    appSettingsView.setOnClickListener(null);
    appSettingsView = null;
    myAccountSettingsView.setOnClickListener(null);
    myAccountSettingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
