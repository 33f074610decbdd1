/*
 * Keeps per-account app settings, each exposed as a property backed by a delegate whose read
 * lambda queries the settings database for the current account id and whose write lambda hands the
 * value to asyncInsert. Writes and removals run as coroutines on one IO scope. An
 * AccountChangedEvent with an account removes that account's PIN_LOCK row and clears every
 * delegate through clearCache. The login and sign-up flag methods do not use the database and read
 * remote config on each call.
 */
package com.alleren.base.repository

import com.alleren.base.core.app.CachedPropertyDelegate
import com.alleren.base.repository.database.SettingDBTransaction
import dispatchers.DispatchersProvider
import events.AccountChangedEvent
import app.flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import settings.SettingKey

class AllerenSettings(
        private val dbTransaction: SettingDBTransaction,
        private val accountManager: AccountManager,
        private val remoteConfig: FeatureFlags,
        dispatchersProvider: DispatchersProvider
) {

    init {
        // Registers this instance with the default EventBus so onAccountSignedOutEvent receives
        // posted AccountChangedEvent objects.
        EventBus.getDefault().register(this)
    }

    /**
     * SupervisorJob keeps one failing save or removal from cancelling the scope or its sibling
     * jobs, and dispatchersProvider.io() runs the database work off the caller's thread.
     */
    private val settingsScope = CoroutineScope(SupervisorJob() + dispatchersProvider.io())

    @Subscribe
    fun onAccountSignedOutEvent(accountSignedOutEvent: AccountChangedEvent) {
        // An event whose account is null does nothing. removePINLock only launches a job, so
        // clearCache runs at once, usually before the row is removed.
        accountSignedOutEvent.account?.let {
            removePINLock(it.id)
            clearCache()
        }
    }

    /**
     * The account id is read each time the loader runs, not when the delegate is built. So the
     * value loaded follows whichever account is current at that moment.
     */
    inner class SettingsKeyCachedFieldDelegateBool(val key: SettingKey) : CachedPropertyDelegate<Boolean>(
            { dbTransaction.getBool(key, accountManager.getAccountId()) },
            { value: Boolean -> asyncInsert(value, key) }
    )

    inner class SettingsKeyCachedFieldDelegateInt(val key: SettingKey) : CachedPropertyDelegate<Int>(
            { dbTransaction.getInt(key, accountManager.getAccountId()) },
            { value: Int -> asyncInsert(value, key) }
    )

    inner class SettingsKeyCachedFieldDelegateString(val key: SettingKey) : CachedPropertyDelegate<String>(
            { dbTransaction.getString(key, accountManager.getAccountId()) },
            { value: String -> asyncInsert(value, key) }
    )

    /**
     * Each delegate is kept in its own private field so that clearCache and the remove methods can
     * call clear() on it. The property itself only forwards to it.
     */
    private val inAppSoundDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.IN_APP_SOUND)
    var inAppSound: Boolean by inAppSoundDelegate

    private val inAppVibrateDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.IN_APP_VIBRATE)
    var inAppVibrate: Boolean by inAppVibrateDelegate

    private val isRichTextNotificationEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.RICH_SMS_NOTIFICATION)
    var isRichTextNotificationEnabled: Boolean by isRichTextNotificationEnabledDelegate

    private val isLockScreenEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.PIN_LOCK)
    var isLockScreenEnabled: Boolean by isLockScreenEnabledDelegate

    private val isFixedAndroidNPINLockDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.FIXED_ANDROID_N_PIN_LOCK)
    var isFixedAndroidNPINLock: Boolean by isFixedAndroidNPINLockDelegate

    private val isPINLockTouchIDEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.PIN_LOCK_TOUCH_ID)
    var isPINLockTouchIDEnabled: Boolean by isPINLockTouchIDEnabledDelegate

    private val pINLockDurationDelegate = SettingsKeyCachedFieldDelegateInt(SettingKey.PIN_LOCK_DURATION)
    var pINLockDuration: Int by pINLockDurationDelegate

    private val isProximitySensorEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.PROXIMITY_SENSOR)
    var isProximitySensorEnabled: Boolean by isProximitySensorEnabledDelegate

    private val isHour72ExpiryEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.HOUR_72_EXPIRY)
    var isHour72ExpiryEnabled: Boolean by isHour72ExpiryEnabledDelegate

    private val isHour48ExpiryEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.HOUR_48_EXPIRY)
    var isHour48ExpiryEnabled: Boolean by isHour48ExpiryEnabledDelegate

    private val isHour24ExpiryEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.HOUR_24_EXPIRY)
    var isHour24ExpiryEnabled: Boolean by isHour24ExpiryEnabledDelegate

    private val isHour1ExpiryEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.HOUR_1_EXPIRY)
    var isHour1ExpiryEnabled: Boolean by isHour1ExpiryEnabledDelegate

    private val isNumberExpiredNotificationEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.NUMBER_EXPIRED_NOTIFICATION)
    var isNumberExpiredNotificationEnabled: Boolean by isNumberExpiredNotificationEnabledDelegate

    private val isNumberExpiredFeeNotificationEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.NUMBER_RESTORE_WITH_FEE_NOTIFICATION)
    var isNumberExpiredFeeNotificationEnabled: Boolean by isNumberExpiredFeeNotificationEnabledDelegate

    private val isContactSyncEnabledDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.CONTACT_SYNC)
    var isContactSyncEnabled: Boolean by isContactSyncEnabledDelegate

    private val isFirstTimeAccountLoginDelegate = SettingsKeyCachedFieldDelegateBool(SettingKey.FIRST_TIME)
    var isFirstTimeAccountLogin: Boolean by isFirstTimeAccountLoginDelegate

    private val pINLockPasswordDelegate = SettingsKeyCachedFieldDelegateString(SettingKey.PIN_LOCK_PASSWORD)
    var pINLockPassword: String by pINLockPasswordDelegate

    /**
     * Each flag method returns the listed remoteConfig call unchanged and evaluates it on every
     * call. Nothing is cached here, so it does not depend on clearCache.
     */
    fun isMonocleSignUpEnabled() : Boolean {
        return remoteConfig.isVoiceEnabled()
    }

    fun isMonocleLogInEnabled() : Boolean {
        return remoteConfig.isBetaEnabled()
    }

    fun isAppleSignUpEnabled() : Boolean {
        return remoteConfig.isEmailEnabled()
    }

    fun isAppleLogInEnabled() : Boolean {
        return remoteConfig.isDebugEnabled()
    }

    fun isGoogleSignUpEnabled() : Boolean {
        return remoteConfig.isSmsEnabled()
    }

    fun isGoogleLogInEnabled() : Boolean {
        return remoteConfig.isPushEnabled()
    }

    fun isNativeDialerForEmergency() : Boolean {
        return remoteConfig.isTrackingEnabled()
    }

    /**
     * Assigning the property goes through the delegate's write lambda, so this also queues a
     * background save of "false" for the current account.
     */
    fun disableFirstTime() {
        isFirstTimeAccountLogin = false
    }

    fun enableFirstTime() {
        isFirstTimeAccountLogin = true
    }

    /**
     * Suspends until remoteConfig.resolve() returns, so it must be called from a coroutine.
     */
    suspend fun listenToRemoteConfigUpdates() {
        remoteConfig.resolve()
    }

    /**
     * Calls clear() on every delegate and does not touch the database. A new delegate field also
     * needs a clear() call here, or an account change will leave it untouched.
     */
    fun clearCache() {
        inAppSoundDelegate.clear()
        inAppVibrateDelegate.clear()
        isRichTextNotificationEnabledDelegate.clear()
        isLockScreenEnabledDelegate.clear()
        isFixedAndroidNPINLockDelegate.clear()
        isPINLockTouchIDEnabledDelegate.clear()
        pINLockDurationDelegate.clear()
        isProximitySensorEnabledDelegate.clear()
        isHour72ExpiryEnabledDelegate.clear()
        isHour48ExpiryEnabledDelegate.clear()
        isHour24ExpiryEnabledDelegate.clear()
        isHour1ExpiryEnabledDelegate.clear()
        isNumberExpiredNotificationEnabledDelegate.clear()
        isNumberExpiredFeeNotificationEnabledDelegate.clear()
        isContactSyncEnabledDelegate.clear()
        isFirstTimeAccountLoginDelegate.clear()
        pINLockPasswordDelegate.clear()
    }

    // Persists the setting for the current account in the background; null values are skipped.
    private fun asyncInsert(value: Any?, key: SettingKey) {
        // Values are stored as text via toString(). For example, true becomes "true" and a
        // duration of 30 becomes "30".
        if (value != null) {
            settingsScope.launch {
                // getAccountId() runs when the coroutine starts, not when the property was set. A
                // save queued just before an account change may land under the new account.
                dbTransaction.saveSetting(
                        key,
                        value.toString(),
                        accountManager.getAccountId()
                )
            }
        }
    }

    /**
     * The returned Job lets callers join until both the delegate clear and the row removal have
     * finished. Both steps run inside the launched coroutine.
     */
    fun removePINLockPassword(): Job = settingsScope.launch {
        pINLockPasswordDelegate.clear()
        dbTransaction.remove(SettingKey.PIN_LOCK_PASSWORD, accountManager.getAccountId())
    }

    fun removePINLockDuration(): Job = settingsScope.launch {
        pINLockDurationDelegate.clear()
        dbTransaction.remove(SettingKey.PIN_LOCK_DURATION, accountManager.getAccountId())
    }

    /**
     * Unlike the other removals, this takes an explicit account id. This lets the sign-out handler
     * remove the PIN lock for the account named in the event rather than for the current one.
     */
    fun removePINLock(accountId: String): Job = settingsScope.launch {
        isLockScreenEnabledDelegate.clear()
        dbTransaction.remove(SettingKey.PIN_LOCK, accountId)
    }
}
