// Stand-in for the softphone SDK's lifecycle of a voice unit part (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

public interface VoiceUnitLifecycle {
  void onCreate();

  void onStart();

  void onResume();

  void onPause();

  void onStop();

  void onDestroy();
}
