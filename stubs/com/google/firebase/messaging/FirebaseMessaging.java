// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served on Maven
// Central). getToken answers this install's push token; deliver is the push service's side: it hands a
// message (data as key/value strings) to the app's messaging service as Firebase would, so a test or the
// start command can send a push.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** Builds the intent that starts the app's messaging service with the message's data. */
    public static Intent deliver(Context context, Map<String, String> data, String priority) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) intent.putExtra(entry.getKey(), entry.getValue());
        if (priority != null) intent.putExtra(RemoteMessage.EXTRA_PRIORITY, priority);
        context.startService(intent);
        return intent;
    }
}
