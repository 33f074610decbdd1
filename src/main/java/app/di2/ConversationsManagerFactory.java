package app.di2;

import Cc.a_2;
import com.alleren.base.repository.ConversationsRepository;
import conversations.ConversationsUseCase;
import hc.d_2;
import hc.h_2;
import threading.DispatchersProvider;

/**
 * Yields a ConversationsUseCase built from the repository and dispatchers. Both providers are
 * resolved on every get(), the repository first, and nothing is cached.
 */
public final class ConversationsManagerFactory implements d_2<ConversationsUseCase> {
  private final DomainUseCaseModule module;

  private final a_2<ConversationsRepository> repositoryProvider;

  /**
   * Despite its name, this field supplies the DispatchersProvider passed to the module, not a
   * notifier.
   */
  private final a_2<DispatchersProvider> notifierProvider;

  public ConversationsManagerFactory(DomainUseCaseModule module,
      a_2<ConversationsRepository> repositoryProvider,
      a_2<DispatchersProvider> notifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  public static ConversationsManagerFactory create(DomainUseCaseModule module,
      a_2<ConversationsRepository> repositoryProvider,
      a_2<DispatchersProvider> notifierProvider) {
    return new ConversationsManagerFactory(module, repositoryProvider, notifierProvider);
  }

  public static ConversationsUseCase provideConversationsManager(DomainUseCaseModule module,
      ConversationsRepository repository, DispatchersProvider dispatchersProvider) {
    return h_2.f(module.provideConversationsUseCase(repository, dispatchersProvider));
  }

  @Override
  public ConversationsUseCase get() {
    return provideConversationsManager(module, repositoryProvider.get(), notifierProvider.get());
  }
}
