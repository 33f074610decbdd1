// Stand-in for the softphone SDK's list of listeners run together (outside code that can't be had).
package cz.dorvezo.commons.tasks;

import java.util.concurrent.Executor;

public class RunnableList implements Runnable {
  private final ConsumerList<Void> list = new ConsumerList<>();

  public void add(Runnable listener) { list.add(v -> listener.run()); }

  public void add(Runnable listener, Executor executor) { list.add(v -> listener.run(), executor); }

  @Override public void run() { list.accept(null); }
}
