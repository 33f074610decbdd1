package app.analytics

import android.content.Context
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.enums.NotificationSubscriptionType
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.events.IValueCallback
import com.braze.events.SimpleValueCallback
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.alleren.base.R
import com.alleren.base.repository.database.entities.Account

/**
 * Manages the Braze user and the Braze configuration of the app
 */
open class BrazeManager(private val context: Context) {

    private val braze = Braze.getInstance(context)

    /**
     * Signal to Braze that the user wants to ignore the Rate our App alert box in the app
     */
    fun ignoreRateApp() {
        // The attribute is written only inside onSuccess, so if the current user cannot be
        // fetched, nothing is recorded.
        Braze.getInstance(context).getCurrentUser(object : SimpleValueCallback<BrazeUser>() {
            override fun onSuccess(currentUser: BrazeUser) {
                markRateAppIgnore(currentUser)
            }

            private fun markRateAppIgnore(currentUser: BrazeUser) {
                currentUser.setCustomUserAttribute("rateAppIgnore", true)
            }
        })
    }

    /**
     * Requests a refresh of the Braze content cards
     */
    fun refreshContentCards() {
        braze.requestContentCardsRefresh()
    }

    /**
     * Registers the push token with Braze for the current user
     *
     * @param token the push token
     */
    fun registerPushToken(token: String) {
        braze.registeredPushToken = token
    }

    /**
     * Associates the account with the Braze user so future events tracked with Braze
     * are stored in the correct user.
     */
    fun identifyUser(account: Account) {
        val braze = Braze.getInstance(context)

        // Pending data is flushed before changeUser, so events already queued are sent ahead of
        // the user switch.
        braze.requestImmediateDataFlush()
        braze.changeUser(account.id)

        // Requested after changeUser, so these attributes are written to the user identified by
        // account.id.
        braze.getCurrentUser(object : SimpleValueCallback<BrazeUser>() {

            override fun onSuccess(currentUser: BrazeUser) {
                setAccountAttributes(currentUser)
            }

            // createdAt is divided by 1000, treating it as milliseconds: 1,700,000,000,500 becomes
            // 1,700,000,000 seconds, and the remainder is dropped.
            private fun setAccountAttributes(currentUser: BrazeUser) {
                // Only set the email when the username contains an @ symbol
                if (account.username.contains("@")) {
                    // A username without "@" leaves any email already on the Braze user unchanged.
                    currentUser.setEmail(account.username)
                }

                // Store the creation time in seconds since the epoch
                currentUser.setCustomUserAttributeToSecondsFromEpoch("createdAt", (account.createdAt / 1000))
            }
        })
    }

    /**
     * Sets the in-app message listener and configures the default notification channel
     */
    fun configure() {
        val inAppMessageManagerListener = BrazeInAppMessageManager.getInstance().inAppMessageManagerListener
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageManagerListener)

        // Set the default Braze notification channel
        val brazeConfig = BrazeConfig.Builder()
            .setDefaultNotificationChannelName(context.resources.getString(R.string.notification_category_general_title))
            .setDefaultNotificationChannelDescription(context.resources.getString(R.string.notification_category_general_desc))
            .build()

        Braze.configure(context, brazeConfig)
    }

    /**
     * One switch drives the custom attribute and both push and email subscription: true maps to
     * OPTED_IN, false to UNSUBSCRIBED.
     */
    open fun setMarketingEnabled(enabled: Boolean) {
        braze.getCurrentUser(object : IValueCallback<BrazeUser> {
            override fun onSuccess(currentUser: BrazeUser) {
                applyMarketingOptIn(currentUser)
            }

            private fun applyMarketingOptIn(currentUser: BrazeUser) {
                currentUser.setCustomUserAttribute("marketingEnabled", enabled)
                currentUser.setPushNotificationSubscriptionType(if (enabled) NotificationSubscriptionType.OPTED_IN else NotificationSubscriptionType.UNSUBSCRIBED)
                currentUser.setEmailNotificationSubscriptionType(if (enabled) NotificationSubscriptionType.OPTED_IN else NotificationSubscriptionType.UNSUBSCRIBED)
                // Flushes right away so the opt-in change is sent without waiting for the next
                // scheduled flush.
                braze.requestImmediateDataFlush()
            }

            // Errors are ignored
            override fun onError() {}
        })
    }

    /**
     * Subscribes to content card updates and requests a refresh
     */
    fun subscribeContentCards(subscriber: IEventSubscriber<ContentCardsUpdatedEvent>) {
        // Subscribes before the refresh so the subscriber receives the cards that the refresh
        // produces.
        braze.subscribeToContentCardsUpdates(subscriber)
        refreshContentCards()
    }

    fun unsubscribeContentCards(subscriber: IEventSubscriber<ContentCardsUpdatedEvent>) {
        // Removes only this subscriber, and only for ContentCardsUpdatedEvent.
        braze.removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
    }
}
