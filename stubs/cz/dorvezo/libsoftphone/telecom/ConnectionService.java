// Stand-in for the softphone SDK's telecom ConnectionService (outside code that can't be had):
// the Android ConnectionService the app's own service extends; calls run through Instance. The running
// service is the instance; it hands the call's audio state to the callbacks registered with it, and a
// route set through it goes to the engine's audio.
package cz.dorvezo.libsoftphone.telecom;

import android.telecom.CallAudioState;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionService extends android.telecom.ConnectionService {
  public interface AudioStateCallback { void onCallAudioStateChanged(CallAudioState state); }

  private static ConnectionService instance;
  private final List<AudioStateCallback> callbacks = new CopyOnWriteArrayList<>();
  private CallAudioState audioState;

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
  }

  @Override public void onDestroy() {
    if (instance == this) instance = null;
    super.onDestroy();
  }

  public static boolean hasInstance() { return instance != null; }

  public static ConnectionService getInstance() { return instance; }

  public void registerAudioStateCallback(AudioStateCallback callback) { callbacks.add(callback); }

  public void unregisterAudioStateCallback(AudioStateCallback callback) { callbacks.remove(callback); }

  public CallAudioState getCallAudioState() { return audioState; }

  public AudioRoute getCurrentAudioRoute() {
    if (audioState == null) return AudioRoute.Receiver;
    switch (audioState.getRoute()) {
      case CallAudioState.ROUTE_SPEAKER: return AudioRoute.Speaker;
      case CallAudioState.ROUTE_WIRED_HEADSET: return AudioRoute.Headset;
      case CallAudioState.ROUTE_BLUETOOTH: return AudioRoute.BluetoothSCO;
      default: return AudioRoute.Receiver;
    }
  }

  /** Routes the call's audio: the connection's audio state changes and the callbacks hear of it. */
  public void setRoute(AudioRoute route) {
    int r = route == AudioRoute.Speaker ? CallAudioState.ROUTE_SPEAKER
        : route == AudioRoute.Headset ? CallAudioState.ROUTE_WIRED_HEADSET
        : route == AudioRoute.BluetoothSCO || route == AudioRoute.BluetoothA2DP ? CallAudioState.ROUTE_BLUETOOTH
        : CallAudioState.ROUTE_EARPIECE;
    audioState = new CallAudioState(false, r, CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER | r);
    for (AudioStateCallback c : callbacks) c.onCallAudioStateChanged(audioState);
  }
}
