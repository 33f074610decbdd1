/*
 * Dagger field-injection helpers for NotificationSettingsFragment. Each static method writes one
 * package-private field, settings or viewModelFactory, and both must be set before the fragment's
 * onCreate and onCreateView read them.
 */
package app.notifications;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AllerenSettings;

import dagger.MembersInjector;

public abstract class NotificationSettingsInjector implements MembersInjector {
  public static void injectSettings(final NotificationSettingsFragment instance,
      final AllerenSettings settings) {
    instance.settings = settings;
  }

  public static void injectViewModelFactory(final NotificationSettingsFragment instance,
      final ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
