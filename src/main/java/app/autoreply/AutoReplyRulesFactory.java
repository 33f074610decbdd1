/*
 * Builds an AutoReplyRepository from two providers, one for BaseApiManager and one for
 * AutoReplyRulesDBTransaction. Each call to get asks both providers for an instance and passes
 * them to newInstance, so every call creates a new repository. Whether those dependencies are
 * shared between repositories depends on how the providers are scoped.
 */
package app.autoreply;

import com.alleren.base.repository.database.AutoReplyRulesDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoReplyRulesFactory implements Factory<AutoReplyRepository> {
  private final Provider<BaseApiManager> managerProvider;

  private final Provider<AutoReplyRulesDBTransaction> transactionProvider;

  public AutoReplyRulesFactory(Provider<BaseApiManager> managerProvider,
      Provider<AutoReplyRulesDBTransaction> transactionProvider) {
    this.managerProvider = managerProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public AutoReplyRepository get() {
    return newInstance(managerProvider.get(), transactionProvider.get());
  }

  public static AutoReplyRulesFactory create(Provider<BaseApiManager> managerProvider,
      Provider<AutoReplyRulesDBTransaction> transactionProvider) {
    return new AutoReplyRulesFactory(managerProvider, transactionProvider);
  }

  /**
   * Needs no providers and only calls the constructor; get also builds its repository through
   * here.
   */
  public static AutoReplyRepository newInstance(BaseApiManager manager,
      AutoReplyRulesDBTransaction transaction) {
    return new AutoReplyRepository(manager, transaction);
  }
}
