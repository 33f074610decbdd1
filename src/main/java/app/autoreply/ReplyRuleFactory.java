/*
 * Makes a new AutoReplyViewModel from an AutoReplyRepository provider. Each call to get fetches
 * the repository from the provider and passes it to newInstance, which only calls the constructor.
 * Building the factory through create or through the public constructor gives the same result.
 */
package app.autoreply;

import com.alleren.base.number.settings.AutoReplyViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplyRuleFactory implements Factory<AutoReplyViewModel> {
  private final Provider<AutoReplyRepository> repositoryProvider;

  public ReplyRuleFactory(Provider<AutoReplyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutoReplyViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ReplyRuleFactory create(Provider<AutoReplyRepository> repositoryProvider) {
    return new ReplyRuleFactory(repositoryProvider);
  }

  public static AutoReplyViewModel newInstance(AutoReplyRepository repository) {
    return new AutoReplyViewModel(repository);
  }
}
