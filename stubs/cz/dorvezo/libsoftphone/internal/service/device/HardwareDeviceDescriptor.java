// Stand-in for the softphone SDK's description of a device model (outside code that can't be had): manufacturer,
// brand, model and device; a field left null matches any.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.os.Build;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class HardwareDeviceDescriptor {
  private final Map<String, String> fields = new LinkedHashMap<>();

  public HardwareDeviceDescriptor(String manufacturer, String brand, String model, String device) {
    fields.put("manufacturer", manufacturer);
    fields.put("brand", brand);
    fields.put("model", model);
    fields.put("device", device);
  }

  public static HardwareDeviceDescriptor forThisDevice() {
    return new HardwareDeviceDescriptor(Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.DEVICE);
  }

  public Map<String, String> toMap() {
    Map<String, String> out = new LinkedHashMap<>();
    fields.forEach((k, v) -> out.put(k, String.valueOf(v)));
    return out;
  }

  /** Whether every field this one sets is the other's too. */
  public boolean isSupersetOf(HardwareDeviceDescriptor other) {
    return fields.entrySet().stream().allMatch(e -> e.getValue() == null || e.getValue().equals(other.fields.get(e.getKey())));
  }

  public int getNumberOfMatchingFields(HardwareDeviceDescriptor other) {
    return (int) fields.entrySet().stream().filter(e -> e.getValue() != null && e.getValue().equals(other.fields.get(e.getKey()))).count();
  }

  @Override public boolean equals(Object o) { return o instanceof HardwareDeviceDescriptor && fields.equals(((HardwareDeviceDescriptor) o).fields); }

  @Override public int hashCode() { return Objects.hash(fields); }
}
