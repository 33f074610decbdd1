// Stand-in for the softphone SDK's feature list (outside code that can't be had).
package cz.dorvezo.libsoftphone;

public final class SDK {
  private SDK() {}

  public enum Feature { Provisioning, Push }

  public static final Feature[] features = { Feature.Provisioning, Feature.Push };
}
