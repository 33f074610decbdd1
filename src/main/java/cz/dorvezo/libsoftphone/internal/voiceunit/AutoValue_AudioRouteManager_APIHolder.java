/*
 * Immutable pair of a route manager and its ApiType with value equality. Construction rejects null
 * for either field, equals accepts any APIHolder and compares both fields through its getters, and
 * hashCode and toString combine the same two fields.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

final class AutoValue_AudioRouteManager_APIHolder extends AudioRouteManager.APIHolder {

  private final AudioRouteManagerApiBase API;

  private final AudioRouteManagerApiFactory.ApiType APIType;

  AutoValue_AudioRouteManager_APIHolder(
      AudioRouteManagerApiBase API,
      AudioRouteManagerApiFactory.ApiType APIType) {
    // Nulls are refused here, so equals and hashCode can dereference both fields without checks.
    if (API == null) {
      throw new NullPointerException("Null API");
    }
    this.API = API;
    if (APIType == null) {
      throw new NullPointerException("Null APIType");
    }
    this.APIType = APIType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioRouteManager.APIHolder) {
      AudioRouteManager.APIHolder that = (AudioRouteManager.APIHolder) o;
      return this.API.equals(that.getAPI())
          && this.APIType.equals(that.getAPIType());
    }
    return false;
  }

  @Override
  AudioRouteManagerApiBase getAPI() {
    return API;
  }

  @Override
  AudioRouteManagerApiFactory.ApiType getAPIType() {
    return APIType;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The running value is multiplied before each field's hash is XORed in, so equal pairs always
    // hash alike.
    h$ *= 1000003;
    h$ ^= API.hashCode();
    h$ *= 1000003;
    h$ ^= APIType.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "APIHolder{"
        + "API=" + API + ", "
        + "APIType=" + APIType
        + "}";
  }
}
