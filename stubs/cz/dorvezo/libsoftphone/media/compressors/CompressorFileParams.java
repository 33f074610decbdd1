// Stand-in for the softphone SDK's files of a compression (outside code that can't be had): the source and the result.
package cz.dorvezo.libsoftphone.media.compressors;

import java.io.File;

public final class CompressorFileParams {
  public final File sourceFile;
  public final File resultFile;

  public CompressorFileParams(File sourceFile, File resultFile) {
    this.sourceFile = sourceFile;
    this.resultFile = resultFile;
  }
}
