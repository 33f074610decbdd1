/*
 * Creates a ForwardingViewModel from a NumberSettingsRepository provider. The provider is asked
 * again on every get, and newInstance wraps the result in a new view model, so callers never
 * receive the same ForwardingViewModel twice from this factory.
 */
package app.autoreply;

import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsBinderFactory implements Factory<ForwardingViewModel> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsBinderFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForwardingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsBinderFactory create(Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsBinderFactory(repositoryProvider);
  }

  public static ForwardingViewModel newInstance(NumberSettingsRepository repository) {
    return new ForwardingViewModel(repository);
  }
}
