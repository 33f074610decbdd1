// Stand-in for the softphone SDK's file helpers (outside code that can't be had).
package cz.dorvezo.libsoftphone.filestorage;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtil {
  private FileUtil() {}

  /** Copies the stream whole, then closes both. */
  public static void copy(InputStream in, OutputStream out) throws IOException {
    try (InputStream i = in; OutputStream o = out) {
      byte[] buf = new byte[8192];
      for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
    }
  }

  public static void savePhoto(Bitmap bitmap, File file) throws IOException {
    try (OutputStream out = new FileOutputStream(file)) {
      if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("could not encode " + file);
    }
  }

  public static String getFileExtension(String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
  }

  public static String getMimeType(String fileName) {
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileName));
  }
}
