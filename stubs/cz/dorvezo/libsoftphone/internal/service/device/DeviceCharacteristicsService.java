// Stand-in for the softphone SDK's device characteristics service type (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.device;

import androidx.annotation.NonNull;
import cz.dorvezo.commons.ref.Eventual;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface DeviceCharacteristicsService extends SDKServices.Service {
  enum ResolvedDeviceType { Phone, Tablet, ProbablyPhone, ProbablyTablet }

  enum UserSetDeviceType { Phone, Tablet }

  void clearUserOverride();

  void reportDeviceTypeToTracking();

  @NonNull Eventual<ResolvedDeviceType> resolveDeviceType();

  void setUserOverride(@NonNull UserSetDeviceType deviceType);
}
