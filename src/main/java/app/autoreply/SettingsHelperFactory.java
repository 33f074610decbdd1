/*
 * Makes a SettingsHelper from a NumberSettingsRepository provider. Each call to get resolves the
 * provider and passes the repository to newInstance, which only calls the constructor, so the
 * factory keeps no helper and each call returns a new one.
 */
package app.autoreply;

import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsHelperFactory implements Factory<SettingsHelper> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  public SettingsHelperFactory(Provider<NumberSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsHelper get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsHelperFactory create(Provider<NumberSettingsRepository> repositoryProvider) {
    return new SettingsHelperFactory(repositoryProvider);
  }

  public static SettingsHelper newInstance(NumberSettingsRepository repository) {
    return new SettingsHelper(repository);
  }
}
