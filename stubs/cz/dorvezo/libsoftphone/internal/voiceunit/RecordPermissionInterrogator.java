// Stand-in for the softphone SDK's check that the microphone may record now (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.libsoftphone.permission.PermissionCallback;

public interface RecordPermissionInterrogator {
  boolean canRecordAudio(PermissionCallback callback);

  void recordingStopped();
}
