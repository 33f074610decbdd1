// Stand-in for the softphone SDK's callback of a media processing task (outside code that can't be had).
package cz.dorvezo.libsoftphone.media.data;

public interface OnMediaProcessingResult { void onResult(MediaProcessingResultData result); }
