// Stand-in for the softphone SDK's hardware device detector type (outside code that can't be had); create() builds the
// SDK's own HardwareDeviceDetectorImpl over this device.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import java.util.Collections;

public interface HardwareDeviceDetector {
  enum DeviceType { Phone, Tablet }

  enum DetectionResult {
    Detected, PossiblyDetected, NotDetected;

    public boolean areWeCertain() { return this != PossiblyDetected; }
  }

  DetectionResult detectDevice(@NonNull DeviceType deviceType);

  static HardwareDeviceDetector create(Context context) {
    return new HardwareDeviceDetectorImpl(
        Collections::emptyMap,
        () -> (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_LARGE,
        HardwareDeviceDescriptor.forThisDevice());
  }
}
