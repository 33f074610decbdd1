// Stand-in for the softphone SDK's listener registry (outside code that can't be had): the app registers objects that
// implement the nested interfaces, and Instance hands each event to those that take it.
package cz.dorvezo.libsoftphone.support;

import android.media.Ringtone;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.data.RegistrationState;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.network.Network;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Listeners {
  public interface OnRegistrationErrorMessage { void onRegistrationErrorMessage(String accountName, String message); }

  public interface OnRegistrationStateChanged { void onRegistrationStateChanged(String accountName, RegistrationState state); }

  public interface OnAudioRouteChanged { void onAudioRouteChanged(AudioRoute route); }

  public interface OnCallHoldStateChanged { void onCallHoldStateChanged(CallEvent call, Call.HoldStates states); }

  public interface OnNewCall { void onNewCall(CallEvent call); }

  public interface OnCallStateChanged { void onCallStateChanged(CallEvent call, Call.State state); }

  public interface OnNetworkChangeDetected { void onNetworkChangeDetected(Network network); }

  public static class AlreadyRegisteredException extends RuntimeException {}

  private final List<Object> registered = new CopyOnWriteArrayList<>();

  public void register(Object listener) {
    if (registered.contains(listener)) throw new AlreadyRegisteredException();
    registered.add(listener);
  }

  public void unregister(Object listener) { registered.remove(listener); }

  public List<Object> getRegistered() { return registered; }

  /** The ringtone played for an incoming call; null plays none. */
  public Ringtone getRingtone(CallEvent call) { return null; }
}
