// Stand-in for the softphone SDK's description of a media file the engine hands over (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

public final class MediaInfoJNI {
  public static final class SourceDescriptor {
    public final String path;

    public SourceDescriptor(String path) { this.path = path; }
  }

  public final SourceDescriptor sourceDescriptor;

  public MediaInfoJNI(String path) { sourceDescriptor = new SourceDescriptor(path); }
}
