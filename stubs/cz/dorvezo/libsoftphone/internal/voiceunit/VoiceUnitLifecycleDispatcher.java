// Stand-in for the softphone SDK's fan-out of a voice unit's lifecycle to its parts (outside code that can't be had):
// parts hear create, start and resume in the order added, pause, stop and destroy in reverse.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class VoiceUnitLifecycleDispatcher implements VoiceUnitLifecycle {
  private final List<VoiceUnitLifecycle> parts = new CopyOnWriteArrayList<>();

  void addVoiceUnitLifecycle(VoiceUnitLifecycle part) { parts.add(part); }

  void removeVoiceUnitLifecycle(VoiceUnitLifecycle part) { parts.remove(part); }

  private void forward(Consumer<VoiceUnitLifecycle> step) { for (VoiceUnitLifecycle p : parts) step.accept(p); }

  private void backward(Consumer<VoiceUnitLifecycle> step) {
    List<VoiceUnitLifecycle> reversed = new ArrayList<>(parts);
    Collections.reverse(reversed);
    for (VoiceUnitLifecycle p : reversed) step.accept(p);
  }

  @Override public void onCreate() { forward(VoiceUnitLifecycle::onCreate); }

  @Override public void onStart() { forward(VoiceUnitLifecycle::onStart); }

  @Override public void onResume() { forward(VoiceUnitLifecycle::onResume); }

  @Override public void onPause() { backward(VoiceUnitLifecycle::onPause); }

  @Override public void onStop() { backward(VoiceUnitLifecycle::onStop); }

  @Override public void onDestroy() { backward(VoiceUnitLifecycle::onDestroy); }
}
