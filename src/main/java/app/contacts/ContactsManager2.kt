/*
 * Keeps an encrypted Realm copy of the device contacts in step with the system contacts provider
 * and answers lookups from it. initialize sets up the single instance: it opens the Realm with a
 * key kept in shared preferences, creates the AndroidDeviceContacts actor that loads contacts, and
 * registers the instance for activity lifecycle callbacks. A ContentObserver on the contacts URI
 * and the lifecycle callbacks decide, from READ_CONTACTS permission, when the actor reloads or is
 * asked for an update. Lookups open a short-lived Realm per call and return plain DeviceContact
 * copies. initialize must run before any other member, since realmConfig, actor and
 * mainThreadRealm are lateinit.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.migration.ContactsMigration
import com.alleren.androiddevicecontacts.ContactsLibraryModule
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmFileException
import java.security.SecureRandom
import java.util.Locale
import kotlin.text.Charsets

open class ContactsManager2 private constructor() : Application.ActivityLifecycleCallbacks {
    private val tag = "AndroidDeviceContacts"
    lateinit var actor: AndroidDeviceContacts
    private lateinit var realmConfig: RealmConfiguration
    private lateinit var mainThreadRealm: Realm
    private lateinit var numberFormatLocale: Locale
    /**
     * Guards registerContactObserver so the observer is added at most once per instance.
     */
    private var observerRegistered = false
    /**
     * Counts activities created and not yet destroyed; mainThreadRealm is reopened at the first
     * one and closed after the last.
     */
    private var activityCount = 0
    /**
     * Counts activities started and not yet stopped; a value of 1 means exactly one activity is
     * visible, which the contingency-load logic keys on.
     */
    private var foregroundActivityCount = 0
    // set when the app leaves the foreground without contacts permission, so contacts get loaded on the next start
    private var contingencyLoadPending = false
    /**
     * Opens the Realm, recovering from two kinds of failure, then loads contacts or requests an
     * update depending on permission. On RealmFileException the file is deleted and reopened;
     * realmConfig is already assigned then, because setupRealm sets it before Realm.getInstance
     * throws.
     */
    @Synchronized
    private fun initializeInstance(
        androidContext: Context,
        numberFormatLocale: Locale,
        deviceContactsUpdateHandler: DeviceContactsUpdateHandler,
    ) {
        Log.d(tag, "lib doing initializeInstance")
        this.numberFormatLocale = numberFormatLocale
        try {
            openRealm(androidContext, deviceContactsUpdateHandler)
        } catch (realmFileException: RealmFileException) {
            realmFileException.printStackTrace()
            Log.d(tag, "caught RealmFileException, deleting and recreating realm...")
            Realm.deleteRealm(realmConfig)
            openRealm(androidContext, deviceContactsUpdateHandler)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Realm rejects encryption keys that are not 64 bytes with IllegalArgumentException.
            // If the stored key is missing or, say, decodes to 32 bytes, it is removed so the next
            // openRealm generates and stores a fresh 64-byte key; with a valid 64-byte key no
            // reopen happens.
            val realmKey = getOrCreateRealmKey(androidContext)
            if (realmKey == null || realmKey.size != 64) {
                Log.d(tag, illegalArgumentException.message ?: "IllegalArgumentException, wrong key size")
                androidContext
                    .getSharedPreferences(
                        "androiddevicecontacts.shared.preferences",
                        Context.MODE_PRIVATE,
                    )
                    .edit()
                    .remove("realmkey")
                    .apply()
                openRealm(androidContext, deviceContactsUpdateHandler)
            }
        }

        // With permission, contacts load now and later changes arrive through the observer;
        // without it, the actor is asked for an update, which the log describes as clearing the
        // database.
        val hasContactsPermission = hasContactsPermission(androidContext)
        if (hasContactsPermission) {
            actor.loadContacts()
            registerContactObserver(androidContext)
        } else {
            Log.v(tag, "doesn't have READ_CONTACTS permission on initialize, making sure db is cleared...")
            actor.requestContactsUpdate()
        }
    }

    private fun registerContactObserver(androidContext: Context) {
        Log.d(tag, "registerContactObserver hasContactsPermission: ${hasContactsPermission(androidContext)}, observerRegistered: $observerRegistered")
        if (hasContactsPermission(androidContext) && !observerRegistered) {

            Log.v(tag, "registering content observer")

            // The main-looper handler delivers onChange on the main thread; each change reloads
            // all contacts through the actor.
            val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    Log.v(tag, "content observer onChange")
                    actor.loadContacts()
                }
            }
            // registers observer to receive callbacks when any change occurs to the contacts database
            androidContext
                .contentResolver
                .registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, false, observer
                )
            observerRegistered = true
        }
    }

    private fun openRealm(context: Context, deviceContactsUpdateHandler: DeviceContactsUpdateHandler) {
        val realmKey: ByteArray? = getOrCreateRealmKey(context)
        setupRealm(context, realmKey, deviceContactsUpdateHandler)
    }

    /**
     * ISO-8859-1 maps each byte 0..255 to one char and back, so the 64 random bytes survive being
     * stored as a string. The value is read again after apply(), which updates the in-memory
     * preferences at once, so a freshly created key is returned too.
     */
    private fun getOrCreateRealmKey(context: Context): ByteArray? {
        val sharedPreferences = context.getSharedPreferences("androiddevicecontacts.shared.preferences", Context.MODE_PRIVATE)
        val realmKeyString = sharedPreferences.getString("realmkey", null)
        if (realmKeyString == null) {
            Log.v(tag, "realmKey is null, creating and storing realmKey")
            // 64-byte random encryption key for the realm
            val key = ByteArray(64)
            SecureRandom().nextBytes(key)
            sharedPreferences.edit()
                .putString("realmkey", String(key, Charsets.ISO_8859_1))
                .apply()
        }
        val realmKeyStringAfterSet = sharedPreferences.getString("realmkey", null)
        return realmKeyStringAfterSet?.toByteArray(Charsets.ISO_8859_1)
    }

    /**
     * Each lookup opens its own Realm instance and closes it via use; refresh pulls in writes
     * committed on other threads, and records are mapped to DeviceContact before close because
     * managed records can't be read afterwards.
     */
    fun getAllContacts(applicationContext: Context): List<DeviceContact> {
        Realm.getInstance(realmConfig).use { realm ->
            realm.refresh()
            val realmQuery = realm.where(ContactRecord::class.java)
            val results = realmQuery.findAll()
            return results.toList().map { realmContact ->
                DeviceContactMapper.fromRealm(realmContact)
            }
        }
    }

    fun getTag(): String {
        return tag
    }

    fun onGrantedReadContactsPermission(applicationContext: Context) {
        Log.d(tag, "onGrantedReadContactsPermission")
        actor.loadContacts()
        registerContactObserver(applicationContext)
    }

    fun getContactById(contactId: String): DeviceContact? {
        Realm.getInstance(realmConfig).use { realm ->
            realm.refresh()
            val realmQuery = realm.where(ContactRecord::class.java).equalTo("contactId", contactId)
            val realmContact = realmQuery.findFirst()
            return if (realmContact == null) {
                null
            } else {
                DeviceContactMapper.fromRealm(realmContact)
            }
        }
    }

    fun getContactByPhoneNumber(phoneNumber: String): DeviceContact? {
        Realm.getInstance(realmConfig).use { realm ->
            realm.refresh()
            // Matches by exact string equality on an entry of the number list, so the argument
            // must be in the same form as the stored numbers; the first matching contact is
            // returned.
            val realmQuery = realm.where(ContactRecord::class.java).equalTo("realmNumberList.number", phoneNumber)
            val realmContact = realmQuery.findFirst()
            return if (realmContact == null) {
                null
            } else {
                DeviceContactMapper.fromRealm(realmContact)
            }
        }
    }

    companion object {
        /**
         * Created eagerly when the class loads; the private constructor leaves this as the only
         * instance.
         */
        private val INSTANCE = ContactsManager2()
        @JvmStatic
        @get:Synchronized
        val singleton: ContactsManager2
            get() = INSTANCE

        /**
         * initializeInstance sets the lateinit fields that the lifecycle callbacks read, so
         * callbacks are registered only after it returns.
         */
        @JvmStatic
        @Synchronized
        fun initialize(application: Application, numberFormatLocale: Locale, deviceContactsUpdateHandler: DeviceContactsUpdateHandler): ContactsManager2 {
            val contactsManager = singleton
            val androidContext = application.applicationContext
            contactsManager.initializeInstance(androidContext, numberFormatLocale, deviceContactsUpdateHandler)
            application.registerActivityLifecycleCallbacks(singleton)
            return singleton
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.v(tag, "onActivityCreated")
        activityCount++
        if (activityCount == 1) {
            if (mainThreadRealm.isClosed()) {
                mainThreadRealm = Realm.getInstance(realmConfig)
            }
            val stillHasContactsPermission = hasContactsPermission(activity.applicationContext)

            if (!stillHasContactsPermission) {
                Log.d(tag, "onActivityResumed single existing activity READ_CONTACTS permission check failed, clearing database...")
                actor.requestContactsUpdate()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.v(tag, "onActivityStarted")
        foregroundActivityCount++
        val afterGrantContingencyNeeded = contingencyLoadPending && foregroundActivityCount == 1
        if (afterGrantContingencyNeeded) {
            val hasContactsPermission = hasContactsPermission(activity.applicationContext)
            if (hasContactsPermission) {
                Log.v(tag, "onActivityStarted doing contingency load!")
                contingencyLoadPending = false
                actor.loadContacts()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.v(tag, "onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.v(tag, "onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.v(tag, "onActivityStopped, was foregroundActivityCount: $foregroundActivityCount")
        // Checked before the decrement, so 1 means the last visible activity is stopping.
        if (foregroundActivityCount == 1) {
            val beforeGrantContingencyNeeded = !hasContactsPermission(activity.applicationContext)
            if (beforeGrantContingencyNeeded) {
                Log.v(tag, "onActivityStopped setting flag to do contingency load!")
                contingencyLoadPending = true
            }
        }
        foregroundActivityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        Log.v(tag, "onActivityDestroyed")
        activityCount--
        if (activityCount <= 0) {
            if (!mainThreadRealm.isClosed()) {
                mainThreadRealm.close()
            }
            Log.d(tag, "existingActivityCount 0 onActivityDestroyed")
        }
    }

    private fun hasContactsPermission(androidContext: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            androidContext,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Deletes the file named devicecontacts.realm on every setup, then builds the config for the
     * encrypted devicecontacts092020.realm at schema version 1 with ContactsMigration. realmKey
     * must be non-null here, or the !! throws.
     */
    private fun setupRealm(realmContext: Context, realmKey: ByteArray?, deviceContactsUpdateHandler: DeviceContactsUpdateHandler) {
        Realm.init(realmContext)
        val bool = !Realm.deleteRealm(RealmConfiguration.Builder()
            .name("devicecontacts.realm").build())
        Log.d(tag, "deleting deprecated contacts db failed: $bool")
        val realmConfig = RealmConfiguration.Builder()
            .name("devicecontacts092020.realm")
            .modules(ContactsLibraryModule())
            .encryptionKey(realmKey!!)
            .schemaVersion(1)
            .migration(ContactsMigration())
            .build()
        this.realmConfig = realmConfig
        this.actor = AndroidDeviceContacts(realmContext, realmConfig, numberFormatLocale, deviceContactsUpdateHandler)
        mainThreadRealm = Realm.getInstance(
            realmConfig,
        )
    }
}
