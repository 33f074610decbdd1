package cz.dorvezo.libsoftphone.data.push;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.libsoftphone.SDK;

import java.util.Optional;

/**
 * Represents a requested local notification.
 */
@SDK.Requires(SDK.Feature.Push)
public class NotificationRequest {
    /**
     * Native code fills these fields, and there are no setters. A null action, message, subTitle
     * or title comes back as an empty Optional. from and priority are returned exactly as stored,
     * without an Optional wrapper.
     */
    @JNI
    private ActionRequest action;
    @JNI
    private String from;
    @JNI
    private String message;
    @JNI
    private NotificationRequestPriority priority;
    @JNI
    private String subTitle;
    @JNI
    private String title;

    //Prevent instantiation outside of native code
    @JNI
    private NotificationRequest() {}

    /**
     * @return This notification's action, or empty if not set
     */
    public Optional<ActionRequest> getAction() { return Optional.ofNullable(action); }

    /**
     * @return Notification's sender
     */
    public String getFrom()                       { return from; }

    /**
     * @return Notification's message
     */
    public Optional<String> getMessage()          { return Optional.ofNullable(message); }

    /**
     * @return Notification's priority
     */
    public NotificationRequestPriority getPriority() { return priority; }

    /**
     * @return Notification's subtitle
     */
    public Optional<String> getSubTitle()           { return Optional.ofNullable(subTitle); }

    /**
     * @return Notification's title
     */
    public Optional<String> getTitle()            { return Optional.ofNullable(title); }
}
