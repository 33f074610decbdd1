// Stand-in for the softphone SDK's handle on a native object (outside code that can't be had): the engine here
// has no native side, so a pointer holds nothing and closing it only marks it closed.
package cz.dorvezo.ali;

public abstract class Pointer {
  private boolean closed;

  public void close() { closed = true; }

  public boolean isClosed() { return closed; }
}
