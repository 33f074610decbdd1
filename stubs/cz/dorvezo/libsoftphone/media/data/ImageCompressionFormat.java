// Stand-in for the softphone SDK's image formats (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

public enum ImageCompressionFormat { JPEG, WEBP, PNG }
