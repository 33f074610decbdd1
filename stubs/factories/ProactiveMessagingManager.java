// Stand-in for the help-desk chat kit's proactive messaging manager (the kit is not served):
// ProactiveMessagingFactory builds it from what it is given, which it keeps.
package factories;

import config.ServiceConfig;
import kotlinx.coroutines.CoroutineScope;
import storage.StorageManager;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public final class ProactiveMessagingManager {
    private final ServiceConfig serviceConfig;
    private final DiagnosticLog diagnosticLog;
    private final StorageManager storageManager;
    private final ProactiveMessagingService service;
    private final CoroutineScope scope;

    public ProactiveMessagingManager(ServiceConfig serviceConfig, DiagnosticLog diagnosticLog,
            StorageManager storageManager, ProactiveMessagingService service, CoroutineScope scope) {
        this.serviceConfig = serviceConfig;
        this.diagnosticLog = diagnosticLog;
        this.storageManager = storageManager;
        this.service = service;
        this.scope = scope;
    }
}
