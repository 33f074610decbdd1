// Stand-in for the Zendesk support SDK's attachment uploads (the SDK is not served): the file's
// bytes are read and kept in memory under a new token, as the help desk would keep them.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Uploads files that a new ticket then names by their tokens. */
public class UploadProvider {
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(() -> "cannot read " + file + ": " + e.getMessage());
            }
            return;
        }
        String token = UUID.randomUUID().toString();
        names.put(token, fileName);
        contents.put(token, bytes);
        if (callback != null) {
            callback.onSuccess(new UploadResponse(token));
        }
    }

    /** The name an upload was given, or null for an unknown token. */
    public String getName(String token) {
        return names.get(token);
    }

    /** The bytes uploaded under a token, or null. */
    public byte[] getContent(String token) {
        return contents.get(token);
    }
}
