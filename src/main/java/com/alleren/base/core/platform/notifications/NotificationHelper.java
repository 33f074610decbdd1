/*
 * Builds and posts Android notifications for incoming messages, voicemails, missed calls, push and
 * support payloads, and number or subscription reminders, and cancels them again by the same ids.
 * Most show methods follow one path: look up the contact or phone number, take a builder from
 * createDefaultBuilder, createMessageBuilder or the legacy createBuilder, and attach a
 * MainActivity intent carrying XTRAS_* extras wrapped through FragmentNavigator. They then apply
 * sound, vibration and lights with applyNumberAlert and notify under an id hashed from a string.
 * Each cancel method rebuilds the id its show method posted with, so notificationIdFor and the
 * "missedCall" key are shared between both sides. On Android O and later the channel ids named by
 * the builders are the ones createNotificationChannels registers.
 */
package com.alleren.base.core.platform.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import app.analytics.ErrorLogger;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.Destination;
import com.alleren.base.core.app.deepLinks.DeepLinkHelper;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;

import executors.AppExecutors;

import contacts.ContactsHelper;
import contacts.ContactsRepository;
import conversations.ConversationRenderer;
import conversations.MessageStyleItem;

import intents.FragmentNavigator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.permission.PermissionHelper;

import com.alleren.base.core.util.PhoneNumberFormatter;

import app.contacts2.ShareUtilsKt;

import sound.NotificationSounds;

import text.StringUtils;

import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.request.RequestConfiguration;

/**
 * Holds only long-lived collaborators and no per-notification state, so every notification is
 * rebuilt from its inputs on each call.
 */
public class NotificationHelper implements NotificationGenerator {

    /**
     * Compat manager bound to the constructor's context and used by the newer show paths;
     * showPhoneNotification, showPushNotification and showSupportNotification post through the
     * platform manager instead, and the cancel methods create a fresh compat instance on each
     * call.
     */
    private NotificationManagerCompat notificationManager;

    private Context context;
    private ContactsManager contactsManager;
    private NumbersDBTransaction numbersDb;
    /**
     * Read only by scheduleSync, which runs the notifier sync on its background runner.
     */
    protected AppExecutors executor;
    /**
     * Supplies per-conversation renderers for message styles, clears a conversation's stored
     * notification state when it is cancelled, and is synced by scheduleSync.
     */
    private ContactsRepository conversationNotifier;
    /**
     * Source of contact bitmaps for large icons, reached only through loadAvatar.
     */
    private ContactsHelper avatarLoader;
    /**
     * Receives raw push bundles from forwardBundle together with a fresh main-channel builder.
     */
    private final PushHandler pushHandler;

    /**
     * All collaborators are supplied by the caller. The compat manager is bound to the given
     * context here, while several older paths look up the platform NotificationManager through
     * AllerenApp.getContext() instead.
     */
    public NotificationHelper(final Context context, final ContactsManager contactsManager, final NumbersDBTransaction numbersDb, final ContactsRepository conversationNotifier,
                              final ContactsHelper avatarLoader, final PushHandler pushHandler) {
        this.notificationManager = NotificationManagerCompat.from(context);
        this.context = context;
        this.contactsManager = contactsManager;
        this.numbersDb = numbersDb;
        this.conversationNotifier = conversationNotifier;
        this.avatarLoader = avatarLoader;
        this.pushHandler = pushHandler;
    }

    /**
     * Only voicemail gets a body here: the text names the contact, or the formatted number, or
     * unknown, and switches to the no-microphone variant of the string when that permission is
     * missing. Every other type yields an empty string.
     */
    private String buildContentText(final NotificationInfo notificationInfo, final Contact contact) {
        if (notificationInfo.getType() == NotificationInfo.ChannelType.VoiceMail) {
            int hasPermission = PermissionHelper.hasMicrophonePermission(context) ? R.string.notification_missed_voicemail : R.string.notification_missed_voicemail_no_microphone_permission;
            return context.getResources().getString(hasPermission, Contact.getNameOrFormattedPhoneNumberOrUnknown(contact));
        }

        return "";
    }

    /**
     * Notification id for one conversation on one phone line, the hash of the concatenated keys.
     * showIncomingMessage posts with it and cancelConversation cancels with it, so both must pass
     * the same pair in the same order. Example: conversation "c1" on phone "p2" gives
     * "c1p2".hashCode().
     */
    private int notificationIdFor(final String conversationId, final String phoneId) {
        return joinKeys(conversationId, phoneId).hashCode();
    }

    /**
     * Also used as the dynamic shortcut id in showMessageBubble, so the bubble shortcut and the
     * notification id derive from the same string.
     */
    private String joinKeys(final String conversationId, final String phoneId) {
        return conversationId + phoneId;
    }


    /**
     * Reads the target URL from a push bundle, preferring the "^u" key and falling back to "^d";
     * returns null when both are absent. showPushNotification calls it several times per bundle,
     * so it must stay free of side effects.
     */
    private String getDataUrl(final Bundle data) {
        String url = data.getString("^u");

        if (url == null) {
            url = data.getString("^d");
        }

        return url;
    }

    /**
     * Same fallback pattern for the push id: "data.id" first, then "_", and null when neither is
     * present.
     */
    private String getDataId(final Bundle data) {
        String id = data.getString("data.id");

        if (id == null) {
            id = data.getString("_");
        }

        return id;
    }

    private void syncNotifications() {
        conversationNotifier.sync();
    }

