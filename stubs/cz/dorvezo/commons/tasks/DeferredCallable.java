// Stand-in for the softphone SDK's callable whose value is set before it is called (outside code that can't be had).
package cz.dorvezo.commons.tasks;

import java.util.concurrent.Callable;

public interface DeferredCallable<T> extends Callable<T> {
  void setValue(T value);
}
