package app.messages;

import com.alleren.base.number.messaging.EventViewObject;

/**
 * Tap and retry callbacks, each receiving the affected message event.
 */
public interface MessageSelectionListener {
  void onMessageTapped(EventViewObject item);
  void onMessageRetried(EventViewObject item);
}
