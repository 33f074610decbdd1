/*
 * Builds a NumberGreetingViewModel from a NumberSettingsRepository provider. Each call to get asks
 * the provider for a repository and passes it to newInstance, which calls the constructor. A new
 * view model comes back every time, whatever scope the repository provider has.
 */
package app.autoreply;

import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsDelegateFactory implements Factory<NumberGreetingViewModel> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsDelegateFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NumberGreetingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsDelegateFactory create(
      Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsDelegateFactory(repositoryProvider);
  }

  public static NumberGreetingViewModel newInstance(NumberSettingsRepository repository) {
    return new NumberGreetingViewModel(repository);
  }
}
