/*
 * Backs a per-number history screen with two lists, calls and voicemails, plus unread badge counts
 * and block, unblock and delete requests, all exposed as LiveData. Each list refresh runs as a
 * viewModelScope coroutine. It reads the current phoneNumber, loads events from EventRepository on
 * the IO dispatcher, builds view objects and posts them, and a new refresh of either list cancels
 * the one still running. Calls are grouped into runs of same-day events between the same numbers,
 * while voicemails carry an expanded flag that selectVoicemail moves between items. The instance
 * registers on the default EventBus at construction and unregisters in onCleared. Most subscribers
 * rerun one or both refreshes or the badge counts when blocked numbers, contacts, events or the
 * phone number change. List refreshes do nothing until phoneNumber is set and has voice.
 */
package com.alleren.base.number.calls

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.util.PhoneNumberFormatter as PhoneNumberFormatter2
import com.alleren.base.repository.BlockedNumberWithContactResource
import com.alleren.base.repository.UnblockedNumberWithContactResource
import com.alleren.base.repository.blockNumberWithContactLiveData
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.database.BlockedNumbersDBTransaction
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.unblockNumberWithContactLiveData
import dispatchers.DispatchersProvider
import events.BlockedNumberUpdatedEvent
import events.BlockedNumbersAllRefreshedEvent
import events.BlockedNumbersUpdatedEvent
import events.ContactUpdatedEvent
import events.ContactsUpdatedEvent
import events.DeviceContactsChangedEvent
import events.DownloadStatus
import events.DownloadStatusMessage
import events.EventUpdatedEvent
import events.EventsUpdatedEvent
import events.PhoneNumberUpdatedEvent
import events.EventsReadUpdatedEvent as UnlimitedSubscriptionHeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import phone.PhoneNumberHelper
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * numberSettingsRepository and dispatchersProvider are only used while the block and unblock
 * pipelines and coroutineContext are initialized, so they are not kept as fields.
 */
