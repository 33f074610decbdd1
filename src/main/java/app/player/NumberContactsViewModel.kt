/*
 * Searches phone, Alleren and combined contact sources and publishes each kind's sectioned result
 * through its own LiveData. search cancels the previous job for that kind, then launches
 * runSearch. On the io dispatcher, runSearch loads contacts through lazily filled caches, maps
 * them to list items, filters them by the query, sorts them and inserts letter headers. With
 * refresh, the relevant cache is emptied first so the repository is queried again. The three kinds
 * share the two caches but keep separate jobs and outputs.
 */
package app.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.DeviceContact as ContactEntry
import app.contacts2.ContactItemMapper
import com.alleren.base.repository.database.entities.AddressBookContact
import dispatchers.DispatchersProvider
import app.contactlist.ContactListItem
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.text.TextUtils

internal open class NumberContactsViewModel(
    private val contactsRepository: ContactsRepository,
    private val dispatcherProvider: DispatchersProvider
) :
    ViewModel() {
    private val logTag = "NumberContactsViewModel"
    /**
     * Cache of device contacts where an empty list means not loaded, so a device with no contacts
     * queries the repository on every search.
     */
    private var mDeviceContacts: List<ContactEntry>

    private var mAllerenContacts: List<AddressBookContact>

    /**
     * One job per kind, so a new search cancels only the pending search of the same kind.
     */
    private var allerenSearchJob: Job? = null
    private var phoneSearchJob: Job? = null
    private var combinedSearchJob: Job? = null


    /**
     * Matches spaces, parentheses and hyphens, which are stripped from the query before it is
     * checked for digits.
     */
    private val separatorRegex = "[ ()\\-]".toRegex()

    /**
     * Written with postValue from the search coroutine; the getters below expose them read-only.
     */
    private val phoneResultsData = MutableLiveData<ContactListViewData>()
    private val allerenResultsData = MutableLiveData<ContactListViewData>()
    private val combinedResultsData = MutableLiveData<ContactListViewData>()

    val phoneResults: LiveData<ContactListViewData> get() = phoneResultsData
    val allerenResults: LiveData<ContactListViewData> get() = allerenResultsData
    val combinedResults: LiveData<ContactListViewData> get() = combinedResultsData


    init {
        mAllerenContacts = listOf()
        mDeviceContacts = listOf()
    }

    /**
     * For a number search the query may appear in the name, any phone number or displayName;
     * otherwise only displayName is checked. Matching ignores case, and an empty query matches
     * every item.
     */
    protected open fun matchesQuery(viewObject: ContactListItem, query: String, numberSearch: Boolean): Boolean {
        if (numberSearch) {
            return viewObject.name.contains(query, ignoreCase = true) ||
                    viewObject.numbers.find { number -> number.contains(query, ignoreCase = true) } != null ||
                    viewObject.displayName.contains(query, ignoreCase = true)
        } else {
            return viewObject.displayName.contains(query, ignoreCase = true);
        }
    }


    /**
     * Loads once and reuses the list until runSearch clears it on refresh.
     */
    private fun provideDeviceContacts(): List<ContactEntry> {
        if (mDeviceContacts.isEmpty()) {
            mDeviceContacts = contactsRepository.getDeviceContacts()
        }
        return mDeviceContacts
    }


    private fun provideAllerenContacts(): List<AddressBookContact> {
        if (mAllerenContacts.isEmpty()) {
            mAllerenContacts = contactsRepository.getAllerenContacts()
        }
        return mAllerenContacts
    }


    /**
     * Cancelling first keeps a slower earlier search from posting over newer results of the same
     * kind. The new job is stored after launch so the next call can cancel it.
     */
    open fun search(query: String, type: ContactKind, refresh: Boolean) {
        when (type) {
            ContactKind.PHONE -> phoneSearchJob?.cancel()
            ContactKind.ALLEREN -> allerenSearchJob?.cancel()
            ContactKind.COMBINED -> combinedSearchJob?.cancel()
        }

        val job = viewModelScope.launch {
            val results = runSearch(query, type, refresh)
            when (type) {
                ContactKind.PHONE -> phoneResultsData.postValue(results)
                ContactKind.ALLEREN -> allerenResultsData.postValue(results)
                ContactKind.COMBINED -> combinedResultsData.postValue(results)
            }
        }

        when (type) {
            ContactKind.PHONE -> phoneSearchJob = job
            ContactKind.ALLEREN -> allerenSearchJob = job
            ContactKind.COMBINED -> combinedSearchJob = job
        }
    }

    private suspend fun runSearch(
        query: String,
        type: ContactKind,
        refresh: Boolean
    ): ContactListViewData = withContext(dispatcherProvider.io) {
        // Emptying a cache makes the provide calls below reload it; COMBINED clears both caches.
        if (refresh) {
            when (type) {
                ContactKind.PHONE -> mDeviceContacts = emptyList()
                ContactKind.ALLEREN -> mAllerenContacts = emptyList()
                ContactKind.COMBINED -> {
                    mDeviceContacts = emptyList()
                    mAllerenContacts = emptyList()
                }
            }
        }

        // For COMBINED, expandCombinedNumbers turns each contact into one item per phone number.
        val toContact = when (type) {
            ContactKind.PHONE -> provideDeviceContacts()
            ContactKind.ALLEREN -> provideAllerenContacts()
            // Alleren contacts come first, and the stable sort keeps them ahead of device contacts
            // with equal names.
            ContactKind.COMBINED -> provideAllerenContacts() + provideDeviceContacts()
        }.asSequence()
            .map { ContactItemMapper.toContactItem(it) }
            .map { contactItemObject -> expandCombinedNumbers(type, contactItemObject) }
            .flatten()
        // Splits on whether displayName starts with a letter (Char.isLetter accepts any Unicode
        // letter); empty names and names starting with digits or symbols go to the second list,
        // shown under a '#' header.
        val (englishContacts, nonEnglishContacts) =
            toContact.partition {
                it.displayName.isNotEmpty() && it.displayName[0].isLetter()
            }

        // Example: '(555) 123-4567' strips to '5551234567', so it is a number search with that
        // query, while 'Ann' stays a name search. An empty or separators-only query also counts as
        // digits only and matches everything.
        val numberSearch = TextUtils.isDigitsOnly(separatorRegex.replace(query, ""))
        val formattedQuery = (if (numberSearch) separatorRegex.replace(query, "") else query)

        // Each filtered sequence's count() adds to this, which runs the filter an extra time; it
        // totals matches in both groups and decides the fast scroller.
        var count = 0

        // Matches are sorted ignoring case, then grouped by their upper-cased first character;
        // groupBy keeps first-seen key order, so groups stay sorted. Example: bob, Alice, amy
        // become header A, Alice, amy, header B, bob.
        var contactList = englishContacts
            .asSequence()
            .filter { matchesQuery(it,formattedQuery,numberSearch)}
            .apply { count += count() }
            .sortedWith { contact1, contact2 ->
                compareValues(contact1.displayName.lowercase(Locale.getDefault()),contact2.displayName.lowercase(Locale.getDefault()))}
            .groupBy {it.displayName.uppercase(Locale.getDefault())[0]}.asSequence()
            .map { (initial, contacts) ->
                listOf(
                    ContactListItem(
                        isHeader = true,
                        name = initial.toString()
                    )
                ) + (contacts)
            }
            .flatten()
            .toList()


        // The '#' header is added even when nothing matches, so this list always holds at least
        // one item when non-letter contacts exist.
        var otherContactList =
            if (nonEnglishContacts.isNotEmpty()) {
                // Unlike the letter groups, this sort compares displayName with case.
                listOf(
                    ContactListItem(
                        isHeader = true,
                        name ="#"
                    )
                ) + nonEnglishContacts.asSequence()
                    .filter { matchesQuery(it, formattedQuery, numberSearch) }
                    .apply { count += count() }
                    .sortedWith { contact1, contact2 -> compareValues(contact1.displayName,contact2.displayName) }
                    .toList()
            } else {
                listOf()
            }

        // A size above 1 means at least one match besides the header; only then does the '#' group
        // go ahead of the letter groups.
        contactList = if (otherContactList.size > 1) otherContactList + contactList else contactList

        // The fast scroller shows above 30 matches, so 31 gives true and 30 gives false;
        // appliedQuery is the stripped query, not the raw input.
        ContactListViewData(contactList, count > 30, formattedQuery)

    }
    /**
     * Each copy keeps one phone number, so a contact with no numbers yields an empty list and
     * drops out of combined results.
     */
    private fun expandCombinedNumbers(type: ContactKind, item: ContactListItem): List<ContactListItem> {
        return if (type == ContactKind.COMBINED) {
            item.numbers.map { number -> item.copy(number = number) }
        } else {
            listOf(item)
        }
    }
}
