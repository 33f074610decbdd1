/*
 * Builds ConversationViewModel instances for Dagger from eight injected providers. The constructor
 * and create() only store the providers, and no provider is queried until get() runs. Each get()
 * call takes one value from every provider, casts it to its concrete type and passes all eight, in
 * a fixed order, to newConversationViewModel, which calls the view model constructor. Callers that
 * already hold the eight dependencies can call newConversationViewModel directly and skip the
 * providers.
 */
package factories;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

import reporting.ErrorReporter;

import settings.SettingsStore;

import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class ConversationViewModelFactory implements Factory {
  /**
   * The providers are raw types, so every value they yield is cast in get(). A provider that
   * yields the wrong type fails there with a ClassCastException, not when the factory is built.
   */
  private final Provider lifecycleObserverProvider;

  private final Provider scopeProvider;

  private final Provider localeProviderProvider;

  private final Provider sessionStateProvider;

  private final Provider settingsStoreProvider;

  private final Provider proactiveMessagingManagerProvider;

  private final Provider callbackProvider;

  private final Provider errorReporterProvider;

  public ConversationViewModelFactory(Provider lifecycleObserverProvider,
      Provider scopeProvider, Provider localeProviderProvider, Provider sessionStateProvider,
      Provider settingsStoreProvider, Provider proactiveMessagingManagerProvider,
      Provider callbackProvider, Provider errorReporterProvider) {
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.scopeProvider = scopeProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.proactiveMessagingManagerProvider = proactiveMessagingManagerProvider;
    this.callbackProvider = callbackProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static ConversationViewModelFactory create(Provider lifecycleObserverProvider,
      Provider scopeProvider, Provider localeProviderProvider, Provider sessionStateProvider,
      Provider settingsStoreProvider, Provider proactiveMessagingManagerProvider,
      Provider callbackProvider, Provider errorReporterProvider) {
    return new ConversationViewModelFactory(lifecycleObserverProvider, scopeProvider,
        localeProviderProvider, sessionStateProvider, settingsStoreProvider,
        proactiveMessagingManagerProvider, callbackProvider, errorReporterProvider);
  }

  /**
   * The arguments are forwarded unchanged and in the same order to the ConversationViewModel
   * constructor, observer first and errorReporter last. Adding, removing or reordering a
   * constructor parameter requires the same change here, in get() and in both factory signatures.
   */
  public static ConversationViewModel newConversationViewModel(ProcessLifecycleEventObserver observer,
      CoroutineScope scope, LocaleProvider localeProvider, SessionState sessionState, SettingsStore settingsStore,
      ProactiveMessagingManager proactiveMessagingManager, Function0 callback, ErrorReporter errorReporter) {
    return new ConversationViewModel(observer, scope, localeProvider, sessionState, settingsStore,
        proactiveMessagingManager, callback, errorReporter);
  }

  /**
   * Builds a new view model on every call. Whether its dependencies are shared with other
   * instances depends only on how each provider is scoped.
   */
  @Override
  public ConversationViewModel get() {
    return newConversationViewModel((ProcessLifecycleEventObserver) lifecycleObserverProvider.get(),
        (CoroutineScope) scopeProvider.get(), (LocaleProvider) localeProviderProvider.get(),
        (SessionState) sessionStateProvider.get(), (SettingsStore) settingsStoreProvider.get(),
        (ProactiveMessagingManager) proactiveMessagingManagerProvider.get(),
        (Function0) callbackProvider.get(), (ErrorReporter) errorReporterProvider.get());
  }
}
