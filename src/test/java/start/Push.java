package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

import java.util.Map;
import java.util.UUID;

/**
 * The push service's side, which the device lacks (Firebase Cloud Messaging's servers and Google Play services, which
 * hands a push to the app): a message with the given data is broadcast, as Play services broadcasts a high-priority
 * message, to the FCM library's receiver, which starts the app's messaging service with it.
 */
public final class Push {
    private Push() {
    }

    /** Broadcasts the message; the start's loop runs the service that the library starts. */
    public static void send(Context context, Map<String, String> data) {
        RemoteMessage message = new RemoteMessage.Builder(context.getPackageName()).setMessageId(UUID.randomUUID().toString()).setData(data).build();
        context.sendBroadcast(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("google.delivered_priority", "high"));
    }

    /** Sends the message and runs the messaging service that the library starts, until it has handled it (on its own thread) and stopped. */
    public static Service deliver(Context context, Map<String, String> data) throws Exception {
        Application app = (Application) context.getApplicationContext();
        send(app, data);
        long end = System.currentTimeMillis() + 10_000;
        Intent start = null;
        while (start == null || !"com.google.firebase.MESSAGING_EVENT".equals(start.getAction())) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("the push started no messaging service");
            shadowOf(Looper.getMainLooper()).idle();
            start = shadowOf(app).getNextStartedService();
            if (start == null) Thread.sleep(10);
        }
        Service service = Robolectric.buildService(Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start)
                .create().startCommand(0, 1).get();
        while (!shadowOf(service).isStoppedBySelf()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("the messaging service did not finish the push");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return service;
    }
}
