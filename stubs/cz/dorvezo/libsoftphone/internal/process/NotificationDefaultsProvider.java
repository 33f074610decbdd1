// Stand-in for the softphone SDK's defaults of the foreground services' notification (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.process;

import java.util.function.Supplier;

public final class NotificationDefaultsProvider {
  private final Supplier<Integer> id;
  private final Supplier<String> channelId;
  private final Supplier<String> channelName;

  private NotificationDefaultsProvider(Builder b) { id = b.id; channelId = b.channelId; channelName = b.channelName; }

  public int getNotificationId() { return id.get(); }

  public String getChannelId() { return channelId.get(); }

  public String getChannelName() { return channelName.get(); }

  public static final class Builder {
    private Supplier<Integer> id;
    private Supplier<String> channelId;
    private Supplier<String> channelName;

    public Builder setNotificationId(Supplier<Integer> v) { id = v; return this; }

    public Builder setChannelId(Supplier<String> v) { channelId = v; return this; }

    public Builder setChannelName(Supplier<String> v) { channelName = v; return this; }

    public NotificationDefaultsProvider build() { return new NotificationDefaultsProvider(this); }
  }
}
