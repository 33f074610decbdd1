// Stand-in for the softphone SDK's audio routes from the system's output devices (outside code that can't be had):
// the phone's receiver and speaker, and each headset or Bluetooth device connected.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import java.util.HashSet;

public interface AudioRouteEnumeratorApi23 extends AudioRouteEnumerator {
  @Override default HashSet<AudioRoute> getAvailableRouteSet(AudioManager manager) {
    HashSet<AudioRoute> routes = new HashSet<>();
    routes.add(AudioRoute.Receiver);
    routes.add(AudioRoute.Speaker);
    for (AudioDeviceInfo d : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
      AudioRoute r = AudioRoute.fromAudioDeviceInfo(d);
      if (r != AudioRoute.Unselected) routes.add(r);
    }
    return routes;
  }
}