open class CallHistoryViewModel(
    private val eventRepository: EventRepository,
    private val daoSession: DaoSession,
    numberSettingsRepository: NumberSettingsRepository,
    dispatchersProvider: DispatchersProvider,
    private val contactsManager: ContactsManager,
    private val blockedNumbersDBTransaction: BlockedNumbersDBTransaction
) : ViewModel(), LifecycleObserver {
    /**
     * Unread counts for the two tabs, built by refreshBadgeCounts from two separate repository
     * counts for the current number.
     */
    data class BadgeNotification(val voicemailCount: Long, val callHistoryCount: Long)

    /**
     * Only reloadAll writes to this, and it only ever posts null, so observers can treat null as
     * the signal that both lists are being reloaded after a blocked-number change.
     */
    private val callHistoryLiveData: MutableLiveData<List<CallHistoryViewObject>?> = MutableLiveData()

    /**
     * Refreshes the call history live data.
     */
    private fun refreshCallHistory() {

        /**
         * Cancelling the previous job means only the coroutine for the latest request keeps
         * running, so bursts of events such as several contact updates do not stack up parallel
         * fetches.
         */
        if (callHistoryJob != null) {
            callHistoryJob!!.cancel()
        }

        /**
         * Launched in viewModelScope, so the job is also cancelled when the ViewModel is cleared;
         * only the fetch moves to Dispatchers.IO.
         */
        callHistoryJob = this.viewModelScope.launch {
            // If the phone number is null then there is nothing to look up.
            val phoneNumber = this@CallHistoryViewModel.phoneNumber ?: return@launch

            // Numbers without voice get no call history, and callsLiveData keeps whatever it held
            // before.
            if (!phoneNumber.hasVoice) {
                return@launch
            }

            val fetchedCalls = withContext(Dispatchers.IO) {
                CallHistoryFetcher(this@CallHistoryViewModel, phoneNumber).fetch()
            }
            // postValue hands the list to the main thread; if several posts arrive before it runs,
            // observers see only the last.
            callsLiveData.postValue(fetchedCalls)
        }
    }

    private fun reloadAll() {
        // Clearing callHistoryLiveData before both refreshes start lets observers react before new
        // lists arrive. The two refreshes are separate jobs, so calls and voicemails may be posted
        // in either order.
        callHistoryLiveData.postValue(null)
        refreshVoicemails()
        refreshCallHistory()
    }

    /**
     * Decides which lists an event change affects. For example, [Call, Call] gives CALL_HISTORY,
     * [VoiceMail] gives VOICEMAIL and [Call, VoiceMail] gives BOTH. A null or empty list, or one
     * with neither type, falls back to BOTH.
     */
    private fun determineHistoryFilter(events:List<Event>?): HistoryFilter {

        if(events.isNullOrEmpty()) {
            return HistoryFilter.BOTH
        }

        val eventTypes = events.map { it.type }.toSet()
        val intersection = eventTypes.intersect(setOf(Event.Type.Call, Event.Type.VoiceMail))

        if(intersection.size == 2) {
            return HistoryFilter.BOTH
        }

        return when(intersection.firstOrNull()) {
            Event.Type.Call -> HistoryFilter.CALL_HISTORY
            Event.Type.VoiceMail -> HistoryFilter.VOICEMAIL
            else -> HistoryFilter.BOTH
        }
    }

    /**
     * Runs in GlobalScope, not viewModelScope, so the marking is not tied to the ViewModel's
     * lifetime; with no phone number nothing is launched.
     */
    private fun markAllCallsRead() {
        phoneNumber?.let {
            GlobalScope.launch {
                eventRepository.markAllCallHistoryAsRead(it)
            }
        }
    }

    /**
     * The BOTH default is what the contact and read-state subscribers rely on, since those changes
     * can affect items in either list.
     */
    private fun refreshForFilter(filter:HistoryFilter = HistoryFilter.BOTH)
    {
        if(filter == HistoryFilter.CALL_HISTORY || filter == HistoryFilter.BOTH) {
            refreshCallHistory()
        }

        if(filter == HistoryFilter.VOICEMAIL || filter == HistoryFilter.BOTH) {
            refreshVoicemails()
        }
    }

    /**
     * Both counts are read one after the other for the current number's string and posted together
     * in one BadgeNotification, so both tabs' badges update at once. With no phone number nothing
     * is posted.
     */
    private fun refreshBadgeCounts() = this.viewModelScope.launch {
        val phoneNumber = this@CallHistoryViewModel.phoneNumber ?: return@launch

        val voicemailCount = eventRepository.countUnreadEvents(phoneNumber.number, Event.Type.VoiceMail)
        val callHistoryCount = eventRepository.countUnreadEvents(phoneNumber.number, Event.Type.Call)

        badgeNotificationLiveData.postValue(BadgeNotification(voicemailCount, callHistoryCount))
    }

    /**
     * Blocked-number changes use reloadAll rather than refreshForFilter because items in both
     * lists carry a blocked flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumberUpdateEvent(event: BlockedNumberUpdatedEvent) {

        // reload calls and voicemails
        reloadAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumbersAllRefreshedEvent(event: BlockedNumbersAllRefreshedEvent) {
        reloadAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumbersUpdateEvent(event: BlockedNumbersUpdatedEvent) {

        // reload calls and voicemails
        reloadAll()
    }

    /**
     * This must pair with the register call in init; otherwise the default EventBus would keep a
     * reference to this ViewModel and keep delivering events after it is cleared.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactUpdateEvent(contactUpdatedEvent: ContactUpdatedEvent) {
        refreshForFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactsUpdateEvent(contactsUpdatedEvent: ContactsUpdatedEvent) {
        refreshForFilter()
    }

    /**
     * Re-match the contacts in case any phone numbers have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceContactsChangedEvent(deviceContactsChangedEvent: DeviceContactsChangedEvent) {
        refreshForFilter()
    }

    /**
     * Only completed downloads change anything. The voicemail with the same localId is replaced by
     * a copy carrying the downloaded file location. If no list is loaded, the event is null or no
     * item matches, nothing is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(eventDownloadEvent: DownloadStatusMessage) {
        // Currently we only do this for voicemails.

        if (eventDownloadEvent.status != DownloadStatus.DOWNLOAD_COMPLETE) {
            return
        }

        val viewObjects = (voicemailsLiveData.value ?: return).toMutableList()
        val event = eventDownloadEvent.event ?: return

        val viewObject = viewObjects.find { it.localId == event.localId }
        // The index comes from the stored list, and viewObjects is a copy in the same order, so
        // the position is valid in both.
        val viewObjectIndex = if (viewObject != null) voicemailsLiveData.value!!.indexOf(viewObject) else -1

        if(viewObject != null) {
            viewObjects[viewObjectIndex] = viewObject.copy(localFileLocation = event.localFileLocation)
            voicemailsLiveData.postValue(viewObjects)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdatedEvent(eventUpdatedEvent: EventUpdatedEvent) {
        refreshBadgeCounts()
        // The single event is wrapped in a list so determineHistoryFilter can pick the one list to
        // reload; a null event gives an empty list and therefore BOTH.
        refreshForFilter(determineHistoryFilter(listOfNotNull(eventUpdatedEvent.event)))
    }

    /**
     * Read-state changes do not say which type changed, so both lists reload along with the
     * badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsReadUpdatedEvent(eventsReadUpdatedEvent: UnlimitedSubscriptionHeaderView) {
        refreshBadgeCounts()
        refreshForFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsUpdatedEvent(eventsUpdatedEvent: EventsUpdatedEvent) {
        refreshBadgeCounts()
        refreshForFilter(determineHistoryFilter(eventsUpdatedEvent.events))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneNumberUpdatedEvent(phoneNumberUpdatedEvent: PhoneNumberUpdatedEvent) {
        // Only an update for the number being shown, matched by id, is accepted; the header
        // LiveData is updated but no list refresh starts here.
        if (phoneNumberUpdatedEvent.phoneNumber != null && phoneNumberUpdatedEvent.phoneNumber?.id == phoneNumber?.id) {
            phoneNumber = phoneNumberUpdatedEvent.phoneNumber
            phoneNumberLiveData.postValue(phoneNumber)
        }
    }

    private val badgeNotificationLiveData: MutableLiveData<BadgeNotification> = MutableLiveData()

    /**
     * The phone number at the top of the screen
     */
    open var phoneNumber: PhoneNumber? = null
    private val phoneNumberLiveData = MutableLiveData<PhoneNumber?>()
    /**
     * Keeps viewModelScope's Job but swaps in the provider's IO dispatcher, so coroutines started
     * with this context are cancelled together with the ViewModel.
     */
    private val coroutineContext: CoroutineContext = this.viewModelScope.coroutineContext.plus(dispatchersProvider.io())
    private val deleteEventsRequest = MutableLiveData<DeleteParams>()
    /**
     * Each DeleteParams posted to deleteEventsRequest switches to a new repository LiveData for
     * that batch and drops the previous one. phoneNumber is read when the switch happens, and as
     * with any switchMap nothing runs until the result is observed.
     */
    private val deleteEventsLiveData =
        deleteEventsRequest.switchMap { params -> eventRepository.deleteEventsWithLiveData(phoneNumber, params.events) }
    private val blockNumberRequest = MutableLiveData<String?>()
    /**
     * Same request-then-switch pattern: the repository's block LiveData for the posted number is
     * passed, with contactsManager and coroutineContext, to blockNumberWithContactLiveData.
     */
    private val blockNumberLiveData =
        blockNumberWithContactLiveData(coroutineContext, contactsManager, blockNumberRequest.switchMap { number -> numberSettingsRepository.blockNumberLiveData(number) })
    private val unblockNumbersRequest = MutableLiveData<List<String>>()
    /**
     * Mirrors the block pipeline for a whole list of numbers per request.
     */
    private val unblockNumbersLiveData =
        unblockNumberWithContactLiveData(coroutineContext, contactsManager, unblockNumbersRequest.switchMap { numbers -> numberSettingsRepository.unblockSelectedNumbersLiveData(numbers) })

    /**
     * Written only by refreshCallHistory and exposed as callsLiveDataOf.
     */
    private val callsLiveData = MutableLiveData<List<CallHistoryViewObject>>()

    open val deleteEventsLiveData1: LiveData<LoadResource>
        get() = deleteEventsLiveData

    /**
     * Read by VoicemailFetcher. Until markOpened is called, each voicemail refresh expands the
     * first item instead of keeping the current selection.
     */
    private var opened = false

    fun isOpened() : Boolean {
        return opened
    }

    fun markOpened() {
        opened = true
    }

    /**
     * Holds the voicemail list, including which item is expanded; refreshVoicemails,
     * selectVoicemail and onDownloadEvent write it.
     */
    private val voicemailsLiveData = MutableLiveData<List<VoiceMailViewObject>>()

    /**
     * Marks the call history of the current phone number as read and refreshes the badge counts.
     */
    open fun onShown() {
        markAllCallsRead()
        refreshBadgeCounts()
    }

    /**
     * Causes the call history to refresh
     */
    open fun refreshCalls() {
        this.refreshCallHistory()
    }

    /**
     * Refreshes just the badge counts
     */
    fun refreshBadges() {
        refreshBadgeCounts()
    }

    /**
     * Deletes a number of events.
     */
    fun deleteEvents(events: List<Event>?)
    {
        // Without a current phone number, or with a null or empty list, nothing is requested.
        val phoneNumber = this.phoneNumber ?: return
        if (events.isNullOrEmpty()) {
            return
        }
        deleteEventsRequest.postValue(DeleteParams(events))
    }

    /**
     * Downloads the file for an event
     */
    fun downloadEvent(event: Event) {
        eventRepository.downloadEvent(event)
    }

    /**
     * Gets the live data of the phone number that headlines the history view
     */
    open fun getPhoneNumberLiveData(): LiveData<PhoneNumber?> {
        return phoneNumberLiveData
    }

    /**
     * Gets the live data that is cleared whenever calls and voicemails are reloaded
     */
    open fun getCallHistoryLiveData(): LiveData<List<CallHistoryViewObject>?> {
        return callHistoryLiveData
    }

    /**
     * Gets the live data of the call history items
     */
    open val callsLiveDataOf: LiveData<List<CallHistoryViewObject>>
        get() = callsLiveData

    open val voicemailsLiveDataOf: LiveData<List<VoiceMailViewObject>>
        get() = voicemailsLiveData

    /**
     * Gets the live data of the set of badge notifications for the history view.
     */
    open val badgeNotificationLiveDataOf: LiveData<BadgeNotification>
        get() = badgeNotificationLiveData

    /**
     * Blocks a number
     *
     * @param number number to block
     */
    fun requestBlockNumber(number: String) {
        blockNumberRequest.postValue(number)
    }

    /**
     * Unblocks one or more numbers
     *
     * @param number the list of numbers to unblock
     */
    fun requestUnblockNumbers(number: List<String>) {
        unblockNumbersRequest.postValue(number)
    }

    /**
     * Numbers for which PhoneNumberHelper.isOnTune holds are returned unchanged. Others are
     * formatted for the shown number's countryCode. null means there is no shown number, no other
     * number, or the number cannot be formatted for that region.
     */
    fun formatCallHistoryNumber(callHistory: CallHistoryViewObject) : String? {
        val phoneNumber = phoneNumber ?: return null

        val number = callHistory.otherNumber ?: return null
        if(PhoneNumberHelper.isOnTune(number)) {
            return number
        }

        return if(PhoneNumberFormatter2.canFormat(number, phoneNumber.countryCode)) {
            PhoneNumberFormatter2.formatPhoneNumberForRegion(number, phoneNumber.countryCode)
        } else {
            null
        }
    }

    /**
     * Acts as a toggle that keeps at most one item expanded. Example: with item 1 expanded,
     * selecting item 3 collapses 1 and expands 3; selecting item 1 again only collapses it,
     * because selectedIndex equals prevExpandedIndex. The expanded entry is a copy of the passed
     * voicemail, not of the stored item.
     */
    fun selectVoicemail(voicemail: VoiceMailViewObject)
    {
        val voicemails = voicemailsLiveData.value

        val prevExpandedIndex = voicemails?.find {
            it.isExpanded
        }?.let {
            voicemails.indexOf(it)
        } ?: -1

        val selectedIndex = voicemails?.find {
            it.localId == voicemail.localId
        }?.let {
            voicemails.indexOf(it)
        } ?: -1

        // Make copies of the view objects affected rather than mutating
        // what's stored in the live data
        val updatedViewObjects = voicemails?.toMutableList()
        updatedViewObjects?.let {
            if(prevExpandedIndex != -1) {
                updatedViewObjects[prevExpandedIndex] = updatedViewObjects[prevExpandedIndex].copy(isExpanded = false)
            }

            if(selectedIndex != -1 && selectedIndex != prevExpandedIndex) {
                updatedViewObjects[selectedIndex] = voicemail.copy(isExpanded = true)
            }
        }

        // Posts whenever either index was found; with no loaded list both are -1 and nothing is
        // posted.
        if(prevExpandedIndex > -1 || selectedIndex > -1) {
            voicemailsLiveData.postValue(updatedViewObjects)
        }
    }

    fun markVoicemailAsRead(vo: VoiceMailViewObject)
    {
        // Already-read voicemails are skipped. The repository call is keyed by the view object's
        // eventId and number, runs in GlobalScope, and happens only if phoneNumber is non-null
        // when the coroutine runs.
        if(vo.isRead) {
            return
        }

        GlobalScope.launch {
            phoneNumber?.let {
                eventRepository.markEventReadAndNotify(vo.eventId, vo.number)
            }
        }
    }

    open val blockNumberLiveData1: LiveData<BlockedNumberWithContactResource>
        get() = blockNumberLiveData

    open val unblockNumbersLiveData1: LiveData<UnblockedNumberWithContactResource>
        get() = unblockNumbersLiveData

    /**
     * Both checks read the last value already delivered, so a postValue still pending is not seen.
     */
    fun hasVoicemails(): Boolean {
        return !voicemailsLiveDataOf.value.isNullOrEmpty()
    }

    open fun hasCallHistory(): Boolean {
        return !callsLiveDataOf.value.isNullOrEmpty()
    }

    open fun refreshVoicemailsOnly() {
        refreshVoicemails()
    }

    /**
     * Only adjacent events are grouped, so input order decides the groups. An event joins a run
     * when it shares the calendar day in the default time zone and both number and otherNumber. A
     * missed call always stands alone and ends the run before it. Example: A, B, missed C and D,
     * all on one day between the same numbers, give [A, B], [C], [D].
     */
    private fun groupEventsByDay(events: List<Event>): List<List<Event>> {
        val result: MutableList<List<Event>> = ArrayList()
        var i = 0
        while (i < events.size) {
            val event = events[i]

            // Start a new group and add the current event
            val currentGroup: MutableList<Event> = ArrayList()
            currentGroup.add(event)

            // If the event is a missed call, skip grouping
            if (event.isMissedCall) {
                result.add(currentGroup)
                i++
                continue
            }

            // Set the calendar to the time of the current event
            val cal = Calendar.getInstance()
            cal.time = Date(event.timestamp)

            val cal2 = Calendar.getInstance()
            // Group subsequent events on the same day
            var j = i + 1
            val eventsCount = events.size
            while (j < eventsCount) {
                val subsequentEvent = events[j]

                // Set the second calendar to the time of the subsequent event
                cal2.time = Date(subsequentEvent.timestamp)

                // If the event is not on the same day or from the same phone number, break the loop
                if (cal.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) ||
                    cal.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR) ||
                    (event.number != subsequentEvent.number) ||
                    (event.otherNumber != subsequentEvent.otherNumber)
                ) {
                    break
                }

                // If the subsequent event is a missed call, break the loop
                if (subsequentEvent.isMissedCall) {
                    break
                }

                // Add the event to the current group
                currentGroup.add(subsequentEvent)
                // i moves in step with j, so after the inner loop the i++ below steps past every
                // event just added to the group.
                i++
                j++
            }

            // Add the current group to the result list
            result.add(currentGroup)
            i++
        }

        return result
    }

    data class DeleteParams(val events: List<Event>)

    /**
     * As an inner class, it reaches contactsManager, blockedNumbersDBTransaction and
     * groupEventsByDay of the enclosing instance directly, besides the passed viewModel.
     */
    private inner class CallHistoryFetcher(
        private val viewModel: CallHistoryViewModel,
        private val phoneNumber: PhoneNumber
    ) {

        suspend fun fetch(): List<CallHistoryViewObject> {
            // Get all of the call history events
            val events = viewModel.eventRepository.findAllEventsByNumberAndType(phoneNumber.number, Event.Type.Call)
            // Create the call history view objects
            var callHistoryItems = emptyList<CallHistoryViewObject>()
            // The contact and blocked-number lookups for every group run inside one transaction of
            // the DAO session. The block returns nothing, so the result leaves through the
            // captured var.
            viewModel.daoSession.runInTx {
                // Create the call history view objects
                callHistoryItems = buildCallHistoryItems(events)
            }
            return callHistoryItems
        }

        private fun buildCallHistoryItems(events: List<Event>): List<CallHistoryViewObject> {
            // Get the group of events consisting of each day
            val groupedEvents = groupEventsByDay(events)

            val callHistoryItems = ArrayList<CallHistoryViewObject>()

            // Create a call history view object from each group of events
            for (eventGroup in groupedEvents) {
                // Groups are never empty, so index 0 exists. The first event's otherNumber decides
                // contact, name and blocked flag for the whole group, and grouped events all share
                // that otherNumber.
                val firstEvent = eventGroup[0]
                val otherNumber = firstEvent.otherNumber
                val contact = contactsManager.findContact(otherNumber)
                val blockedNumber = blockedNumbersDBTransaction.find(otherNumber)

                val type = contact.type
                val name = Contact.getNameOrFormattedPhoneNumberOrUnknown(contact)

                val isBlocked = blockedNumber != null
                val callHistoryItem = CallHistoryViewObject.create(eventGroup, type, name, isBlocked)

                callHistoryItems.add(callHistoryItem)
            }
            return callHistoryItems
        }
    }

    private inner class VoicemailFetcher(private val viewModel: CallHistoryViewModel, private val phoneNumber: PhoneNumber?) {
        suspend fun fetch(): List<VoiceMailViewObject> {

            // With no current list, or before markOpened, the first returned voicemail is
            // expanded; otherwise the item whose localId was expanded before stays expanded.
            val defaultSelection = voicemailsLiveDataOf.value.isNullOrEmpty() || !isOpened()

            val selected = voicemailsLiveDataOf.value?.find { voicemails -> voicemails.isExpanded }
            val selectedId = selected?.localId

            // Get all of the voicemail events
            val events = eventRepository.findAllEventsByNumberAndTypeWithBlockedFlag(phoneNumber!!.number, Event.Type.VoiceMail)
            return events.mapIndexed { index, it ->
                val event = it.first
                val isBlocked = it.second
                val contact = contactsManager.findContact(event.otherNumber)

                if(defaultSelection) {
                    VoiceMailViewObject.create(event, index == 0, contact, isBlocked)
                } else {
                    VoiceMailViewObject.create(event, event.localId == selectedId, contact, isBlocked)
                }
            }
        }
    }

    private enum class HistoryFilter {
        CALL_HISTORY, VOICEMAIL, BOTH
    }

    private var callHistoryJob: Job? = null
    private var voicemailJob: Job? = null

    /**
     * Mirrors refreshCallHistory for voicemails, with its own job, so cancelling one list's
     * refresh never touches the other.
     */
    private fun refreshVoicemails() {

        if (voicemailJob != null) {
            voicemailJob!!.cancel()
        }

        voicemailJob = this.viewModelScope.launch {
            // If the phone number is null then there is nothing to look up.
            val phoneNumber = this@CallHistoryViewModel.phoneNumber ?: return@launch

            if (!phoneNumber.hasVoice) {
                return@launch
            }

            val fetchedVoicemails = withContext(Dispatchers.IO) {
                VoicemailFetcher(this@CallHistoryViewModel, phoneNumber).fetch()
            }
            voicemailsLiveData.postValue(fetchedVoicemails)
        }
    }

    // Runs after all properties above are initialized
    init {
        EventBus.getDefault().register(this)
        // Counts are posted only if phoneNumber has a value by the time this coroutine reads it;
        // otherwise they come later through refreshBadges or onShown.
        refreshBadgeCounts()
    }
}
