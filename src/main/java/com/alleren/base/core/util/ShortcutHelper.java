/*
 * Maintains the app's dynamic launcher shortcuts. Each shortcut opens MainActivity with
 * ACTION_VIEW and a string extra naming what to show. refreshShortcuts builds two fixed shortcuts,
 * adds a third labelled with the number's name when the number saved in preferences is found in
 * the database, and hands the list to ShortcutManager. saveNumber stores the chosen number, clears
 * the shortcuts and rebuilds them, so the third shortcut follows the latest saved number. Nothing
 * is rebuilt while accountManager has no account.
 */
package com.alleren.base.core.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;

import app.analytics.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import compat.ShortcutApiLevel;
import compat.ShortcutBuilderFactory;

public class ShortcutHelper {

  public enum ShortcutType {
    buyNumber,
    support,
    favoriteNumber
  }

  private NumbersDBTransaction numberTransactions;
  private SharedPreferences preferences;
  private AccountManager accountManager;

  public ShortcutHelper(AccountManager accountManager, SharedPreferences preferences, NumbersDBTransaction numberTransactions) {
    this.accountManager = accountManager;
    this.preferences = preferences;
    this.numberTransactions = numberTransactions;
  }

  /**
   * The id identifies the shortcut to the launcher, while the shortcut string is the extra value
   * the intent carries.
   */
  private static ShortcutInfo buildShortcut(String id, String shortcut, int strResId, int icon) {
    ShortcutApiLevel.check();
    return ShortcutBuilderFactory.create(AllerenApp.getAppContext(), id)
        .setShortLabel(AllerenApp.getAppContext().getString(strResId))
        .setIcon(Icon.createWithResource(AllerenApp.getAppContext(), icon))
        .setIntent(createShortcutIntent(shortcut)).build();
  }

  private static ShortcutInfo buildShortcutWithLabel(String id, String shortcut, String label, int icon) {
    ShortcutApiLevel.check();
    return ShortcutBuilderFactory.create(AllerenApp.getAppContext(), id)
        .setShortLabel(label)
        .setIcon(Icon.createWithResource(AllerenApp.getAppContext(), icon))
        .setIntent(createShortcutIntent(shortcut)).build();
  }

  public static void removeAllShortcuts() {
    // Dynamic shortcuts exist only from API 25 (N_MR1), so older devices return without touching
    // ShortcutManager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return;
    }

    ShortcutManager shortcutManager = AllerenApp.getAppContext().getSystemService(ShortcutManager.class);
    shortcutManager.removeAllDynamicShortcuts();
  }

  private static Intent createShortcutIntent(String shortcutString) {
    Intent intent = new Intent(AllerenApp.getAppContext(), MainActivity.class);
    intent.setAction(Intent.ACTION_VIEW);
    // The value is the shortcut string, not the shortcut id.
    intent.putExtra("com.alleren.base.home.MainActivity.shortCuts", shortcutString);
    return intent;
  }

  public void refreshShortcuts() {
    if (accountManager.getAccount() == null) {
      return;
    }

    ShortcutManager shortcutManager = AllerenApp.getAppContext().getSystemService(ShortcutManager.class);

    // setDynamicShortcuts replaces every existing dynamic shortcut with this list, so a saved
    // number that is no longer found loses its shortcut.
    final List<ShortcutInfo> shortcuts = new ArrayList<>(4);
    shortcuts.add(buildShortcut("idSHORTCUT_BUYNUMBER", "SHORTCUT_BUYNUMBER", 2132018660, 2131231636));
    shortcuts.add(buildShortcut("idSHORTCUT_SUPPORT", "SHORTCUT_SUPPORT", 2132018716, 2131231638));


    String hpNumber = getSavedNumber();
    // getSavedNumber returns "" when nothing is saved, which skips the third shortcut; a number
    // missing from the database is skipped too.
    if (!TextUtils.isEmpty(hpNumber)) {
      PhoneNumber number = numberTransactions.findByNumber(getSavedNumber());
      if (number != null) {
        shortcuts.add(buildShortcutWithLabel("idSHORTCUT_VIEW_NUMBER", "SHORTCUT_VIEW_NUMBER", number.getName(), 2131231637));
      }
    }
    try {
      shortcutManager.setDynamicShortcuts(shortcuts);
    } catch (NullPointerException npe) {
      // A NullPointerException, including one from a null shortcutManager, is logged instead of
      // propagating.
      ErrorLogger.logException(npe);
    }
  }

  public String getSavedNumber() {
    return preferences.getString("NUMBER_SETTINGS_KEY", "");
  }

  public void saveNumber(String mainActivityPhoneNumber) {
    preferences.edit().putString("NUMBER_SETTINGS_KEY", mainActivityPhoneNumber).apply();
    // Clearing first means that if refreshShortcuts returns early for lack of an account, no
    // shortcut for the old number is left behind.
    removeAllShortcuts();
    refreshShortcuts();
  }
}
