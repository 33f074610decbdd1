// Stand-in for the softphone SDK's audio routing before API 31 (outside code that can't be had): the speakerphone and
// Bluetooth SCO switches of AudioManager.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import androidx.annotation.NonNull;
import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

@SuppressWarnings("deprecation")
final class AudioRouteManagerApi23Impl extends AudioRouteManagerWithDeviceCallback {
  private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManagerApi23Impl.class);

  AudioRouteManagerApi23Impl(AudioManager manager, ApiListener listener) { super(manager, listener); }

  @Override protected Log log() { return LOG; }

  @Override public BluetoothWatchDetector getBluetoothWatchDetector() { return () -> false; }

  @Override public AudioRoute getRoute() {
    AudioManager am = getAudioManager();
    if (am.isBluetoothScoOn()) return AudioRoute.BluetoothSCO;
    if (am.isSpeakerphoneOn()) return AudioRoute.Speaker;
    return getRouteSetFromEnumerator().contains(AudioRoute.Headset) ? AudioRoute.Headset : AudioRoute.Receiver;
  }

  @Override public void setRoute(@NonNull AudioRoute route, boolean fromUser) {
    AudioManager am = getAudioManager();
    boolean bluetooth = route == AudioRoute.BluetoothSCO || route == AudioRoute.BluetoothA2DP;
    am.setSpeakerphoneOn(route == AudioRoute.Speaker);
    if (bluetooth) am.startBluetoothSco(); else am.stopBluetoothSco();
    am.setBluetoothScoOn(bluetooth);
    AndroidUtil.handler.post(this::notifyAudioRouteChanged);
  }
}
