package media;

import android.webkit.MimeTypeMap;

/**
 * Names and file extensions of media types.
 */
public class FileTypeFormatter {

    /** The file extension of a media type, such as "jpg" for image/jpeg; the type itself when unknown. */
    public static String format(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension != null ? extension : mimeType;
    }
}
