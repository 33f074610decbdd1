// Stand-in for the softphone SDK's image compression parameters from the engine (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

public final class ImageProcessingParamsJNI {
  public int maxSizeKb;
  public int width;
  public int height;
  public int imageQuality;
  public ImageCompressionFormat[] formats = new ImageCompressionFormat[0];
}
