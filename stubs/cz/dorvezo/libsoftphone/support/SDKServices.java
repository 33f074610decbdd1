// Stand-in for the softphone SDK's registry of its internal services (outside code that can't be had): get(type)
// answers the one instance of the service of that type, made and started on first use from the implementations
// below (the SDK's own classes).
package cz.dorvezo.libsoftphone.support;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class SDKServices {
  private SDKServices() {}

  /** The type of every service the registry holds. */
  public interface Service {}

  private static final Map<Class<?>, Object> services = new HashMap<>();
  private static final Map<Class<?>, Supplier<?>> factories = new HashMap<>();

  static {
    factories.put(cz.dorvezo.libsoftphone.tracking.TrackingService.class, cz.dorvezo.libsoftphone.tracking.TrackingService.Unsupported::new);
    factories.put(cz.dorvezo.libsoftphone.internal.location.LocationStateManager.class, cz.dorvezo.libsoftphone.internal.location.LocationStateManagerImpl::new);
    factories.put(cz.dorvezo.libsoftphone.call.CallRedirectionManagerCallbacks.class, cz.dorvezo.libsoftphone.call.CallRedirectionManagerImpl::new);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static synchronized <T> T get(Class<T> type) {
    Object held = services.get(type);
    if (held != null) return (T) held;
    Supplier<?> factory = factories.get(type);
    if (factory == null) throw new IllegalStateException("No service " + type.getName());
    Object made = factory.get();
    services.put(type, made);
    if (made instanceof ServiceImpl) {
      ServiceImpl impl = (ServiceImpl) made;
      impl.acquireDependencies(new ServiceResolver<Service>() {
        @Override public <X extends Service> X get(Class<X> t) { return SDKServices.get(t); }
      });
      impl.start();
    }
    return (T) made;
  }
}
