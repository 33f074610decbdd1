/*
 * Outgoing messages follow one path. newEvent builds a local outgoing row, a send method saves it,
 * and deliver posts it through the API and copies the server's id, state and timestamp onto it
 * before saving it again. Media goes through fileRepository.upload first, and the returned URL
 * rides in the payload. sendText and update each start a bare thread, while sendMedia runs on the
 * caller's thread. The instance holds only its context, API service and file repository, so one
 * instance can serve many conversations.
 */
package sending;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.entities.SMSPayload;
import com.alleren.base.repository.http.json.SingleItemResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import retrofit2.Response;

/**
 * Sends the messages of a conversation: each is saved at once as a temporary outgoing event
 * ("TMPSMS_" id, state "client_sending") so it shows in the thread, then posted to the server;
 * the server's answer replaces it (same local row), or it is marked "client_failed".
 * Callers name it sending./messaging./messagequeue./device./app.device./settings.DeviceSettings.
 */
public class DeviceSettings {
    private static final String TAG = "MessageSender";
    private final Context context;
    private final BaseApiService api;
    private final FileRepository fileRepository;

    public DeviceSettings(Context context, BaseApiService api, FileRepository fileRepository) {
        this.context = context;
        this.api = api;
        this.fileRepository = fileRepository;
    }

    /** Saves and sends a text; runs the request on its own thread. */
    public Event sendText(Conversation conversation, String text, String number) {
        // The temporary event is saved before the thread starts, so the message shows even if the
        // request never returns.
        Event event = newEvent(conversation, number);
        event.setText(text);
        EventsDBTransaction.save(event, true);
        // deliver blocks on the network call, so it runs off the caller's thread. The returned
        // event is the same object that the thread later updates.
        new Thread(() -> deliver(event, null)).start();
        return event;
    }

    public Event sendReply(Conversation conversation, String text, String number) {
        return sendText(conversation, text, number);
    }

    public Event queueText(Conversation conversation, String text, String number) {
        return sendText(conversation, text, number);
    }

    public void queueImage(Conversation conversation, String number, String mimeType, Uri uri) {
        // Runs on a new thread because sendMedia blocks while it copies and uploads. The path is
        // null, so the Uri is always copied.
        new Thread(() -> sendMedia(conversation, number, mimeType, null, uri)).start();
    }

    /** Sends a file (path) or a content Uri (copied to a file first); blocks: call off the main thread. */
    public void sendMedia(Conversation conversation, String number, String mimeType, String path, Uri uri) {
        Event event = newEvent(conversation, number);
        event.setMediaType(mimeType);
        try {
            // A given path is used as it is; otherwise the content is copied into the cache so the
            // upload has a plain file.
            event.setLocalFileLocation(path != null ? path : copy(uri));
        } catch (Exception e) {
            Log.d(TAG, "cannot read " + uri, e);
            // The event has not been saved yet, so the save in fail is its first write and it
            // appears already failed.
            fail(event);
            return;
        }
        EventsDBTransaction.save(event, true);
        // The upload comes after the save, so the message shows as sending while the file goes up.
        // A null URL marks the event failed.
        String url = fileRepository.upload(event.getLocalFileLocation(), mimeType, true);
        if (url == null) fail(event);
        else deliver(event, url);
    }

    /** Sends a failed message again. */
    public void update(Event event) {
        // Only failed events are resent. For a sending or delivered event this does nothing, so a
        // message is not posted twice.
        if (event == null || !"client_failed".equals(event.getState())) return;
        event.setState("client_sending");
        EventsDBTransaction.save(event, true);
        new Thread(() -> {
            // A media event whose upload succeeded keeps its URL, so only an event without one
            // uploads its local file again. Text events have neither and go straight to deliver.
            String url = event.getUrl();
            if (url == null && event.getLocalFileLocation() != null) {
                url = fileRepository.upload(event.getLocalFileLocation(), event.getMediaType(), true);
                if (url == null) { fail(event); return; }
            }
            deliver(event, url);
        }).start();
    }

    private Event newEvent(Conversation conversation, String number) {
        Event event = new Event();
        // The TMPSMS_ prefix and a random UUID keep the local id unique until deliver replaces it
        // with the server's id.
        event.setId("TMPSMS_" + UUID.randomUUID());
        event.setAcc(conversation.getAccId());
        // A conversation without a type sends as SMS.
        event.setType(conversation.getType() == null ? Event.Type.Sms : conversation.getType());
        event.setNumber(number);
        event.setPhone(conversation.getPhoneId());
        event.setOtherNumber(conversation.getOtherNumber());
        event.setConversationId(conversation.getConversationId());
        event.setDirection(Event.Direction.Outgoing);
        event.setIsRead(true);
        event.setState("client_sending");
        event.setTimestamp(System.currentTimeMillis());
        return event;
    }

    private void deliver(Event event, String url) {
        // The URL is set before the request, so a failed event keeps it and update can resend it
        // without uploading again.
        event.setUrl(url);
        try {
            Response<SingleItemResponse<Event>> response =
                    api.sendSms(new SMSPayload(event.getNumber(), event.getOtherNumber(), event.getText(), url)).execute();
            // An HTTP error, an empty body or a body without data all count as failure.
            Event sent = response.isSuccessful() && response.body() != null ? response.body().getData() : null;
            if (sent == null) { fail(event); return; }
            // The server's values overwrite the temporary ones in place, on the same object that
            // the caller holds.
            event.setId(sent.getId());
            event.setState(sent.getState());
            event.setTimestamp(sent.getTimestamp());
            EventsDBTransaction.save(event, true);
            // the conversation list shows a thread's latest message (as the first sync sets it)
            Conversation conversation = ConversationsDBTransaction.findById(event.getConversationId(), event.getPhone());
            if (conversation != null) ConversationsDBTransaction.saveLatestEvent(conversation, event);
        } catch (Exception e) {
            // Any exception, from the request or from the database, marks the event failed instead
            // of escaping the thread.
            Log.d(TAG, "send failed", e);
            fail(event);
        }
    }

    private void fail(Event event) {
        // update looks for this state to decide what to resend.
        event.setState("client_failed");
        EventsDBTransaction.save(event, true);
    }

    private String copy(Uri uri) throws Exception {
        // A random name in the cache folder lets several copies run at once without clashing.
        File file = new File(context.getCacheDir(), "send_" + UUID.randomUUID());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the stream ends. A null stream from the resolver throws
            // here, and sendMedia turns that into a failed event.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }
}
