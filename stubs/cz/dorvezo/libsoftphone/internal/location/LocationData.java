// Stand-in for the softphone SDK's location fix (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

public final class LocationData implements LocationUpdate {
  public final double latitude;
  public final double longitude;
  public final float accuracy;

  public LocationData(double latitude, double longitude, float accuracy) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
  }

  @Override public String toString() { return "LocationData(" + latitude + ", " + longitude + " ±" + accuracy + ")"; }
}
