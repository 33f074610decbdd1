package factories;

import Xc.M_2;

import Cc.a_2;

import hc.d_2;

import kotlin.jvm.functions.Function0;

import reporting.ErrorReporter;

import settings.SettingsStore;

import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;
import zendesk.core.ui.android.internal.local.LocaleProvider;

/**
 * Builds a new ConversationViewModel on each get call. Each of the eight providers is read once
 * per call.
 */
public final class ConversationViewModelFactory implements d_2 {
  private final a_2 lifecycleObserverProvider;

  private final a_2 scopeProvider;

  private final a_2 localeProviderProvider;

  private final a_2 sessionStateProvider;

  private final a_2 settingsStoreProvider;

  private final a_2 proactiveMessagingManagerProvider;

  private final a_2 callbackProvider;

  private final a_2 errorReporterProvider;

  /**
   * Providers come in the same order as the view model's constructor arguments. Swapping two of
   * them surfaces as a ClassCastException in get.
   */
  public ConversationViewModelFactory(a_2 lifecycleObserverProvider,
      a_2 scopeProvider, a_2 localeProviderProvider, a_2 sessionStateProvider,
      a_2 settingsStoreProvider, a_2 proactiveMessagingManagerProvider,
      a_2 callbackProvider, a_2 errorReporterProvider) {
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.scopeProvider = scopeProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.proactiveMessagingManagerProvider = proactiveMessagingManagerProvider;
    this.callbackProvider = callbackProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static ConversationViewModelFactory create(a_2 lifecycleObserverProvider,
      a_2 scopeProvider, a_2 localeProviderProvider, a_2 sessionStateProvider,
      a_2 settingsStoreProvider, a_2 proactiveMessagingManagerProvider,
      a_2 callbackProvider, a_2 errorReporterProvider) {
    return new ConversationViewModelFactory(lifecycleObserverProvider, scopeProvider,
        localeProviderProvider, sessionStateProvider, settingsStoreProvider,
        proactiveMessagingManagerProvider, callbackProvider, errorReporterProvider);
  }

  /**
   * Builds the view model directly for callers that already hold all eight dependencies.
   */
  public static ConversationViewModel newConversationViewModel(ProcessLifecycleEventObserver observer,
      M_2 scope, LocaleProvider localeProvider, SessionState sessionState, SettingsStore settingsStore,
      ProactiveMessagingManager proactiveMessagingManager, Function0 callback, ErrorReporter errorReporter) {
    return new ConversationViewModel(observer, scope, localeProvider, sessionState, settingsStore,
        proactiveMessagingManager, callback, errorReporter);
  }

  @Override
  public ConversationViewModel get() {
    // Casts follow parameter order: observer, scope, locale, session state, settings store,
    // messaging manager, callback, error reporter. The callback is cast to raw Function0, so its
    // return type is not checked.
    return newConversationViewModel((ProcessLifecycleEventObserver) lifecycleObserverProvider.get(),
        (M_2) scopeProvider.get(), (LocaleProvider) localeProviderProvider.get(),
        (SessionState) sessionStateProvider.get(), (SettingsStore) settingsStoreProvider.get(),
        (ProactiveMessagingManager) proactiveMessagingManagerProvider.get(),
        (Function0) callbackProvider.get(), (ErrorReporter) errorReporterProvider.get());
  }
}
