/*
 * Builds and posts the call notifications and turns taps on their buttons back into calls on an
 * IntentDispatcher. The buttons send broadcast intents with custom actions. registerActions
 * subscribes this receiver to those actions and to Do Not Disturb changes, and onReceive forwards
 * each one to the listener set by setListener. The incoming-call notification is posted and
 * cancelled under one fixed ID, so a new one replaces the old. Taps that open the call screen use
 * intents from createCallActivityIntent.
 */
package app.calls

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.ErrorLogger
import app.contacts2.ReceiverRegistrar
import app.permission.PermissionHelper
import com.alleren.base.R
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.telephony.CallActivity
import dispatchers.DispatchersProvider
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import intents.FragmentNavigator

/**
 * Fixed ID shared by notify in showIncomingCallNotification and cancel in cancelNotification;
 * posting again under it replaces the notification already shown.
 */
private const val NOTIFICATION_ID = -1972016425

/**
 * Notification setup and manager
 */
class CallNotificationReceiver(
    private val context: Context,
    private val contactsManager: ContactsManager,
    val notificationGenerator: NotificationHelper,
    private val dispatchers: DispatchersProvider,
) : BroadcastReceiver() {

    /**
     * Receives the forwarded actions; while it is null, recognised actions are ignored.
     */
    private var listener: IntentDispatcher? = null

    /**
     * Created on first use, so constructing the receiver does not touch the notification service.
     */
    private val notificationManagerLazy: Lazy<NotificationManagerCompat> = lazy {
        NotificationManagerCompat.from(context)
    }

    private val notificationManager: NotificationManagerCompat
            inline get() = notificationManagerLazy.value

    /**
     * Built fresh on each read; its action must match the one in registerActions, or the End
     * button's broadcast never reaches onReceive.
     */
    private val endIntent: Intent
        get() = Intent("com.alleren.base.data.services.action.END")

    private val notificationId: Int
        get() = NOTIFICATION_ID

    /**
     * Must run before notifications are shown, or broadcasts from their buttons reach no receiver
     * here; the filter lists every action onReceive handles.
     */
    fun registerActions() {
        val destinationIntentFilter = IntentFilter().apply {
            addAction("com.alleren.base.data.services.action.END")
            addAction("com.alleren.base.data.services.action.REJECT")
            addAction("com.alleren.base.data.services.action.INCOMING")
            addAction("com.alleren.base.data.services.action.ANSWER")
            addAction("com.alleren.base.data.services.action.GOTO")
            addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)
        }
        ReceiverRegistrar.register(this, context, destinationIntentFilter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("CallNotifications", "Current state: ${intent.action}")
        // Each known action goes to one listener method; an unknown action is reported to
        // ErrorLogger rather than thrown.
        when (intent.action) {
            "com.alleren.base.data.services.action.END" -> listener?.dispatchHold(intent)
            "com.alleren.base.data.services.action.ANSWER" -> listener?.dispatchAnswer(intent)
            "com.alleren.base.data.services.action.REJECT" -> listener?.dispatchOutgoing(intent)
            "com.alleren.base.data.services.action.GOTO" -> listener?.dispatchIncoming(intent)
            "com.alleren.base.data.services.action.INCOMING" -> listener?.dispatchHangup(intent)
            // Sent when the Do Not Disturb mode changes; the listener is told whether to mute,
            // using isInterruptionFilterAllowed.
            NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED -> {
                listener?.setMuted(isInterruptionFilterAllowed)
            }
            else -> ErrorLogger.logException(InvalidParameterException("invalid intent action from notification"))
        }
    }

    /**
     * Must be called from a coroutine because the avatar is loaded with withContext; without
     * notification permission it returns without posting anything.
     */
    suspend fun showIncomingCallNotification(contact: Contact, callScreenInfo: CallScreenInfo) {
        if (!PermissionHelper.hasNotificationPermission(context)) return

        // Used by the answer button: opens CallActivity with answer-immediately set to true.
        val launchIntent = FragmentNavigator.getActivity(
            context,
            454550,
            createCallActivityIntent(true, callScreenInfo),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val rejectIntent = FragmentNavigator.getBroadcast(
            context,
            454551,
            this.rejectIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Opens CallActivity without auto-answer; serves as both the full-screen intent and the
        // tap target for the notification body.
        val answerIntent = FragmentNavigator.getActivity(
            context,
            454548,
            createCallActivityIntent(false, callScreenInfo),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val title = context.getString(R.string.notification_incoming_phone_call_title,
            Contact.getNameOrFormattedPhoneNumberOrUnknown(contact))

        // apply takes an inline lambda, so the suspending avatar load is allowed inside it;
        // posting waits until the avatar is loaded.
        val remoteViews = RemoteViews(context.packageName, R.layout.view_collapsed_incoming_call).apply {
            setTextViewText(R.id.label, title)
            setOnClickPendingIntent(R.id.answerButton, launchIntent)
            setOnClickPendingIntent(R.id.declineCall, rejectIntent)
            // The avatar is loaded off the calling thread
            setImageViewBitmap(R.id.contactPhoto, withContext(dispatchers.io()) {
                notificationGenerator.loadAvatar(contact)
            })
        }

        // High priority, the call category and a full-screen intent let the system show this as
        // heads-up or launch answerIntent directly, for example when the screen is off.
        val notification = notificationGenerator.createChannelBuilder("IncomingCallChannel")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setCustomHeadsUpContentView(remoteViews)
            .setCustomContentView(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setFullScreenIntent(answerIntent, true)
            .setContentIntent(answerIntent)
            .build()

        this.notificationManager.notify(notificationId, notification)
    }

    /**
     * Fire-and-forget: the cancel runs later on the main dispatcher in a new scope, so the
     * notification may still be visible when this returns.
     */
    fun cancelNotification() {
        CoroutineScope(dispatchers.main()).launch {
            notificationManager.cancel(notificationId)
        }
    }

    fun setListener(listener: IntentDispatcher?) {
        this.listener = listener
    }

    /**
     *
     * @return a basic notification for the given channel
     */
    fun buildBaseNotification(channelId: String) : Notification {
        // Minimal notification with no intents, no actions and no timestamp.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.IncomingCall))
            .setShowWhen(false)
            .build()


    }

    val isInterruptionFilterAllowed: Boolean
        get() {
            val interruptionFilter = context.getSystemService(NotificationManager::class.java)!!.currentInterruptionFilter
            Log.d("CallNotifications", "Current interruption filter: $interruptionFilter")
            // True for any filter other than ALL, such as PRIORITY, NONE, ALARMS or UNKNOWN, so
            // the listener is muted in each of those.
            return interruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
        }

    /**
     * Builds, but does not post, the ongoing-call notification: an End Call action that broadcasts
     * END, and a body tap that reopens CallActivity without auto-answer.
     */
    fun buildCallNotification(
        otherNumber: String?,
        channelId: String,
        callScreenInfo: CallScreenInfo
    ) : Notification {

        val endIntent = FragmentNavigator.getBroadcast(context, 454545, this.endIntent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationAction = NotificationCompat.Action.Builder(
            R.drawable.pr_ic_notif_call_end,
            context.getString(R.string.callNotificationActions_EndCall),
            endIntent
        ).build()

        val goBackToCall = FragmentNavigator.getActivity(
            context,
            454546,
            createCallActivityIntent(false, callScreenInfo),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The contact found for otherNumber supplies the title through
        // getNameOrFormattedPhoneNumberOrUnknown.
        val c = contactsManager.findContact(otherNumber)
        Log.d("CallNotifications", "Setting up dorvezo notification, contact is " + c.name + " from otherNumber " + otherNumber)

        val drawable = ContextCompat.getDrawable(context, R.drawable.ph__ic_contact_avatar_full)
        val largeIcon = (drawable as BitmapDrawable).bitmap

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(context.getString(R.string.callNotificationDesc, Contact.getNameOrFormattedPhoneNumberOrUnknown(c)))
            .addAction(notificationAction)
            .setContentIntent(goBackToCall)
        return builder.build()
    }

    private val rejectIntent: Intent
        get() = Intent("com.alleren.base.data.services.action.REJECT")

    /**
     * Creates an intent for opening the call screen
     *
     * @param answerAfterCallScreenAppears indicates that call screen must answer the call immediately after appearing
     */
    fun createCallActivityIntent(answerAfterCallScreenAppears: Boolean, callScreenInfo: CallScreenInfo): Intent {
        // These two extras are the only ones the intent carries, because replaceExtras drops any
        // set earlier; bundleOf throws if callScreenInfo's type cannot be stored in a Bundle.
        val incomingCallBuilder: Bundle = bundleOf(
            "XTRAS_ANSWER_AFTER_CALL_SCREEN_APPEARS" to answerAfterCallScreenAppears,
            "XTRAS_CALL_SCREEN_INFO" to callScreenInfo
        )

        return Intent(context, CallActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP
            // reuses a CallActivity already on top instead of stacking a second one.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            replaceExtras(incomingCallBuilder)
        }
    }
}
