package app.autoreply;

import android.content.SharedPreferences;

import androidx.lifecycle.f0_2;

import com.alleren.base.number.settings.CallForwardBottomSheet;

import injection.FieldInjector;

/**
 * Each method only assigns one field on the sheet; the value passed in is not checked.
 */
public abstract class CallForwardSheetInjector implements FieldInjector {

  public static void injectViewModelFactory(CallForwardBottomSheet sheet,
      f0_2.c_2 viewModelFactory) {
    sheet.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPreferences(CallForwardBottomSheet sheet,
      SharedPreferences sharedPreferences) {
    sheet.sharedPreferences = sharedPreferences;
  }
}
