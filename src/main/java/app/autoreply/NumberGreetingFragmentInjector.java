/*
 * Writes three dependencies straight into a NumberGreetingFragment's fields: the view model
 * factory, a GreetingRecorder and a PermissionHelper. Each setter assigns a single field with no
 * null check, so the order of calls doesn't matter.
 */
package app.autoreply;

import androidx.lifecycle.ViewModelProvider;

import app.permission.PermissionHelper;

import com.alleren.base.number.settings.NumberGreetingFragment;

import dagger.MembersInjector;

public abstract class NumberGreetingFragmentInjector implements MembersInjector {

  public static void injectViewModelFactory(NumberGreetingFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.factory = viewModelFactory;
  }

  public static void injectGreetingHelper(NumberGreetingFragment fragment,
      GreetingRecorder greetingHelper) {
    fragment.numberGreetingWavHelper = greetingHelper;
  }

  public static void injectPermissionHelper(NumberGreetingFragment fragment,
      PermissionHelper permissionHelper) {
    fragment.permissionsHelper = permissionHelper;
  }
}
