// Stand-in for the softphone SDK's result of a media processing task (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

import java.io.File;

public final class MediaProcessingResultData {
  public final boolean success;
  public final File file;
  public final String filename;

  private MediaProcessingResultData(boolean success, File file, String filename) {
    this.success = success;
    this.file = file;
    this.filename = filename;
  }

  public static MediaProcessingResultData success(File file, String filename) { return new MediaProcessingResultData(true, file, filename); }

  public static MediaProcessingResultData failure() { return new MediaProcessingResultData(false, null, null); }
}
