/*
 * Writes a view model factory and SharedPreferences straight into a CallForwardBottomSheet's
 * fields. Each setter touches one field only, with no null check, and replaces any value already
 * there, so the two can run in either order.
 */
package app.autoreply;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.number.settings.CallForwardBottomSheet;

import dagger.MembersInjector;

public abstract class CallForwardSheetInjector implements MembersInjector {

  public static void injectViewModelFactory(CallForwardBottomSheet sheet,
      ViewModelProvider.Factory viewModelFactory) {
    sheet.factory = viewModelFactory;
  }

  public static void injectSharedPreferences(CallForwardBottomSheet sheet,
      SharedPreferences sharedPreferences) {
    sheet.sharedPreferences = sharedPreferences;
  }
}
