// Stand-in for the softphone SDK's set of disposables disposed together (outside code that can't be had).
package cz.dorvezo.commons;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DisposableHolder implements Disposable {
  private final Set<Disposable> held = new LinkedHashSet<>();
  private boolean disposed;

  public synchronized void add(Disposable d) { held.add(d); }

  public synchronized void remove(Disposable d) { held.remove(d); }

  @Override public void dispose() {
    List<Disposable> all;
    synchronized (this) {
      all = new ArrayList<>(held);
      held.clear();
      disposed = true;
    }
    for (Disposable d : all) d.dispose();
  }

  @Override public synchronized boolean isDisposed() { return disposed; }
}
