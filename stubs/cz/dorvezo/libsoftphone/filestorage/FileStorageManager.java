// Stand-in for the softphone SDK's file storage (outside code that can't be had): content and file URIs read through
// the app's content resolver.
package cz.dorvezo.libsoftphone.filestorage;

import android.net.Uri;
import cz.dorvezo.ali.AndroidUtil;
import java.io.IOException;
import java.io.InputStream;

public final class FileStorageManager {
  private static final FileStorageManager INSTANCE = new FileStorageManager();

  private FileStorageManager() {}

  public static FileStorageManager getInstance() { return INSTANCE; }

  /** The content behind the URI, or null when it can't be opened. */
  public InputStream getInputStream(Uri uri) {
    try {
      return AndroidUtil.getContext().getContentResolver().openInputStream(uri);
    } catch (IOException | SecurityException e) {
      return null;
    }
  }
}
