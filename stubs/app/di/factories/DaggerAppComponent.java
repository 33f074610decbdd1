// Stand-in for the help-desk chat kit's proactive messaging module (the kit is not served): what
// the module's dependency factories ask it to provide.
package app.di.factories;

import android.content.Context;

import app.config.StorageConfig;
import app.proactive.ProactiveSettings;
import app.storage.ProactiveMessagingStorage;
import kotlin.jvm.functions.Function0;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public interface DaggerAppComponent {
    ProactiveMessagingService proactiveMessagingService(ProactiveSettings settings);

    ProactiveMessagingStorage proactiveMessagingStorage(Context context, StorageConfig config);

    Function0 proactiveMessagingFunction();
}
