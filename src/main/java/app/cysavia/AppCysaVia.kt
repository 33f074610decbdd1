/*
 * Answers call-handling queries for the call layer by looking numbers up in the local numbers
 * database, resolving contacts through the contacts manager, and checking the account's
 * authorization. Every method is a suspend function that reads state and returns it. No state is
 * held between calls beyond the three injected dependencies.
 */
package app.cysavia

import android.util.Log
import app.calls.CallApi
import app.calls.CallInfo
import app.calls.RingerInfo
import app.contacts2.buildContactInfo
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.sharedData.SharedData

class AppCysaVia(
    private val contactsManager: ContactsManager,
    private val numbersDb: NumbersDBTransaction,
    private val accountManager: AccountManager
) : CallApi {

    companion object {}

    override suspend fun fetchNumber(number: String?): RingerInfo {
        // Without a number the currently selected one is used
        val num = if (number == null) SharedData.getInstance().number else numbersDb.findActiveNumber(number)
        // If no active record matches, or no current number is set, the ringtone is null and both
        // flags fall back to false.
        return RingerInfo(num?.ringTone, num?.isSendToVoicemail ?: false, num?.isRingVibrate ?: false)
    }

    override suspend fun fetchAll(): Boolean {
        // True only when the account is authorized and at least one active number of type twilio
        // exists.
        return accountManager.isAuthorized && numbersDb.findByTypeActive(PhoneNumber.Type.twilio).isNotEmpty()
    }

    override suspend fun fetchByName(number: String?): Boolean {
        return numbersDb.findActiveNumber(number) != null
    }

    override suspend fun fetchById(id: String?): String? {
        return contactsManager.findContact(id).name
    }

    override suspend fun fetchByRequest(callInfo: CallInfo?) = callInfo.buildContactInfo(contactsManager)

    override suspend fun deleteById(id: String?): String? {
        Log.d("AppCysaVia", "getNumberIfActive: provided param $id")
        // Returns the number string of the active record matching id. It yields null when id is
        // null or when no active match is found, and nothing is removed here.
        val phoneNumber = id?.let { numbersDb.findActiveNumber(it) }?.number
        Log.d("AppCysaVia", "getNumberIfActive: active number $phoneNumber")
        return phoneNumber
    }
}
