// Stand-in for the softphone SDK's subscribers of one namespace (outside code that can't be had): an event goes to
// each subscriber of its class, on the subscriber's handler when it has one, else at once.
package cz.dorvezo.commons.eventbus;

import android.os.Handler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SubscriberHolder {
  private static final class Entry {
    final Class<?> type;
    final Handler handler;

    Entry(Class<?> type, Handler handler) { this.type = type; this.handler = handler; }
  }

  private final Map<Subscriber<?>, Entry> subscribers = new ConcurrentHashMap<>();

  <T extends Event> void subscribe(Class<T> type, Handler handler, Subscriber<T> subscriber) {
    subscribers.put(subscriber, new Entry(type, handler));
  }

  void unsubscribe(Subscriber<? extends Event> subscriber) { subscribers.remove(subscriber); }

  boolean isEmpty() { return subscribers.isEmpty(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  void emit(Event event, Subscriber.EventOrigin origin) {
    subscribers.forEach((s, e) -> {
      if (!e.type.isInstance(event)) return;
      Runnable deliver = () -> ((Subscriber) s).onEvent(event);
      if (e.handler == null) deliver.run(); else e.handler.post(deliver);
    });
  }
}
