// Stand-in for the softphone SDK's list of listeners each given a value (outside code that can't be had): a
// listener added with an executor runs on it.
package cz.dorvezo.commons.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class ConsumerList<T> implements Consumer<T> {
  private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

  public void add(Consumer<T> listener) { listeners.add(listener); }

  public void add(Consumer<T> listener, Executor executor) { listeners.add(v -> executor.execute(() -> listener.accept(v))); }

  @Override public void accept(T value) { for (Consumer<T> l : listeners) l.accept(value); }
}
