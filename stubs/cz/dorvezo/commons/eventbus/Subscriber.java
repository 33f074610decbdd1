// Stand-in for the softphone SDK's event bus subscriber (outside code that can't be had).
package cz.dorvezo.commons.eventbus;

import java.util.List;

public interface Subscriber<T extends Event> {
  void onEvent(T event);

  /** Where an event was emitted from (the emitter's stack). */
  final class EventOrigin {
    public final List<StackTraceElement> stack;

    private EventOrigin(List<StackTraceElement> stack) { this.stack = stack; }

    public static EventOrigin create(List<StackTraceElement> stack) { return new EventOrigin(stack); }
  }
}
