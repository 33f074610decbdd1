/*
 * Produces a NumberComponent around a NumberSettingsRepository taken from a provider. Each call to
 * get resolves the provider and builds a new component through newInstance, and create simply
 * wraps the public constructor, so both ways of building the factory behave the same.
 */
package app.autoreply;

import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsControllerFactory implements Factory<NumberComponent> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsControllerFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NumberComponent get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsControllerFactory create(
      Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsControllerFactory(repositoryProvider);
  }

  public static NumberComponent newInstance(NumberSettingsRepository repository) {
    return new NumberComponent(repository);
  }
}
