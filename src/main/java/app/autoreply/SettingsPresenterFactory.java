/*
 * Creates a SettingsPresenter around a NumberSettingsRepository from a provider. Each call to get
 * asks the provider again and builds a new presenter through newInstance, and callers that already
 * hold a repository can call newInstance directly to skip the provider.
 */
package app.autoreply;

import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsPresenterFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsPresenterFactory create(
      Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsPresenterFactory(repositoryProvider);
  }

  public static SettingsPresenter newInstance(NumberSettingsRepository repository) {
    return new SettingsPresenter(repository);
  }
}
