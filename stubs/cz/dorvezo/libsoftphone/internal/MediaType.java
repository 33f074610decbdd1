// Stand-in for the softphone SDK's kinds of media (outside code that can't be had), from a MIME type.
package cz.dorvezo.libsoftphone.internal;

public enum MediaType {
  IMAGE, VIDEO, AUDIO, OTHER;

  public static MediaType fromMimeType(String mimeType) {
    if (mimeType == null) return OTHER;
    if (mimeType.startsWith("image/")) return IMAGE;
    if (mimeType.startsWith("video/")) return VIDEO;
    if (mimeType.startsWith("audio/")) return AUDIO;
    return OTHER;
  }
}
