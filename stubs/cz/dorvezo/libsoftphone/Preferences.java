// Stand-in for the softphone SDK's runtime preferences (outside code that can't be had): named values read and set by the app.
package cz.dorvezo.libsoftphone;

public class Preferences {
  public interface Factory {}

  public static class Value<T> {
    private T value;

    Value(T initial) { value = initial; }

    public T get() { return value; }

    public void set(T v) { value = v; }
  }

  public final Value<Boolean> trafficLogging = new Value<>(true);
  public final Value<String> callIntegrationMode = new Value<>("none");
  public final Value<String> incomingCallsMode = new Value<>("always");
  public final Value<Boolean> proximitySensorLock = new Value<>(true);
  public final Value<Boolean> strictAudioRoutePriorityLists = new Value<>(false);
}
