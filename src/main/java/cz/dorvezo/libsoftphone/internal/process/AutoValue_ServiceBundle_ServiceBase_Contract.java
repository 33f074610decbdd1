/*
 * Immutable value pairing a service class with a restart flag, passed when binding a service.
 * Equality and hashing use both fields, so two contracts naming the same class with the same flag
 * are interchangeable.
 */
package cz.dorvezo.libsoftphone.internal.process;

final class AutoValue_ServiceBundle_ServiceBase_Contract extends ServiceBundle.ServiceBase.Contract {

  private final Class<? extends ServiceBundle.ServiceBase> service;

  private final boolean restartEnabled;

  AutoValue_ServiceBundle_ServiceBase_Contract(
      Class<? extends ServiceBundle.ServiceBase> service,
      boolean restartEnabled) {
    // Rejects a null service at once so getService, equals and hashCode can dereference it without
    // further checks.
    if (service == null) {
      throw new NullPointerException("Null service");
    }
    this.service = service;
    this.restartEnabled = restartEnabled;
  }

  @Override
  public Class<? extends ServiceBundle.ServiceBase> getService() {
    return service;
  }

  @Override
  public boolean getRestartEnabled() {
    return restartEnabled;
  }

  @Override
  public String toString() {
    return "Contract{"
        + "service=" + service + ", "
        + "restartEnabled=" + restartEnabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ServiceBundle.ServiceBase.Contract) {
      ServiceBundle.ServiceBase.Contract that = (ServiceBundle.ServiceBase.Contract) o;
      // Compares against any Contract through its getters, not only against this implementation.
      return this.service.equals(that.getService())
          && this.restartEnabled == that.getRestartEnabled();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= service.hashCode();
    h$ *= 1000003;
    h$ ^= restartEnabled ? 1231 : 1237;
    return h$;
  }

}
