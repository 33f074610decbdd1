/*
 * Mirrors the device's contact list into a Realm database and notifies a handler after each
 * change. The public calls only enqueue work: each launches an IO coroutine that sends a closure
 * to a conflated actor, which runs closures one at a time, so loads and wipes never overlap. A
 * load reads structured names into a map keyed by contact id, then reads every phone row and joins
 * the names in. It merges records that compare equal, writes them all with one timestamp, and can
 * then remove rows that still carry an older timestamp.
 */
package app.contacts

import kotlinx.coroutines.SupervisorJob
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import android.util.Log
import io.realm.ImportFlag
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.system.measureTimeMillis
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class AndroidDeviceContacts(
    private val applicationContext: Context,
    private val realmConfiguration: RealmConfiguration,
    private val numberFormatLocale: Locale,
    private val deviceContactsUpdateHandler: DeviceContactsUpdateHandler
): CoroutineScope {

    /**
     * Supervisor job, so a failing child coroutine does not cancel its siblings or the scope
     * itself.
     */
    private val scope = SupervisorJob()

    /**
     * All work runs on the IO dispatcher because content provider queries and Realm transactions
     * block.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + scope

    /**
     * Must stay below coroutineContext: startActor launches in this scope during construction, so
     * the context has to be initialized first.
     */
    private val actor = startActor(applicationContext, realmConfiguration)

    /**
     * Removes contacts and numbers the latest load did not rewrite. For example, a load at ts 1000
     * stamps every row it writes with 1000, so rows still at 900 belong to contacts no longer read
     * from the device. Both queries run before the transaction, and both deletions commit
     * together.
     */
    private fun deleteOutdatedRecords(timestamp: Long) {
        Realm.getInstance(realmConfiguration).use {
            val contactRecords = it.where(ContactRecord::class.java)
                .lessThan("updatedAt", timestamp)
                .findAll()
            val numberRecords = it.where(ContactNumberRecord::class.java)
                .lessThan("updatedAt", timestamp)
                .findAll()
            it.executeTransaction {
                contactRecords.deleteAllFromRealm()
                numberRecords.deleteAllFromRealm()
            }
        }
    }

    /**
     * Returns one row per structured-name data item, with columns 0 to 2 being contact id, given
     * name and family name; returns null when READ_CONTACTS is not granted.
     */
    private fun queryContactNames(context: Context): Cursor? {
        return if(hasContactsPermission(context)) {
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                ),
                "${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                null
            )
        } else null
    }

    /**
     * Returns every phone row with no selection. The projection order fixes the indexes 0 to 5
     * read in loadDeviceContacts. Returns null without READ_CONTACTS.
     */
    private fun queryPhoneNumbers(context: Context): Cursor? {
        return if(hasContactsPermission(context)) {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.RawContacts.ACCOUNT_TYPE
                ),
                null,
                null,
                null
            )
        } else null
    }

    private fun hasContactsPermission(context: Context): Boolean {
        val permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    private fun loadDeviceContacts(context: Context, timestamp: Long) {
        Log.v("AndroidDeviceContacts","actor loadDeviceContacts")
        // Keyed by contact id; a later name row for the same id replaces the earlier one.
        val contactNames = LinkedHashMap<String, DeviceContactName>()
        queryContactNames(context)?.use {
            try {
                while(it.moveToNext()) {
                    val contact = DeviceContactName(
                        contactId = it.getString(0),
                        givenName = it.getString(1).toUtf8(),
                        familyName = it.getString(2).toUtf8()
                    )
                    // Rows without a contact id cannot be joined to numbers and are dropped.
                    contact.contactId?.run {contactNames[this] = contact}
                }
            } catch (e: IllegalStateException) {
                Log.d("AndroidDeviceContacts", "IllegalStateException on loadDeviceContacts")
                e.printStackTrace()
            }
        }

        queryPhoneNumbers(context)?. use {
            try {
                val contactRecords = mutableListOf<ContactRecord>()
                while(it.moveToNext()) {
                    val rawNumber = it.getString(3)
                    // Rows without a number are skipped so that no record holds a null number.
                    if(rawNumber == null) {
                        Log.d("AndroidDeviceContacts", "skipping contact, found a null number ${it.getString(1)}")
                        continue
                    }

                    val contactId = it.getString(0)
                    val rawDisplayName = it.getString(1).toUtf8()
                    val displayImageUri = it.getString(2)
                    val accountType = it.getString(5)
                    val rawType = it.getInt(4)
                    // Falls back to the raw string when the number cannot be normalized for the
                    // configured locale.
                    val normalizedNumber =
                        ContactUtils.normalizePhoneNumber(rawNumber, numberFormatLocale)?: rawNumber
                    val contactNumberRecord = ContactNumberRecord(normalizedNumber, rawType, timestamp)
                    // Each phone row yields a record with a single number; rows belonging to one
                    // contact are combined in the merge step below.
                    val contactNumberRecords = RealmList(contactNumberRecord)
                    // Contacts that had no name row get null given and family names.
                    val givenName = contactNames[contactId]?.givenName
                    val familyName = contactNames[contactId]?.familyName
                    val contactRecord = ContactRecord(
                        rawContactId = contactId,
                        displayName = rawDisplayName,
                        photoUrl = displayImageUri,
                        accountType = accountType,
                        numbers = contactNumberRecords,
                        givenName = givenName,
                        familyName = familyName,
                        updatedAt = timestamp
                    )
                    contactRecords.add(contactRecord)

                }

                // Relies on ContactRecord equality. A record equal to one already kept is merged
                // into the first one seen, so three equal rows collapse into one kept record that
                // absorbs the other two through merge.
                val mergedContactRecords = mutableListOf<ContactRecord>()
                contactRecords.forEach {
                    if(mergedContactRecords.contains(it)) {
                        val idx = mergedContactRecords.indexOf(it)
                        val old = mergedContactRecords[idx]
                        old.merge(it)
                    } else {
                        mergedContactRecords.add(it)
                    }
                }

                val ms = measureTimeMillis {
                    // refresh brings this instance up to date before writing.
                    // CHECK_SAME_VALUES_BEFORE_SET sets only fields whose values differ, while
                    // updatedAt still moves to the new timestamp.
                    Realm.getInstance(realmConfiguration).use {realm ->
                        realm.refresh()
                        realm.executeTransaction {
                            it.copyToRealmOrUpdate(mergedContactRecords, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET)
                        }
                    }
                }

                Log.d("AndroidDeviceContacts","actor loadDeviceContacts write transaction measureTimeMillis: $ms")

            } catch(e: IllegalStateException) {
                Log.d("AndroidDeviceContacts", "IllegalStateException on loadDeviceContacts")
                e.printStackTrace()
            }
        } ?: Log.v("AndroidDeviceContacts", "CURSOR IS NULL")
    }

    /**
     * Null input becomes an empty string, so names passed through here are never null.
     */
    private fun String?.toUtf8(): String {
        return (this?.toByteArray()?.let { String(it, Charsets.UTF_8) }) ?: ""
    }

    // for sequential loading of device contacts
    private data class ActorMsg(val useCase: () -> Unit)
    /**
     * CONFLATED keeps at most one waiting message. A send made while a closure runs replaces any
     * message not yet started, so a burst of requests collapses into the latest one. Closures run
     * one after another on the actor's coroutine.
     */
    private fun CoroutineScope.startActor(
        context: Context,
        realmConfiguration: RealmConfiguration
    ): SendChannel<ActorMsg> = actor(capacity = Channel.CONFLATED) {
        for (message in channel) {
            Log.d("AndroidDeviceContacts","actor message in channel")
            message.useCase.invoke()
        }
    }

    fun requestContactsUpdate() {// deletes all stored records, then notifies the update handler
        launch {
            actor.send(ActorMsg {
                // Runs inside the actor, so the wipe cannot interleave with a load that is in
                // progress.
                Realm.getInstance(realmConfiguration)
                    .use {
                        it.executeTransaction {
                            it.deleteAll()
                        }
                    }
                deviceContactsUpdateHandler.handleUpdate()
            })
        }
    }

    /**
     * Passing false keeps rows from earlier loads that this pass did not rewrite.
     */
    fun loadContacts(deleteOutdated: Boolean = true) {
        launch {
            actor.send(ActorMsg {
                Log.d("AndroidDeviceContacts", "actor message LoadContacts")
                // One timestamp stamps every row written in this pass and is also the cutoff for
                // deleting older rows. Without READ_CONTACTS nothing is written, so with
                // deleteOutdated set all stored rows are removed.
                val ts = System.currentTimeMillis()
                loadDeviceContacts(applicationContext, ts)
                if (deleteOutdated) deleteOutdatedRecords(ts)
                // The handler runs only after both the write and the cleanup have committed.
                deviceContactsUpdateHandler.handleUpdate()
            })
        }
    }
}
