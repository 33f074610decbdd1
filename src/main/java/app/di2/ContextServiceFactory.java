/*
 * Supplies a ContextAwareUseCase by fetching a Context on each get() and passing it to the
 * module's provideContextAwareUseCase, rejecting a null result.
 */
package app.di2;

import android.content.Context;

import drafts.ContextAwareUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<ContextAwareUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(DomainUseCaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(DomainUseCaseModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static ContextAwareUseCase proxyProvideContextService(DomainUseCaseModule instance,
      Context context) {
    // A null from provideContextAwareUseCase becomes a NullPointerException here instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideContextAwareUseCase(context));
  }

  @Override
  public ContextAwareUseCase get() {
    // The Context is fetched again on every call; nothing is cached here.
    return proxyProvideContextService(module, contextProvider.get());
  }
}
