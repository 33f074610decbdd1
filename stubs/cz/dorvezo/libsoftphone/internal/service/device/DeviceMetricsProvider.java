// Stand-in for the softphone SDK's screen metrics source (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.device;

public interface DeviceMetricsProvider {
  boolean isScreenLayoutLarge();
}
