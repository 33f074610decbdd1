// Stand-in for the help-desk chat kit's diagnostic log (the kit is not served): DependencyFactory
// builds it from the proactive messaging storage and a dispatcher, which it keeps.
package factories;

import kotlinx.coroutines.CoroutineDispatcher;
import proactive.ProactiveMessagingStorage;

public final class DiagnosticLog {
    private final ProactiveMessagingStorage storage;
    private final CoroutineDispatcher dispatcher;

    public DiagnosticLog(ProactiveMessagingStorage storage, CoroutineDispatcher dispatcher) {
        this.storage = storage;
        this.dispatcher = dispatcher;
    }
}
