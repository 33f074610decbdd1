// Stand-in for the softphone SDK's Bluetooth SCO audio link (outside code that can't be had): starts and stops the
// SCO link through AudioManager and tells the receiver; a headset connecting is heard from the system.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import cz.dorvezo.ali.AndroidUtil;

final class BluetoothSCO implements BluetoothAPI {
  interface Listener { void onBluetoothConnectionChanged(); }

  private final Listener listener;
  private final AudioManager audio = AndroidUtil.getSystemService(AudioManager.class);
  private BluetoothEventReceiver receiver;
  private boolean started;
  private boolean interrupted;

  BluetoothSCO(Listener listener) { this.listener = listener; }

  @Override public void tearDown() { stopBluetoothRoute(); receiver = null; }

  @Override public void registerReceiver(BluetoothEventReceiver r) { receiver = r; }

  @SuppressWarnings("deprecation")
  @Override public void startBluetoothRoute() {
    audio.startBluetoothSco();
    audio.setBluetoothScoOn(true);
    started = true;
    interrupted = false;
    if (receiver != null) receiver.onAudioRouteStarted();
    listener.onBluetoothConnectionChanged();
  }

  @Override public void interruptBluetoothRoute() { if (started) { stopBluetoothRoute(); interrupted = true; } }

  @Override public void restoreBluetoothRoute() { if (interrupted) startBluetoothRoute(); }

  @SuppressWarnings("deprecation")
  @Override public void stopBluetoothRoute() {
    if (!started) return;
    audio.setBluetoothScoOn(false);
    audio.stopBluetoothSco();
    started = false;
    if (receiver != null) receiver.onAudioRouteStopped();
    listener.onBluetoothConnectionChanged();
  }

  @Override public boolean isBluetoothRouteStarted() { return started; }

  @Override public boolean isBluetoothRouteInterrupted() { return interrupted; }

  @Override public boolean hasOnlyBluetoothWatch() { return false; }
}
