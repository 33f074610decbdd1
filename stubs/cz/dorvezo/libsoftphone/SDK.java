// Stand-in for the softphone SDK's feature list (outside code that can't be had).
package cz.dorvezo.libsoftphone;

public final class SDK {
  private SDK() {}

  public enum Feature { Provisioning, Push }

  /** Marks SDK code that needs a feature. */
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.CLASS)
  public @interface Requires { Feature value(); }

  public static final Feature[] features = { Feature.Provisioning, Feature.Push };
}
