// Stand-in for the softphone SDK's list of devices of known type (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.device;

import java.util.Map;

public interface KnownDeviceTypeProvider {
  Map<HardwareDeviceDescriptor, HardwareDeviceDetector.DeviceType> getKnownDeviceTypes();
}
