// Stand-in for the softphone SDK's thumbnail bounds from the engine (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

public final class ThumbnailParamsJNI {
  public int width;
  public int height;
}
