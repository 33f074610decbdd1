package media;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.alleren.base.core.AllerenApp;

import java.io.File;

/**
 * Names and file extensions of media types.
 */
public class FileTypeFormatter {

    /** The file extension of a media type, such as "jpg" for image/jpeg; the type itself when unknown. */
    public static String format(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension != null ? extension : mimeType;
    }

    /** True for image/gif. */
    public static boolean isGifType(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    /** Bytes held in the app's cache folder. */
    public static long getCacheSize() {
        return sizeOf(AllerenApp.getAppContext().getCacheDir());
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    /** A new file path for an audio recording, in the cache folder. */
    public static String createAudioFilePath() {
        return new File(AllerenApp.getAppContext().getCacheDir(), "audio_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
    }

    /** A new file for a video recording, in the cache folder. */
    public static File newVideoFile() {
        return new File(AllerenApp.getAppContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
    }

    /** The file path of a file: URI; null for any other URI. */
    public static String getPath(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
