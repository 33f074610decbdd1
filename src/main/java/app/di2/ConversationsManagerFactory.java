/*
 * Supplies a ConversationsUseCase built by DomainUseCaseModule.provideConversationsUseCase from a
 * ConversationsRepository and a DispatchersProvider. get() resolves the repository first, then the
 * dispatchers, and the static method forwards both to the module, throwing NullPointerException on
 * a null result.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.ConversationsRepository;
import sendmessage.ConversationsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;

public final class ConversationsManagerFactory implements Factory<ConversationsUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<ConversationsRepository> repositoryProvider;

  /**
   * Yields the DispatchersProvider that the module receives as its second argument.
   */
  private final Provider<DispatchersProvider> notifierProvider;

  public ConversationsManagerFactory(DomainUseCaseModule module,
      Provider<ConversationsRepository> repositoryProvider,
      Provider<DispatchersProvider> notifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  public static ConversationsManagerFactory create(DomainUseCaseModule module,
      Provider<ConversationsRepository> repositoryProvider,
      Provider<DispatchersProvider> notifierProvider) {
    return new ConversationsManagerFactory(module, repositoryProvider, notifierProvider);
  }

  public static ConversationsUseCase provideConversationsManager(DomainUseCaseModule module,
      ConversationsRepository repository, DispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideConversationsUseCase(repository, dispatchersProvider));
  }

  @Override
  public ConversationsUseCase get() {
    // Both providers are queried on every call; this factory keeps no instance between calls.
    return provideConversationsManager(module, repositoryProvider.get(), notifierProvider.get());
  }
}
