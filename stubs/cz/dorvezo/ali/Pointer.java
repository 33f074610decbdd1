// Stand-in for the softphone SDK's handle on a native object (outside code that can't be had): the engine here
// has no native side, so a pointer holds nothing.
package cz.dorvezo.ali;

public abstract class Pointer {
  /** Frees the native object: nothing here. */
  public void close() {}
}
