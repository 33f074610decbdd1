/*
 * Supplies a MarketingStatusUseCase by calling the module's provideMarketingStatusUseCase with an
 * AccountManager, a TOSApiManager and a DispatchersProvider. Each of these is pulled from its
 * provider at get() time. The constructor and create only capture the providers, and the instance
 * is not kept after it is returned.
 */
package app.di2;

import com.alleren.base.landing.signup.tos.MarketingStatusUseCase;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.http.apis.TOSApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class MarketingStatusUseCaseFactory implements Factory<MarketingStatusUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the TOSApiManager, the module's second argument.
   */
  private final Provider<TOSApiManager> tosApiManagerProvider;

  /**
   * sessionProvider yields the DispatchersProvider passed last.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public MarketingStatusUseCaseFactory(DomainUseCaseModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<TOSApiManager> tosApiManagerProvider, Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.tosApiManagerProvider = tosApiManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MarketingStatusUseCaseFactory create(DomainUseCaseModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<TOSApiManager> tosApiManagerProvider, Provider<DispatchersProvider> sessionProvider) {
    return new MarketingStatusUseCaseFactory(module, accountManagerProvider, tosApiManagerProvider, sessionProvider);
  }

  /**
   * Usable without providers when all three values are at hand. It still rejects a null result.
   */
  public static MarketingStatusUseCase proxyProvideMarketingStatusUseCase(
      DomainUseCaseModule instance, AccountManager accountManager, TOSApiManager tosApiManager,
      DispatchersProvider session) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingStatusUseCase(accountManager, tosApiManager, session));
  }

  @Override
  public MarketingStatusUseCase get() {
    // Arguments are resolved left to right. An exception from an earlier provider means the later
    // ones and the module are not called.
    return proxyProvideMarketingStatusUseCase(module, accountManagerProvider.get(), tosApiManagerProvider.get(), sessionProvider.get());
  }
}
