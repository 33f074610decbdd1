// Stand-in for the softphone SDK's kinds of tracking data (outside code that can't be had).
package cz.dorvezo.libsoftphone.tracking;

public enum TrackingType {
  Event("event"), Exception("exception");

  public final String value;

  TrackingType(String value) { this.value = value; }
}
