/*
 * Builds a CallRoutingViewModel from a NumberSettingsRepository provider. Each call to get asks
 * the provider for a repository and hands it to newInstance, which calls the constructor. Every
 * call therefore returns a new view model, and whether the repository is shared depends on the
 * provider's scope.
 */
package app.autoreply;

import com.alleren.base.number.settings.CallRoutingViewModel;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsAdapterFactory implements Factory<CallRoutingViewModel> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsAdapterFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CallRoutingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsAdapterFactory create(
      Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsAdapterFactory(repositoryProvider);
  }

  public static CallRoutingViewModel newInstance(NumberSettingsRepository repository) {
    return new CallRoutingViewModel(repository);
  }
}
