/*
 * Picks a default sender and recipient for a new share from the account's latest SMS interaction,
 * running on the IO dispatcher. It searches that interaction over the verified active SMS numbers,
 * turns the event's phone id back into a phone number for the sender, and looks up the other
 * party's number as a contact for the recipient. When there is no such interaction, or its phone
 * number can no longer be found, both sides are Empty.
 */
package com.alleren.base.number.messaging.share

import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.PhoneNumberRepository
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.EventsDBTransaction
import dispatchers.DispatchersProvider
import mapping.mapPhoneNumber
import senderinfo.ContactsSyncService
import senderinfo.SenderAndReceptorInfo
import kotlinx.coroutines.withContext

class SenderAndReceptorInfoFetcher(
    private val phoneNumberRepository: PhoneNumberRepository,
    private val eventsDbTransaction: EventsDBTransaction,
    private val accountManager: AccountManager,
    private val contactsManager: ContactsManager,
    private val specialContactsProvider: SpecialContactsProvider,
    private val dispatchers: DispatchersProvider
) : ContactsSyncService {

    override suspend fun fetchSenderAndReceptorInfo() = withContext(dispatchers.io) {
        val validPhoneNumbers = phoneNumberRepository.getVerifiedActiveNumbersForSMS()
        val accountId = accountManager.accountId

        // The search gets only the number strings of the verified numbers plus the special numbers
        // list; an empty verified list still runs the query with an empty array.
        val event = eventsDbTransaction.findLatestSMSInteraction(
            accountId, validPhoneNumbers.map { it.number }.toTypedArray(),
            specialContactsProvider.provideSpecialNumbers()
        )
        if (event != null) {
            val phoneNumber = phoneNumberRepository.getPhoneNumberById(event.phone)
            // The event may point to a phone id that no longer exists, which falls back to the
            // defaults.
            if (phoneNumber != null) {
                val sender =
                    Sender.Phone(mapPhoneNumber(phoneNumber))
                val contact = contactsManager.findContact(event.otherNumber)
                // The recipient wraps whatever findContact returns for the other number.
                val recipient =
                    Recipient.Contact(contact)

                SenderAndReceptorInfo(sender, recipient)

            } else {
                createDefaultSenderAndReceptorInfo()
            }
        } else {
            createDefaultSenderAndReceptorInfo()
        }
    }

    private fun createDefaultSenderAndReceptorInfo() =
        SenderAndReceptorInfo(
            Sender.Empty,
            Recipient.Empty
        )
}
