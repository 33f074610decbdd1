// Stand-in for the softphone SDK's audio modes (outside code that can't be had), AudioManager's MODE_ values.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

public enum AudioMode {
  Invalid(AudioManager.MODE_INVALID), Normal(AudioManager.MODE_NORMAL), Ringtone(AudioManager.MODE_RINGTONE),
  InCall(AudioManager.MODE_IN_CALL), InCommunication(AudioManager.MODE_IN_COMMUNICATION),
  CallScreening(AudioManager.MODE_CALL_SCREENING);

  public final int value;

  AudioMode(int value) { this.value = value; }

  public int toAudioManagerConstant() { return value; }

  public static AudioMode fromValue(int value) {
    for (AudioMode m : values()) if (m.value == value) return m;
    return Invalid;
  }
}
