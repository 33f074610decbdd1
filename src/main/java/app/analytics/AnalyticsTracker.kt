/*
 * Sends the app's analytics events to two backends, a Braze tracker and a Firebase tracker, which
 * are injected through the constructor. Each public method either logs a fixed event name, or
 * passes login, purchase or share details on to the trackers' own methods. Most events go to both
 * backends. The 911 dialer event and the two sign-out events go only to Firebase. The class keeps
 * no state of its own, so the backends are called one after the other, in the order each method
 * lists them.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import auth.AuthenticationType
import billing.AllerenPurchase
import com.braze.models.outgoing.BrazeProperties
import com.alleren.base.repository.AccountManager
import org.json.JSONObject

open class AnalyticsTracker(
    private val firebaseTracker: FirebaseEventTracker,
    private val brazeTracker: BrazeEventTracker,
    private val accountManager: AccountManager
) {
    private fun trackBrazeEvent(event: String) = brazeTracker.logEvent(event)

    private fun trackBrazeEventWithProperties(event: String, properties: BrazeProperties) =
        brazeTracker.logEventWithProperties(event, properties)

    /**
     * The bundle defaults to null, so a plain event reaches Firebase with no parameters.
     */
    private fun trackFirebaseEvent(event: String, bundle: Bundle? = null) =
        firebaseTracker.logEvent(event, bundle)

    fun trackAppleLoginSelect() {
        trackBrazeEvent("USER_SSO_APPLE_LOGIN_SELECT")
        trackFirebaseEvent("USER_SSO_APPLE_LOGIN_SELECT")
    }

    fun trackAppleSignupSelect() {
        trackBrazeEvent("USER_SSO_APPLE_SIGNUP_SELECT")
        trackFirebaseEvent("USER_SSO_APPLE_SIGNUP_SELECT")
    }

    fun trackGoogleLoginSelect() {
        trackBrazeEvent("USER_SSO_GOOGLE_LOGIN_SELECT")
        trackFirebaseEvent("USER_SSO_GOOGLE_LOGIN_SELECT")
    }

    fun trackGoogleSignupSelect() {
        trackBrazeEvent("USER_SSO_GOOGLE_SIGNUP_SELECT")
        trackFirebaseEvent("USER_SSO_GOOGLE_SIGNUP_SELECT")
    }

    /**
     * Braze only records a fixed sign-in event here. Firebase records its standard login event,
     * with the method taken from the authentication type.
     */
    fun trackLogin(authenticationType: AuthenticationType) {
        brazeTracker.logSignIn()
        firebaseTracker.logLogin(authenticationType)
    }

    /**
     * Logged to Firebase only, with no parameters.
     */
    fun trackDialer911() {
        trackFirebaseEvent("NATIVE_DIALER_911")
    }

    /**
     * On the Braze side, the purchase is recorded only when the app config enables purchase
     * logging. The Firebase side always logs two events: PURCHASE and VIEW_ITEM.
     */
    fun trackPurchase(currentAllerenPurchase: AllerenPurchase) {
        brazeTracker.logPurchase(currentAllerenPurchase)
        firebaseTracker.logPurchaseAndViewItem(currentAllerenPurchase)
    }

    /**
     * The type string becomes the event name on both backends, so each distinct type shows up as
     * its own event rather than as a parameter.
     */
    fun trackPurchaseWithType(type: String, allerenPurchase: AllerenPurchase) {
        brazeTracker.logPurchaseCustomEvent(type, allerenPurchase)
        firebaseTracker.logPurchaseEvent(type, allerenPurchase)
    }

    fun trackNumberShare() {
        trackBrazeEvent("USER_NUMBER_SHARE")
        trackFirebaseEvent("USER_NUMBER_SHARE")
    }

    /**
     * Sign-out reasons are sent only to Firebase, as events with no parameters.
     */
    fun trackSignOutInvalidToken() {
        trackFirebaseEvent("SIGN_OUT_INVALID_TOKEN")
    }

    fun trackSignOutTokenMigrationFail() {
        trackFirebaseEvent("SIGN_OUT_TOKEN_MIGRATION_FAIL")
    }

    /**
     * Firebase gets its standard sign-up event with the method name. Braze gets a fixed sign-up
     * event with no detail.
     */
    fun trackSignUp(authenticationType: AuthenticationType) {
        firebaseTracker.logSignUpEvent(authenticationType)
        brazeTracker.logSignUp()
    }

    fun trackTelLink() {
        trackBrazeEvent("USER_TEL_LINK")
        trackFirebaseEvent("USER_TEL_LINK")
    }

    fun trackDraftTextSaved() {
        trackBrazeEvent("USER_DRAFT_TEXT_SAVED")
        trackFirebaseEvent("USER_DRAFT_TEXT_SAVED")
    }

    /**
     * Both backends get the same event name and the same TYPE key. For Braze the value is wrapped
     * in a JSON object, and for Firebase it is wrapped in a Bundle.
     */
    fun trackShareToAlleren(type: ShareType) {
        trackBrazeEventWithProperties(
            "USER_SHARE_TO_ALLEREN",
            BrazeProperties(JSONObject(
                mapOf(
                    "TYPE" to type.type
                ))
            )
        )
        trackFirebaseEvent(
            "USER_SHARE_TO_ALLEREN",
            bundleOf("TYPE" to type.type)
        )
    }

    /**
     * Uses the same payload shape as the share event above, so the two events can be matched on
     * their TYPE value.
     */
    fun trackShareToAllerenSent(type: ShareType) {
        trackBrazeEventWithProperties(
            "USER_SHARE_TO_ALLEREN_SENT",
            BrazeProperties(JSONObject(
                mapOf(
                    "TYPE" to type.type
                ))
            )
        )
        trackFirebaseEvent(
            "USER_SHARE_TO_ALLEREN_SENT",
            bundleOf("TYPE" to type.type)
        )
    }
}
