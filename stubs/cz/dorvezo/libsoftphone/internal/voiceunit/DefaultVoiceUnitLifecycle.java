// Stand-in for the softphone SDK's voice unit lifecycle whose steps do nothing unless overridden (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

public interface DefaultVoiceUnitLifecycle extends VoiceUnitLifecycle {
  @Override default void onCreate() {}

  @Override default void onStart() {}

  @Override default void onResume() {}

  @Override default void onPause() {}

  @Override default void onStop() {}

  @Override default void onDestroy() {}
}