    /**
     * Registers the five channels that builders refer to by id: main, active call, incoming call,
     * messaging and marketing. It is static so it can run before any instance exists. Re-creating
     * an existing channel only updates its name and description on the platform, so repeat calls
     * are harmless, but changes made here to importance, sound or vibration do not reach users who
     * already have the channel.
     */
    public static void createNotificationChannels(Context context) {
        // Channels exist only from API 26; below that the builders' channel ids are ignored and
        // the per-notification alert settings from applyNumberAlert apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // getSystemService may return null, in which case no channel is created at all.
            if (mNotificationManager != null) {
                CharSequence mainChannelName = context.getString(R.string.allerenChannel);
                String mainChannelDescription = context.getString(R.string.allerenChannelDescription);
                CharSequence activeCallChannelName = context.getString(R.string.activeCallChannel);
                String activeCallChannelDescription = context.getString(R.string.activeCallChannelDescription);
                CharSequence incomingCallChannelName = context.getString(R.string.incomingCallChannel);
                String incomingCallChannelDescription = context.getString(R.string.incomingCallChannelDescription);
                CharSequence messagingChannelName = context.getString(R.string.messagingChannel);
                String messagingChannelDescription = context.getString(R.string.messagingChannelDescription);
                CharSequence marketingChannelName = context.getString(R.string.marketingChannel);
                String marketingChannelDescription = context.getString(R.string.marketingChannelDescription);

                // Default channel for most notifications here, used by createDefaultBuilder and
                // the legacy createBuilder; high importance lets posts appear as heads-up.
                NotificationChannel mainChannel = new NotificationChannel(
                        "allerenChannelId",
                        mainChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                mainChannel.enableLights(true);
                mainChannel.setLightColor(Color.RED);
                mainChannel.enableVibration(true);
                mainChannel.setDescription(mainChannelDescription);
                mNotificationManager.createNotificationChannel(mainChannel);

                // Low importance keeps ongoing call notifications quiet, and vibration is switched
                // off explicitly as well.
                NotificationChannel activeCallChannel = new NotificationChannel(
                        "ActiveCallChannel",
                        activeCallChannelName,
                        NotificationManager.IMPORTANCE_LOW
                );
                activeCallChannel.enableVibration(false);
                activeCallChannel.setDescription(activeCallChannelDescription);
                mNotificationManager.createNotificationChannel(activeCallChannel);

                NotificationChannel incomingCallChannel = new NotificationChannel(
                        "IncomingCallChannel",
                        incomingCallChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                incomingCallChannel.setDescription(incomingCallChannelDescription);
                incomingCallChannel.enableVibration(true);
                final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                // A null sound URI disables this channel's own sound, so posts here, including
                // showMicPermission, only vibrate on O and later.
                incomingCallChannel.setSound(null, audioAttributes);
                mNotificationManager.createNotificationChannel(incomingCallChannel);

                // Channel for conversation notifications from createMessageBuilder. On O and later
                // its message tone is what plays, since showIncomingMessage applies per-number
                // alerts only below O.
                NotificationChannel messagingChannel = new NotificationChannel(
                        "allerenMessageChannelId",
                        messagingChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                messagingChannel.setDescription(messagingChannelDescription);
                AudioAttributes pushAudioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                messagingChannel.setSound(NotificationSounds.messageTone, pushAudioAttributes);
                mNotificationManager.createNotificationChannel(messagingChannel);

                // No method in this class names this channel id.
                NotificationChannel marketingChannel = new NotificationChannel(
                        "allerenMarketingChannelId",
                        marketingChannelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                marketingChannel.setDescription(marketingChannelDescription);
                mNotificationManager.createNotificationChannel(marketingChannel);
            }
        }
    }

    /**
     * Legacy path for a message or voicemail on one of the user's numbers, reached here only from
     * notifyFailedMessage. Any type other than Sms or VoiceMail returns without posting. It posts
     * through the platform manager obtained from AllerenApp.getContext(). The id depends on type:
     * the conversation id hash, or the other number's hash when the conversation id is null, for
     * Sms, and a fixed ordinal for VoiceMail, so a newer voicemail replaces the previous one.
     */
    private void showPhoneNotification(final PhoneNumber phoneNumber, final String otherNumber, final String conversationId, final String message, final NotificationService.MessageType messageType, final String naUrl, final String naId) {
        final Contact contact = contactsManager.findContact(otherNumber);

        String notificationText;

        // findContact is expected to return an object even for unknown numbers; a null id, not a
        // null contact, marks the unknown case, and then the raw other number is shown instead of
        // a name.
        if (contact.getId() == null) {
            switch (messageType) {
                case Sms:
                    notificationText = AllerenApp.getContext().getResources().getString(R.string.notification_new_message_formatted, otherNumber, message);
                    break;
                case VoiceMail:
                    int hasPermission = PermissionHelper.hasMicrophonePermission(AllerenApp.getContext()) ? R.string.notification_missed_voicemail : R.string.notification_missed_voicemail_no_microphone_permission;
                    notificationText = AllerenApp.getContext().getResources().getString(hasPermission, otherNumber);
                    break;
                default:
                    return;
            }
        } else {
            switch (messageType) {
                case Sms:
                    notificationText = AllerenApp.getContext().getResources().getString(R.string.notification_new_message_formatted, contact.getName(), message);
                    break;
                case VoiceMail:
                    int hasPermission = PermissionHelper.hasMicrophonePermission(AllerenApp.getContext()) ? R.string.notification_missed_voicemail : R.string.notification_missed_voicemail_no_microphone_permission;
                    notificationText = AllerenApp.getContext().getResources().getString(hasPermission, contact.getName());
                    break;
                default:
                    return;
            }
        }

        // Always the default flavor, so createBuilder sets both the small and the large icon.
        NotificationService.AllerenFlavor flavor = NotificationService.AllerenFlavor.AllerenDefault;

        Intent intent;
        switch (messageType) {
            case Sms:
                // The action is the other number so PendingIntents for different senders stay
                // distinct: extras are not part of PendingIntent identity, and with request code 0
                // and FLAG_UPDATE_CURRENT an identical intent would overwrite earlier extras.
                intent = new Intent(AllerenApp.getContext(), MainActivity.class).putExtra("XTRAS_NUMBER", phoneNumber).putExtra("XTRAS_OTHER_NUMBER", otherNumber).putExtra("XTRAS_ITEM", Destination.NUMBER_MESSAGE_DETAIL).putExtra("XTRAS_NA_URL", naUrl).putExtra("XTRAS_NA_ID", naId).putExtra("XTRAS_NOTIFICATION", true).setAction(otherNumber);
                break;
            case VoiceMail:
                // Voicemail appends the URL to the action so each voicemail gets its own
                // PendingIntent even from the same sender; a null naUrl appends the text "null".
                intent = new Intent(AllerenApp.getContext(), MainActivity.class).putExtra("XTRAS_NUMBER", phoneNumber).putExtra("XTRAS_OTHER_NUMBER", otherNumber).putExtra("XTRAS_ITEM", Destination.VOICEMAIL).putExtra("XTRAS_NA_URL", naUrl).putExtra("XTRAS_NA_ID", naId).putExtra("XTRAS_NOTIFICATION", true).setAction(otherNumber + naUrl);
                break;
            default:
                return;
        }

        PendingIntent pendingIntent = FragmentNavigator.getActivity(AllerenApp.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final RemoteViews remoteView = new RemoteViews(AllerenApp.getContext().getPackageName(), R.layout.legacy_push_notification);
        remoteView.setImageViewResource(R.id.push_notif_icon, 2131755009);
        remoteView.setTextViewText(R.id.push_notif_title, notificationText);

        NotificationCompat.Builder notificationBuilder = createBuilder(notificationText, null, flavor);
        notificationBuilder.setContentIntent(pendingIntent);

        // Runs after the default alert from createBuilder, so the number's text tone, when set,
        // replaces the default ping.
        applyNumberAlert(notificationBuilder, phoneNumber);

        android.app.Notification notification = notificationBuilder.build();
        final NotificationManager notificationManager =
                (NotificationManager) AllerenApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        switch (messageType) {
            case Sms:
                notificationManager.notify(conversationId != null ? conversationId.hashCode() : otherNumber.hashCode(), notification);
                break;
            case VoiceMail:
                notificationManager.notify(NotificationService.MessageType.VoiceMail.ordinal(), notification);
                break;
            default:
                notificationManager.notify(NotificationService.MessageType.Unknown.ordinal(), notification);
        }
    }

    /**
     * With no number, applyNumberAlert falls back to default vibration and the bundled ping sound.
     */
    private void applyDefaultAlert(NotificationCompat.Builder builder) {
        applyNumberAlert(builder, null);
    }

    /**
     * Sets alert behaviour that only takes effect below Android O, where channels do not exist.
     * The vibrate default is added when there is no number or the number has text vibration on.
     * The sound is the number's text tone URI when it is non-empty, otherwise the packaged ping
     * resource. Lights are fixed at 500 ms on and 2000 ms off. A null builder is ignored.
     */
    private void applyNumberAlert(NotificationCompat.Builder builder, PhoneNumber phoneNumber) {
        if (builder == null) {
            return;
        }
        if (phoneNumber == null || phoneNumber.isTextVibrate()) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        builder.setSound(phoneNumber != null && !TextUtils.isEmpty(phoneNumber.getTextTone()) ? Uri.parse(phoneNumber.getTextTone())
                : Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ping));
        builder.setLights(0xFFE7704B, 500, 2000);

    }

    private void addActions(final NotificationCompat.Builder builder, final NotificationInfo notificationInfo) {
        for (final NotificationCompat.Action action : buildActions(notificationInfo)) {
            builder.addAction(action);
        }
    }

    /**
     * Sms gets mark-as-read followed by reply, Call gets call back, and every other type,
     * VoiceMail included, gets an empty list. List order sets the button order in the
     * notification.
     */
    private ArrayList<NotificationCompat.Action> buildActions(NotificationInfo notificationInfo) {
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();

        switch (notificationInfo.getType()) {
            case Sms:
                actions.add(buildMarkAsReadAction(notificationInfo));
                actions.add(buildReplyAction(notificationInfo));
                break;
            case Call:
                actions.add(buildCallAction(notificationInfo));
                break;
        }

        return actions;
    }

    /**
     * Maps the type to a MainActivity destination: message detail, voicemail, or the number's call
     * list. Setting the action to the other number keeps PendingIntents for different senders
     * apart, and the timestamp extra changes on every build. Any other type returns null.
     */
    private Intent buildContentIntent(final NotificationInfo notificationInfo) {
        Intent contentIntent;
        switch (notificationInfo.getType()) {
            case Sms:
                contentIntent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", notificationInfo.getNumber()).putExtra("XTRAS_OTHER_NUMBER", notificationInfo.getOtherNumber()).putExtra("XTRAS_ITEM", Destination.NUMBER_MESSAGE_DETAIL).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis()).setAction(notificationInfo.getOtherNumber());
                break;
            case VoiceMail:
                contentIntent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", notificationInfo.getNumber()).putExtra("XTRAS_OTHER_NUMBER", notificationInfo.getOtherNumber()).putExtra("XTRAS_ITEM", Destination.VOICEMAIL).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis()).setAction(notificationInfo.getOtherNumber());
                break;
            case Call:
                contentIntent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", notificationInfo.getNumber()).putExtra("XTRAS_OTHER_NUMBER", notificationInfo.getOtherNumber()).putExtra("XTRAS_ITEM", Destination.NUMBER_CALLS).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis()).setAction(notificationInfo.getOtherNumber());
                break;
            default:
                return null;
        }

        return contentIntent;
    }

    /**
     * Legacy builder on the main channel with the system-message title, the message as text,
     * ticker and big text, the default alert, auto-cancel, and a content intent that opens
     * MainActivity with the optional naUrl. Each caller in this class replaces that content intent
     * with its own.
     */
    private NotificationCompat.Builder createBuilder(final String message, final String naUrl, final NotificationService.AllerenFlavor allerenFlavor) {
        final RemoteViews remoteView = new RemoteViews(AllerenApp.getContext().getPackageName(), R.layout.legacy_push_notification);
        remoteView.setImageViewResource(R.id.push_notif_icon, 2131231307);
        remoteView.setTextViewText(R.id.push_notif_title, message);

        long when = System.currentTimeMillis();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AllerenApp.getContext(), "allerenChannelId");
        applyDefaultAlert(notificationBuilder);

        notificationBuilder.setWhen(when).setContentTitle(AllerenApp.getContext().getString(R.string.alleren_system_message)).setContentText(message).setTicker(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setAutoCancel(true);

        // The AllerenMessenger flavor leaves the small icon and the large icon unset.
        switch (allerenFlavor) {
            case AllerenMessenger:
                break;
            default:
                notificationBuilder.setSmallIcon(R.drawable.ic_notif_alleren);
                // Any NullPointerException from the bitmap conversion is swallowed, so the
                // notification still posts, only without a large icon.
                try {
                    Bitmap drawable = ShareUtilsKt.drawableToBitmap(context, 2131231655);
                    if (drawable != null) {
                        notificationBuilder.setLargeIcon(drawable);
                    }
                } catch (NullPointerException ignored) {
                }
        }

        Intent intent = new Intent(AllerenApp.getContext(), MainActivity.class);
        intent.putExtra("XTRAS_NOTIFICATION", true);
        if (null != naUrl) {
            intent.putExtra("XTRAS_NA_URL", naUrl);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT and no action: every builder made here shares
        // one PendingIntent, and the most recent extras win.
        PendingIntent pendingIntent = FragmentNavigator.getActivity(AllerenApp.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);

        return notificationBuilder;
    }

    /**
     * The request code hashes number plus other number, so each line and caller pair keeps its own
     * call-back PendingIntent. For showMissedCall the number slot holds the phone id, so that id
     * is what gets hashed.
     */
    private NotificationCompat.Action buildCallAction(final NotificationInfo notificationInfo) {
        final Intent callbackIntent = NotificationIntentProcessor.createCallbackIntent(notificationInfo);
        final PendingIntent pendingCallbackIntent = FragmentNavigator.getBroadcast(context, (notificationInfo.getNumber() + notificationInfo.getOtherNumber()).hashCode(), callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Action.Builder(
                R.drawable.action_call,
                context.getString(R.string.notification_callback_action_title),
                pendingCallbackIntent).build();
    }

    /**
     * Publishes a long-lived dynamic shortcut for the conversation, keyed by joinKeys, and returns
     * that id for setShortcutId; on Android 11 and later a conversation notification needs such a
     * shortcut to be treated as a conversation. The short label is the style person's name, or
     * empty when it is null, and the person's icon becomes the shortcut icon. XTRAS_ITEM is stored
     * here as the enum's name string, whereas buildContentIntent puts the enum value itself.
     */
    private String showMessageBubble(final NotificationInfo notificationInfo, @NonNull final MessageStyleItem messageStyle) {
        String bubbleId = joinKeys(notificationInfo.getConversationId(), notificationInfo.getPhoneId());
        Intent intent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", notificationInfo.getNumber()).putExtra("XTRAS_OTHER_NUMBER", notificationInfo.getOtherNumber()).putExtra("XTRAS_ITEM", Destination.NUMBER_MESSAGE_DETAIL.name()).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis()).setAction(notificationInfo.getOtherNumber());

        String lastMessage = messageStyle.getPerson().getName() == null ? "" : messageStyle.getPerson().getName().toString();
        ShortcutInfoCompat.Builder bubbleBuilder = new ShortcutInfoCompat.Builder(context, bubbleId)
                .setLongLived(true)
                .setIntent(intent)
                .setShortLabel(lastMessage)
                .setPerson(messageStyle.getPerson())
                .setIcon(messageStyle.getPerson().getIcon())
                ;

        ShortcutManagerCompat.pushDynamicShortcut(context, bubbleBuilder.build());
        return bubbleId;
    }

    /**
     * The request code equals the conversation's notification id, so actions of different
     * conversations do not overwrite each other's PendingIntents.
     */
    private NotificationCompat.Action buildMarkAsReadAction(NotificationInfo notificationInfo) {
        PendingIntent markAsReadPendingIntent = FragmentNavigator.getBroadcast(context, notificationIdFor(notificationInfo.getConversationId(), notificationInfo.getPhoneId()), NotificationIntentProcessor.createMarkAsReadIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Action.Builder(
                R.drawable.action_read,
                context.getString(R.string.notification_mark_as_read_action_title),
                markAsReadPendingIntent).build();
    }

    /**
     * Reply text reaches the broadcast under the RemoteInput key "AllerenResponseKey", and
     * whatever receives it must read that same key.
     */
    private NotificationCompat.Action buildReplyAction(NotificationInfo notificationInfo) {
        PendingIntent replyPendingIntent = FragmentNavigator.getBroadcast(context, notificationIdFor(notificationInfo.getConversationId(), notificationInfo.getPhoneId()), NotificationIntentProcessor.createQuickReplyIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Action.Builder(
                R.drawable.action_reply,
                context.getString(R.string.notification_reply_action_title),
                replyPendingIntent)
                .addRemoteInput(new RemoteInput.Builder("AllerenResponseKey").setLabel(context.getString(R.string.notification_reply_action_title)).build()).build();
    }

    /**
     * Voicemail notification built from an Event; notifyEvent routes only voicemails here. Nothing
     * is posted when the event id is empty. Both the id and the content request code are the event
     * id hash, so each voicemail is a separate notification, unlike the fixed id in
     * showPhoneNotification. The delete intent uses request code 1 with FLAG_CANCEL_CURRENT, which
     * cancels any earlier matching PendingIntent before creating the new one.
     */
    private void showEventNotification(final Event event) {
        final NotificationInfo notificationInfo = new NotificationInfo.NotificationInfoBuilder().setEvent(event).build();

        if (!TextUtils.isEmpty(notificationInfo.getEventId())) {
            final Contact contact = contactsManager.findContact(notificationInfo.getOtherNumber());
            // May be null when the number is not stored; applyNumberAlert then uses the default
            // tone and vibration.
            final PhoneNumber phoneNumber = numbersDb.findByNumber(notificationInfo.getNumber());

            Bitmap contactIcon = loadAvatar(contact);

            try {
                NotificationCompat.Builder builder = createDefaultBuilder();

                builder
                        .setSmallIcon(R.drawable.ic_notif_alleren)
                        .setContentTitle(Contact.getNameOrFormattedPhoneNumberOrUnknown(contact))
                        .setLargeIcon(contactIcon)
                        .setAutoCancel(true)
                        .setContentText(buildContentText(notificationInfo, contact))
                        .setPriority(1)
                        .setDeleteIntent(FragmentNavigator.getBroadcast(context, 1, NotificationIntentProcessor.createDismissVoicemailIntent(notificationInfo), PendingIntent.FLAG_CANCEL_CURRENT))
                        .setContentIntent(FragmentNavigator.getActivity(context, notificationInfo.getEventId().hashCode(), buildContentIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT));

                applyNumberAlert(builder, phoneNumber);

                notificationManager.notify(notificationInfo.getEventId().hashCode(), builder.build());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * How the bundle is parsed and shown is left entirely to the push handler; this only supplies
     * a fresh main-channel builder.
     */
    public void forwardBundle(final Bundle data) {
        pushHandler.handle(data, createDefaultBuilder(), 58234);
    }

    /**
     * Builders made here carry only the channel id, so callers must set at least the small icon,
     * text and content intent themselves.
     */
    public NotificationCompat.Builder createChannelBuilder(@NonNull final String channelId) {
        return new NotificationCompat.Builder(context, channelId);
    }

    public NotificationCompat.Builder createDefaultBuilder() {
        return createChannelBuilder("allerenChannelId");
    }

    public NotificationCompat.Builder createMessageBuilder() {
        return new NotificationCompat.Builder(context, "allerenMessageChannelId");
    }

    public Bitmap loadAvatar(final Contact contact) {
        return avatarLoader.getAvatar(contact);
    }

    /**
     * Shows a generic push whose text is under "data.text"; a bundle without it posts nothing.
     * When the caller passes no PendingIntent, a deep-link URL is opened with ACTION_VIEW,
     * otherwise MainActivity is opened with the push id and URL. The id is always 0, shared with
     * showIncompletePurchase, so each replaces the other and cancelAll removes either. Any
     * exception is printed and the push dropped.
     */
    public void showPushNotification(final Bundle data, final PendingIntent intent) {
        try {
            final String message = data.getString("data.text");

            if (message != null) {
                NotificationCompat.Builder builder = createBuilder(message, null, NotificationService.AllerenFlavor.AllerenDefault);

                PendingIntent resultPendingIntent = intent;
                if (resultPendingIntent == null) {
                    Intent resultIntent;
                    if (DeepLinkHelper.isDeepLink(getDataUrl(data))) {
                        resultIntent = new Intent(Intent.ACTION_VIEW);
                        resultIntent.setData(Uri.parse(getDataUrl(data)));
                    } else {
                        // The URL doubles as the action so pushes with different URLs get distinct
                        // PendingIntents; with no URL the action is null.
                        resultIntent = new Intent(AllerenApp.getContext(), MainActivity.class).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_NA_ID", getDataId(data)).putExtra("XTRAS_NA_URL", getDataUrl(data)).setAction(getDataUrl(data));
                    }
                    resultPendingIntent = FragmentNavigator.getActivity(AllerenApp.getContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                builder.setContentIntent(resultPendingIntent);

                applyNumberAlert(builder, null);
                android.app.Notification notification = builder.build();
                final NotificationManager notificationManager =
                        (NotificationManager) AllerenApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(0, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the bundle has a non-empty ticket id and Support.refreshRequest returns
     * false; when it returns true nothing is posted. The support SDK is initialised if needed
     * before the request deep-link intent is built, and without "data.text" nothing is posted
     * either. The id is the Referral ordinal, so a newer support notification replaces the older
     * one.
     */
    public void showSupportNotification(final Bundle data) {
        final String message = data.getString("data.text");
        final String ticketId = data.getString("data.ticket");
        if (StringUtils.isNotEmpty(ticketId) && !Support.INSTANCE.refreshRequest(ticketId, AllerenApp.getContext())) {
            if (!Zendesk.INSTANCE.isInitialized()) {
                Zendesk.INSTANCE.init(AllerenApp.getContext(), AllerenApp.getZendeskUrl(), AllerenApp.getZendeskAppId(), AllerenApp.getZendeskClientId());
            }

            if (message != null) {
                final List<Intent> intentList = new ArrayList<>();

                Intent settingsIntent = new Intent(AllerenApp.getContext(), MainActivity.class);
                settingsIntent.putExtra("XTRAS_ITEM", Destination.SETTINGS);
                settingsIntent.putExtra("XTRAS_NA_ID", getDataId(data));
                settingsIntent.putExtra("XTRAS_NA_URL", getDataUrl(data));
                intentList.add(settingsIntent);

                // Tapping opens the support request for this ticket, with the settings intent
                // passed as the screen behind it.
                Intent configurationIntent = new RequestConfiguration.Builder()
                        .withRequestId(ticketId)
                        .withRequestSubject(AllerenApp.getContext().getString(R.string.save_changes))
                        .deepLinkIntent(AllerenApp.getContext(), new Intent[]{settingsIntent});

                PendingIntent pendingConfigurationIntent =
                        FragmentNavigator.getActivity(AllerenApp.getContext(), 0, configurationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = createBuilder(message, null, NotificationService.AllerenFlavor.AllerenDefault);

                builder.setContentIntent(pendingConfigurationIntent);

                applyNumberAlert(builder, null);
                android.app.Notification notification = builder.build();
                final NotificationManager notificationManager =
                        (NotificationManager) AllerenApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.notify(NotificationService.MessageType.Referral.ordinal(), notification);
            }
        }
    }

    /**
     * Calls produce nothing here, voicemails go to showEventNotification, and any other event is
     * shown as an incoming message unless its direction is outgoing.
     */
    public void notifyEvent(final Event event) {
        if (Event.Type.Call.equals(event.getType())) {
            return;
        }
        if (Event.Type.VoiceMail.equals(event.getType())) {
            showEventNotification(event);
            return;
        }
        if (Event.Direction.Outgoing != event.getDirection()) {
            // The info is built from the event, so it carries the event's phone and conversation
            // ids that showIncomingMessage uses for lookup and the notification id.
            showIncomingMessage(new NotificationInfo.NotificationInfoBuilder().setEvent(event).build());
        }
    }

    /**
     * Runs the notifier sync on the background runner so the caller is not blocked.
     */
    public void scheduleSync() {
        executor.background().execute(NotificationHelper.this::syncNotifications);
    }

    /**
     * Cancels only id 0, the id used by showPushNotification and showIncompletePurchase;
     * conversation, missed-call, event and reminder notifications are not touched.
     */
    public void cancelAll() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(0);
    }

    /**
     * Does nothing when the conversation's phone line is not in the database. Otherwise it cancels
     * the notification under the same notificationIdFor id that showIncomingMessage posts with,
     * then lets the notifier clear its stored state for that contact, line and conversation.
     */
    public void cancelConversation(final Conversation conversation) {
        final PhoneNumber phoneNumber = numbersDb.findById(conversation.getPhoneId());

        if (null == phoneNumber) {
            return;
        }

        final Contact contact = contactsManager.findContact(conversation.getOtherNumber());

        int notificationId = notificationIdFor(conversation.getConversationId(), conversation.getPhoneId());
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(notificationId);

        this.conversationNotifier.clear(contact, phoneNumber, conversation);
    }

    /**
     * An id pair that matches no stored conversation is a no-op.
     */
    public void cancelConversationById(final String conversationId, final String phoneId) {
        final Conversation conversation = ConversationsDBTransaction.findById(conversationId, phoneId);
        if (null == conversation) {
            return;
        }
        cancelConversation(conversation);
    }

    /**
     * Rebuilds showMissedCall's id by hashing "missedCall" + phoneId + otherNumber. Example: phone
     * "p1" and number "555" hash the string "missedCallp1555".
     */
    public void cancelMissedCall(final String phoneId, final String otherNumber) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(("missedCall" + phoneId + otherNumber).hashCode());
    }

    /**
     * Cancels a notification whose id is the hash of the given string, such as an event id from
     * showEventNotification or a number or subscription id from the reminders. A null id throws a
     * NullPointerException.
     */
    public void cancelById(final String id){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(id.hashCode());
    }

    /**
     * Only events in state "client_failed" lead to a notification, and only while the conversation
     * is not on screen. The text is the upload error when the local error is UPLOADERROR,
     * otherwise the delivery error. Only Sms is mapped; for other event types msgType stays
     * Unknown and showPhoneNotification returns before posting.
     */
    public void notifyFailedMessage(final Event receivedEvent, final Conversation conversation, final PhoneNumber phoneNumber) {
        if (TextUtils.equals("client_failed", receivedEvent.getState())) {
            NotificationService.MessageType msgType = NotificationService.MessageType.Unknown;

            switch (receivedEvent.getType()) {
                case Sms:
                    msgType = NotificationService.MessageType.Sms;
                    break;
            }

            String message = AllerenApp.getContext().getString(receivedEvent.getLocalError() == ErrorType.UPLOADERROR
                    ? R.string.interaction_error_upload
                    : R.string.interaction_error_delivery_error);

            if (!AllerenApp.isConversationVisible(conversation.getConversationId())) {
                showPhoneNotification(phoneNumber, receivedEvent.getOtherNumber(), receivedEvent.getConversationId(), message, msgType, null, null);
            }
        }
    }

    /**
     * Posts an expiry warning unless the window is NONE; the window builds the body from "name -
     * formatted number". The Buy action and the tap use the same request code and intent, so they
     * resolve to one PendingIntent opening the expiry screen. The id is the number's id hash,
     * shared with showRestore and showRestoreFee, so these notifications replace each other.
     */
    public void showExpiringNumber(final PhoneNumber phoneNumber, final ExpiryFormatter.ExpiryWindow expiryWindow) {
        try {
            if (ExpiryFormatter.ExpiryWindow.NONE != expiryWindow) {
                Log.d("RECENTFIX", "generateExpiringNumberNotification -> NUMBER_EXPIRY");

                final Intent intent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", phoneNumber.getNumber()).setAction(Intent.ACTION_VIEW).putExtra("XTRAS_ITEM", Destination.NUMBER_EXPIRY).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());
                PendingIntent buyExpirationIntent = FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Action buyAction = new NotificationCompat.Action.Builder(
                        R.drawable.action_buy,
                        context.getString(R.string.notification_buy_action_title),
                        buyExpirationIntent).build();

                NotificationCompat.Builder builder = createDefaultBuilder();

                builder
                        .setSmallIcon(R.drawable.ic_notif_alleren)
                        .setContentTitle(context.getResources().getString(R.string.number_expiry_notification_title))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(expiryWindow.getNotificationString(phoneNumber.getName() + " - " + PhoneNumberFormatter.format(phoneNumber.getNumber()))))
                        .setAutoCancel(true)
                        .addAction(buyAction)
                        .setContentIntent(FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

                applyNumberAlert(builder, phoneNumber);
                notificationManager.notify(phoneNumber.getId().hashCode(), builder.build());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Posted on the incoming-call channel, so on O and later it is high importance and plays no
     * sound. The fixed id means a repeat replaces the earlier one instead of stacking.
     */
    public void showMicPermission() {
        try {
            Intent intent = new Intent(context, MainActivity.class)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("XTRAS_ITEM", Destination.ASK_MICROPHONE_PERMISSION)
                    .putExtra("XTRAS_NOTIFICATION", true);

            NotificationCompat.Builder builder = createChannelBuilder("IncomingCallChannel");

            builder
                    .setSmallIcon(R.drawable.ic_notif_alleren)
                    .setContentTitle(context.getString(R.string.call_permission_notification_title))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(context.getString(R.string.call_permission_notification_text)))
                    .setAutoCancel(true)
                    .setContentIntent(FragmentNavigator.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            applyDefaultAlert(builder);
            notificationManager.notify(11, builder.build());

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Uses id 0 and request code 0, so it replaces a push from showPushNotification and cancelAll
     * removes it.
     */
    public void showIncompletePurchase() {
        try {
            Intent intent = new Intent(context, MainActivity.class)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("XTRAS_ITEM", Destination.INCOMPLETE_PURCHASE)
                    .putExtra("XTRAS_NOTIFICATION", true)
                    .putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());
            NotificationCompat.Builder builder = createDefaultBuilder();

            builder
                    .setSmallIcon(R.drawable.ic_notif_alleren)
                    .setContentTitle(AllerenApp.getContext().getString(R.string.incomplete_purchase_title))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(AllerenApp.getContext().getString(R.string.incomplete_purchase_text)))
                    .setAutoCancel(true)
                    .setContentIntent(FragmentNavigator.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            applyNumberAlert(builder, null);
            notificationManager.notify(0, builder.build());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Posts or updates the notification for one conversation. It stops when the phone id is empty,
     * the conversation is on screen or missing from the database, or the notifier has no renderer
     * for it. The renderer builds the style from the info and its text, formatted rich or plain
     * according to settings. The notificationIdFor id means newer messages in the same
     * conversation replace the earlier notification, and cancelConversation can remove it.
     */
    public void showIncomingMessage(final NotificationInfo notificationInfo) {
        if (TextUtils.isEmpty(notificationInfo.getPhoneId())) {
            return;
        }

        final PhoneNumber fromPhoneNumber = numbersDb.findById(notificationInfo.getPhoneId());
        final Conversation conversation = ConversationsDBTransaction.findById(notificationInfo.getConversationId(), notificationInfo.getPhoneId());

        if (AllerenApp.isConversationVisible(notificationInfo.getConversationId()) || conversation == null) {
            return;
        }

        final ConversationRenderer conversationRenderer = conversationNotifier.getRenderer(conversation);
        if (conversationRenderer == null) {
            return;
        }

        final Contact contact = contactsManager.findContact(conversation.getOtherNumber());

        try {
            NotificationCompat.Builder builder = createMessageBuilder();
            builder.setSmallIcon(R.drawable.ic_notif_alleren)
                    .setContentTitle(Contact.getNameOrFormattedPhoneNumberOrUnknown(contact))
                    .setLargeIcon(loadAvatar(contact))
                    .setContentText(notificationInfo.getText())
                    .setDeleteIntent(FragmentNavigator.getBroadcast(context, 1, NotificationIntentProcessor.createMessageDismissIntent(notificationInfo), 268435456))
                    .setPriority(1)
                    .setContentIntent(FragmentNavigator.getActivity(context, notificationIdFor(notificationInfo.getConversationId(), notificationInfo.getPhoneId()), buildContentIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT));

            // The rich-text setting is read on every call, so changing it affects the next message
            // without any rebuild.
            NotificationCompat.Style style = conversationRenderer.buildStyle(notificationInfo, notificationInfo.formatText(AllerenApp.instance.getSettings().isRichTextNotificationEnabled()));
            builder.setStyle(style);

            // Only a MessageStyleItem result on Android 11 and later gets the conversation
            // shortcut; other styles post as a plain notification.
            if (style instanceof MessageStyleItem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11 +
                builder.setShortcutId(showMessageBubble(notificationInfo, (MessageStyleItem) style));
            }

            // Silent infos still post and update the shade, only without sound or vibration.
            if (notificationInfo.isSilent()) {
                builder.setSilent(true);
            }

            // Below O the per-number tone and vibration apply, and a null number falls back to the
            // defaults; from O on, the messaging channel's own sound decides.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                applyNumberAlert(builder, fromPhoneNumber);
            }
            addActions(builder, notificationInfo);
            notificationManager.notify(notificationIdFor(notificationInfo.getConversationId(), notificationInfo.getPhoneId()), builder.build());

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Builds the info with phoneId in the number slot, so buildContentIntent puts the phone id
     * into XTRAS_NUMBER. The same "missedCall" key yields both the content request code and the
     * notification id, which cancelMissedCall rebuilds. A later missed call from the same caller
     * on the same line replaces the earlier notification.
     */
    public void showMissedCall(final String phoneId, final String otherNumber) {
        final Contact contact = contactsManager.findContact(otherNumber);
        final String contactText = Contact.getNameOrFormattedPhoneNumberOrUnknown(contact);

        Log.d("RECENTFIX", "generateMissedCallNotification");

        final NotificationInfo notificationInfo = new NotificationInfo.NotificationInfoBuilder().setNumber(phoneId).setOtherNumber(otherNumber).setType(NotificationInfo.ChannelType.Call).build();

        try {
            NotificationCompat.Builder builder = createDefaultBuilder();
            builder
                    .setSmallIcon(R.drawable.ic_notif_alleren)
                    .setContentTitle(contactText)
                    .setLargeIcon(loadAvatar(contact))
                    .setDeleteIntent(FragmentNavigator.getBroadcast(context, 1, NotificationIntentProcessor.createDismissMissedCallIntent(notificationInfo), PendingIntent.FLAG_CANCEL_CURRENT))
                    .setPriority(1)
                    .setContentText(context.getString(R.string.missed_call_notification_title) + " - " + contactText)
                    .setAutoCancel(true)
                    .setContentIntent(FragmentNavigator.getActivity(context, ("missedCall" + phoneId + otherNumber).hashCode(), buildContentIntent(notificationInfo), PendingIntent.FLAG_UPDATE_CURRENT));

            applyNumberAlert(builder, numbersDb.findByNumber(phoneId));
            addActions(builder, notificationInfo);
            notificationManager.notify(("missedCall" + phoneId + otherNumber).hashCode(), builder.build());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Shown at most once per number: the shown flag is set and saved only after notify returns, so
     * a failure before that leaves the flag clear and a later call tries again. The body holds the
     * name, the formatted number and the restore-fee time. The id is the number's id hash, shared
     * with the expiry and restore notifications.
     */
    public void showRestoreFee(final PhoneNumber phoneNumber) {
        try {
            if (!phoneNumber.getShownRestoreFeeNotification()) {
                final Intent intent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", phoneNumber.getNumber()).putExtra("XTRAS_ITEM", Destination.RESTORE_NUMBER).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());
                PendingIntent buyExpirationIntent = FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Action restoreAction = new NotificationCompat.Action.Builder(
                        R.drawable.action_buy,
                        context.getString(R.string.restore_facts_restore),
                        buyExpirationIntent).build();

                // Medium date with short time in the device's default locale, for the restore-fee
                // time in the body.
                DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());

                NotificationCompat.Builder builder = createDefaultBuilder();

                builder
                        .setSmallIcon(R.drawable.ic_notif_alleren)
                        .setContentTitle(context.getResources().getString(R.string.number_archive_reminder_title))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(context.getResources().getString(R.string.number_restore_fee_reminder_text, phoneNumber.getName() + " - " + PhoneNumberFormatter.format(phoneNumber.getNumber()), formatter.format(new Date(phoneNumber.getRestoreFeeActiveAt())))))
                        .setAutoCancel(true)
                        .addAction(restoreAction)
                        .setContentIntent(FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

                applyNumberAlert(builder, phoneNumber);
                notificationManager.notify(phoneNumber.getId().hashCode(), builder.build());

                phoneNumber.setShownRestoreFeeNotification(true);
                numbersDb.save(phoneNumber, false);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Same flow as showRestoreFee, but with its own shown flag and the restore reminder text, so
     * either reminder can be shown once independently of the other.
     */
    public void showRestore(final PhoneNumber phoneNumber) {
        try {
            if (!phoneNumber.getShownRestoreNotification()) {
                final Intent intent = new Intent(context, MainActivity.class).putExtra("XTRAS_NUMBER", phoneNumber.getNumber()).putExtra("XTRAS_ITEM", Destination.RESTORE_NUMBER).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());
                PendingIntent buyExpirationIntent = FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Action restoreAction = new NotificationCompat.Action.Builder(
                        R.drawable.action_buy,
                        context.getString(R.string.restore_facts_restore),
                        buyExpirationIntent).build();

                DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());

                NotificationCompat.Builder builder = createDefaultBuilder();

                builder
                        .setSmallIcon(R.drawable.ic_notif_alleren)
                        .setContentTitle(context.getResources().getString(R.string.number_archive_reminder_title))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(context.getResources().getString(R.string.number_restore_reminder_text, phoneNumber.getName() + " - " + PhoneNumberFormatter.format(phoneNumber.getNumber()), formatter.format(new Date(phoneNumber.getRestoreFeeActiveAt())))))
                        .setAutoCancel(true)
                        .addAction(restoreAction)
                        .setContentIntent(FragmentNavigator.getActivity(context, phoneNumber.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

                applyNumberAlert(builder, phoneNumber);
                notificationManager.notify(phoneNumber.getId().hashCode(), builder.build());

                phoneNumber.setShownRestoreNotification(true);
                numbersDb.save(phoneNumber, false);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Posts only while the subscription has more than zero remaining lines. The id and request
     * code are the subscription id hash, shared with showBuyNumberPrompt, so one replaces the
     * other.
     */
    public void showBuyNumberReminder(AccountSubscription accountSubscription) {
        try {
            if (accountSubscription.getRemainingLines() > 0) {
                final Intent intent = new Intent(context, MainActivity.class)
                        .putExtra("XTRAS_ACCOUNT_SUBSCRIPTION_ID", accountSubscription.getId())
                        .putExtra("XTRAS_ITEM", Destination.BUY_NUMBER)
                        .putExtra("XTRAS_NOTIFICATION", true)
                        .putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());

                NotificationCompat.Builder builder = createDefaultBuilder();

                builder
                        .setSmallIcon(R.drawable.ic_notif_alleren)
                        .setContentTitle(accountSubscription.getName())
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(context.getResources().getString(R.string.buy_number_plan_reminder)))
                        .setAutoCancel(true)
                        .setContentIntent(FragmentNavigator.getActivity(context, accountSubscription.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

                applyNumberAlert(builder, null);
                notificationManager.notify(accountSubscription.getId().hashCode(), builder.build());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Posts without checking remaining lines, and also sets a short content text so the collapsed
     * view shows the prompt.
     */
    public void showBuyNumberPrompt(AccountSubscription accountSubscription) {
        try {
            final Intent intent = new Intent(context, MainActivity.class).putExtra("XTRAS_ACCOUNT_SUBSCRIPTION_ID", accountSubscription.getId()).putExtra("XTRAS_ITEM", Destination.BUY_NUMBER).putExtra("XTRAS_NOTIFICATION", true).putExtra("XTRAS_TIMESTAMP", System.currentTimeMillis());

            NotificationCompat.Builder builder = createDefaultBuilder();
            builder
                    .setSmallIcon(R.drawable.ic_notif_alleren)
                    .setContentTitle(accountSubscription.getName())
                    .setContentText(context.getResources().getString(R.string.buy_number_prompt))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(context.getResources().getString(R.string.buy_number_prompt)))
                    .setAutoCancel(true)
                    .setContentIntent(FragmentNavigator.getActivity(context, accountSubscription.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

            applyNumberAlert(builder, null);
            notificationManager.notify(accountSubscription.getId().hashCode(), builder.build());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
