// Stand-in for the help-desk chat kit's session state (the kit is not served): SessionFactory
// builds it from the settings store and a scope, which it keeps.
package factories;

import kotlinx.coroutines.CoroutineScope;
import settings.SettingsStore;

public final class SessionState {
    private final SettingsStore settingsStore;
    private final CoroutineScope scope;

    public SessionState(SettingsStore settingsStore, CoroutineScope scope) {
        this.settingsStore = settingsStore;
        this.scope = scope;
    }
}
