/*
 * Callbacks for tapping a message item and for retrying a message item.
 */
package app.messages;

import app.messages.EventViewObject;

public interface MessageSelectionListener {
  void onMessageTapped(EventViewObject item);
  void onMessageRetried(EventViewObject item);
}
