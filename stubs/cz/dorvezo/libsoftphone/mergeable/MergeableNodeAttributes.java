// Stand-in for the softphone SDK's merge attributes of saved settings (outside code that can't be had).
package cz.dorvezo.libsoftphone.mergeable;

public class MergeableNodeAttributes {
  public final String origin;

  private MergeableNodeAttributes(String origin) { this.origin = origin; }

  /** Attributes of a value set by the app's own screens. */
  public static MergeableNodeAttributes gui() { return new MergeableNodeAttributes("gui"); }
}
