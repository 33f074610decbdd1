// Stand-in for the softphone SDK's value that may come later (outside code that can't be had): observers given
// to onValue run once it is set, at once when it already is.
package cz.dorvezo.commons.ref;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class Eventual<T> {
  private T value;
  private boolean set;
  private final List<Consumer<T>> waiting = new ArrayList<>();

  public static <T> Eventual<T> of(T value) {
    Eventual<T> e = new Eventual<>();
    e.set(value);
    return e;
  }

  public void set(T v) {
    List<Consumer<T>> run;
    synchronized (this) {
      value = v;
      set = true;
      run = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (Consumer<T> c : run) c.accept(v);
  }

  public synchronized boolean hasValue() { return set; }

  public synchronized T get() { return value; }

  public Eventual<T> onValue(Consumer<T> observer) {
    boolean now;
    synchronized (this) {
      now = set;
      if (!now) waiting.add(observer);
    }
    if (now) observer.accept(value);
    return this;
  }

  public <R> Eventual<R> map(Function<T, R> mapper) {
    Eventual<R> out = new Eventual<>();
    onValue(v -> out.set(mapper.apply(v)));
    return out;
  }
}
