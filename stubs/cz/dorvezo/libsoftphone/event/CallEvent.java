// Stand-in for the softphone SDK's call event (outside code that can't be had): one call, its remote user, attributes,
// transients and the SIP headers that came with it.
package cz.dorvezo.libsoftphone.event;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CallEvent {
  private static final AtomicLong NEXT_ID = new AtomicLong(1);

  private final long eventId = NEXT_ID.getAndIncrement();
  private final RemoteUser remoteUser;
  private final Map<String, String> attributes = new HashMap<>();
  public final Map<String, Object> transients = new HashMap<>();
  /** SIP headers of an incoming call, read through Instance.Calls.findSipHeader. */
  public final Map<String, String> sipHeaders = new HashMap<>();
  boolean closed;

  public CallEvent(RemoteUser remoteUser) { this.remoteUser = remoteUser; }

  public long getEventId() { return eventId; }

  public RemoteUser getRemoteUser() { return remoteUser; }

  public int getRemoteUserCount() { return remoteUser == null ? 0 : 1; }

  public String getSender() { return remoteUser == null ? null : remoteUser.getUri(); }

  public String getAccountName() {
    String name = attributes.get("accountName");
    return name != null ? name : remoteUser == null ? null : remoteUser.getAccountName();
  }

  public void setAttribute(String key, String value) { attributes.put(key, value); }

  public String getAttribute(String key) { return attributes.get(key); }

  public boolean isClosed() { return closed; }

  public void markClosed() { closed = true; }

  @Override
  public String toString() { return "CallEvent#" + eventId + "(" + getSender() + ")"; }
}
