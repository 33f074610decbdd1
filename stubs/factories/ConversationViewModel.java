// Stand-in for the help-desk chat kit's conversation view model (the kit is not served):
// ConversationViewModelFactory builds it from what it is given, which it keeps.
package factories;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorReporter;
import settings.SettingsStore;
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class ConversationViewModel {
    private final ProcessLifecycleEventObserver observer;
    private final CoroutineScope scope;
    private final LocaleProvider localeProvider;
    private final SessionState sessionState;
    private final SettingsStore settingsStore;
    private final ProactiveMessagingManager proactiveMessagingManager;
    private final Function0 callback;
    private final ErrorReporter errorReporter;

    public ConversationViewModel(ProcessLifecycleEventObserver observer, CoroutineScope scope,
            LocaleProvider localeProvider, SessionState sessionState, SettingsStore settingsStore,
            ProactiveMessagingManager proactiveMessagingManager, Function0 callback, ErrorReporter errorReporter) {
        this.observer = observer;
        this.scope = scope;
        this.localeProvider = localeProvider;
        this.sessionState = sessionState;
        this.settingsStore = settingsStore;
        this.proactiveMessagingManager = proactiveMessagingManager;
        this.callback = callback;
        this.errorReporter = errorReporter;
    }
}
