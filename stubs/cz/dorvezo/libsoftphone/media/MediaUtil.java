// Stand-in for the softphone SDK's media file naming (outside code that can't be had).
package cz.dorvezo.libsoftphone.media;

import java.io.File;

final class MediaUtil {
  private MediaUtil() {}

  /** The source file's name with the extension given instead of its own. */
  static String generateFilenameWithExtension(String path, String extension) {
    String name = new File(path).getName();
    int dot = name.lastIndexOf('.');
    return (dot > 0 ? name.substring(0, dot) : name) + "." + extension;
  }
}
