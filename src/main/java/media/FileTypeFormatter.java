package media;

import android.content.Context;

import com.alleren.base.core.platform.notifications.AppOptions;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.alleren.base.number.settings.NumberSoundsAdapter;
import com.alleren.base.core.AllerenApp;

import app.autoreply.RingToneData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Names and file extensions of media types.
 */
public class FileTypeFormatter {

    /** The ringtone a number chose (a content or file URI), or the phone's default ringtone. */
    public static Uri getRingToneUri(Context context, String ringtone) {
        return ringtone == null || ringtone.isEmpty() ? android.provider.Settings.System.DEFAULT_RINGTONE_URI : Uri.parse(ringtone);
    }

    /**
     * The title the phone gives a tone, the URI's last segment when it knows none; the app's bundled
     * tones by the names the tone list shows them under.
     */
    public static String getRingtoneTitle(Context context, Uri uri) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        return NumberSoundsAdapter.resolveToneName(context, ringtone != null ? ringtone.getTitle(context) : uri.getLastPathSegment(), uri);
    }

    /**
     * The tones to choose from: the app's bundled default tone of the package named by folder (when
     * it ships one), then the phone's ringtones, or its notification sounds for texts.
     */
    public static List<RingToneData> getRingTones(RingtoneManager ringtoneManager, String folder, boolean isSms) {
        List<RingToneData> tones = new ArrayList<>();
        String bundledName = isSms ? "new_message_alert" : "default_ring_tone";
        int bundled = AllerenApp.getAppContext().getResources().getIdentifier(bundledName, "raw", folder);
        if (bundled != 0) tones.add(new RingToneData(bundledName, Uri.parse("android.resource://" + folder + "/" + bundled)));
        ringtoneManager.setType(isSms ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = ringtoneManager.getCursor();
        while (cursor != null && cursor.moveToNext()) {
            tones.add(new RingToneData(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), ringtoneManager.getRingtoneUri(cursor.getPosition())));
        }
        if (cursor != null) cursor.close();
        return tones;
    }

    /** The file extension of a media type, such as "jpg" for image/jpeg; the type itself when unknown. */
    public static String format(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension != null ? extension : mimeType;
    }

    /** True for image/gif. */
    /** Whether the file is larger than the server takes for a message (AppOptions.getMaxMediaSize). */
    public static boolean exceedsSizeLimit(File file, AppOptions options) {
        return file != null && file.length() > options.getMaxMediaSize();
    }

    /** The same for a picked item, measured through the content resolver; an unreadable item counts as fitting. */
    public static boolean uriExceedsSizeLimit(Uri uri, Context context, AppOptions options) {
        try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return fd != null && fd.getLength() > options.getMaxMediaSize();
        } catch (Exception e) {
            return false;
        }
    }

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
