/*
 * Backs a conversation list screen with LiveData streams. loadConversations reads one number's
 * conversations inside a database transaction on the IO dispatcher and publishes a
 * ConversationListModel. selectConversation feeds a switchMap that starts message deletion, and
 * onFetchResult reposts each deletion result through fetchResultLiveDataView. Block and unblock
 * requests are posted as numbers, switchMapped to repository calls and wrapped with contact
 * lookup. A separate nullable stream signals when the rate-app prompt should show, and clearNumber
 * resets it.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dispatchers.DispatchersProvider
import app.ratings.NativeRateAppUseCase
import app.ratings.RateAppState
import com.alleren.base.number.calls.ConversationFetchResource
import com.alleren.base.repository.BlockedNumberResource
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.UnblockedNumbersResource
import com.alleren.base.repository.blockNumberWithContactLiveData
import com.alleren.base.repository.unblockNumberWithContactLiveData
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.database.BlockedNumbersDBTransaction
import com.alleren.base.repository.database.ConversationsDBTransaction
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.settings.NumberSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ConversationViewModel(
    private val daoSession: DaoSession,
    private val numberSettingsRepository: NumberSettingsRepository,
    private val eventRepository: EventRepository,
    private val blockedNumberDBTransaction: BlockedNumbersDBTransaction,
    private val dispatchersProvider: DispatchersProvider,
    private val contactsManager: ContactsManager,
    open val nativeRateAppUseCase: NativeRateAppUseCase
) : ViewModel() {

    /**
     * Carries viewModelScope's Job with the background dispatcher, and is handed to the block and
     * unblock result builders.
     */
    private val coroutineContext = viewModelScope.coroutineContext + dispatchersProvider.background()

    /**
     * Holds only the most recent load, so loadConversations can cancel it before starting another.
     */
    private var loadJob: Job? = null

    private val conversationLiveData = MutableLiveData<ConversationListModel>()
    open val conversationLiveDataView: LiveData<ConversationListModel> = conversationLiveData

    private val selectedConversationLiveData = MutableLiveData<Conversation>()

    private val numberLiveData = MutableLiveData<RateAppState?>()

    open val numberLiveDataView: LiveData<RateAppState?> = numberLiveData

    /**
     * A MediatorLiveData so the deletion stream built in init can be attached as a source.
     */
    private val fetchResultLiveData = MediatorLiveData<ConversationFetchResource>()
    open val fetchResultLiveDataView: LiveData<ConversationFetchResource> get() = fetchResultLiveData

    private val pendingBlockNumber = MutableLiveData<String>()
    /**
     * switchMap swaps to a fresh repository LiveData for each posted number and drops the previous
     * one, so only the latest block request's result is followed.
     */
    private val blockNumberResult = blockNumberWithContactLiveData(
        coroutineContext,
        contactsManager,
        pendingBlockNumber.switchMap(transform = ::blockNumberLiveDataFor)
    )

    private val pendingUnblockNumber = MutableLiveData<String>()
    private val unblockNumberResult = unblockNumberWithContactLiveData(
        coroutineContext,
        contactsManager,
        pendingUnblockNumber.switchMap(transform = ::unblockNumbers)
    )

    init {
        // Each posted conversation starts a new deletion, including a repeat post of the same
        // conversation.
        val deleteResult = selectedConversationLiveData.switchMap(
            transform = ::deleteConversationMessages
        )
        // A mediator source is observed only while the mediator has active observers, so deletion
        // runs only while fetchResultLiveDataView is observed.
        fetchResultLiveData.addSource(deleteResult) {
            onFetchResult(it)
        }
    }

    private fun unblockNumbers(number: String): LiveData<UnblockedNumbersResource> {
        return numberSettingsRepository.unblockSelectedNumbersLiveData(listOf(number))
    }

    private fun deleteConversationMessages(conversation: Conversation): LiveData<ConversationFetchResource> {
        return eventRepository.deleteStreamMessagesForConversation(conversation)
    }

    /**
     * Every result is reposted, whatever its state, but only SUCCESS also removes the conversation
     * row. That removal runs in its own scope rather than viewModelScope, so clearing the
     * ViewModel does not cancel it.
     */
    private fun onFetchResult(fetchResult: ConversationFetchResource) {
        if (fetchResult.state == FetchResource.State.SUCCESS) {
            CoroutineScope(dispatchersProvider.background()).launch {
                ConversationsDBTransaction.delete(fetchResult.getConversation())
            }
        }

        fetchResultLiveData.postValue(fetchResult)
    }

    private fun blockNumberLiveDataFor(number: String): LiveData<BlockedNumberResource> {
        return numberSettingsRepository.blockNumberLiveData(number)
    }

    /**
     * Unread IDs are read once, and then each conversation of the number is checked against them.
     * For example, with unread IDs {"a", "c"}, conversation "c" is unread, and one with a null
     * conversationId counts as read. A conversation counts as blocked when its other number is
     * found in the blocked-numbers table. Its last event is looked up by latestEventId and this
     * number, and its contact by the other number, or by an empty string when that is null.
     */
    private fun buildNumberItems(number: PhoneNumber): ConversationListModel {
        val unreadConversationIds = EventsDBTransaction.getUnreadConversationIdsForNumber(
            number.number
        )
        val conversations = ConversationsDBTransaction.findAllByNumber(
            number
        ).map { conversation ->
            val hasUnread = conversation.conversationId?.let {
                unreadConversationIds.contains(it)
            } ?: false
            val blocked = blockedNumberDBTransaction.find(
                conversation.otherNumber
            ) != null
            val lastEvent = EventsDBTransaction.find(
                conversation.latestEventId,
                number.number
            )
            val contact = contactsManager.findContact(
                conversation.otherNumber ?: ""
            )

            MessageListViewObject.create(
                conversation,
                number.number,
                hasUnread,
                blocked,
                lastEvent,
                contact
            )
        }
        return ConversationListModel(unreadConversationIds, conversations)
    }

    /**
     * The transaction keeps all reads in one consistent view. runInTx takes a block, so the model
     * leaves it through a captured var. If the var is still null afterwards, an empty model is
     * returned.
     */
    private suspend fun loadNumberItems(
        number: PhoneNumber
    ): ConversationListModel = withContext(Dispatchers.IO) {
        var result: ConversationListModel? = null

        daoSession.runInTx {
            result = buildNumberItems(number)
        }

        return@withContext result ?: ConversationListModel()
    }

    open fun getBlockNumberResult() = blockNumberResult

    open fun getUnblockNumberResult() = unblockNumberResult

    open fun loadConversations(number: PhoneNumber?) {
        // A load under way is replaced, so what changed since it began is read too.
        loadJob?.cancel()

        // viewModelScope runs on the main thread, so value can be set directly, while the reads
        // move to IO inside loadNumberItems.
        loadJob = viewModelScope.launch {
            // The number must be non-null; a null throws NullPointerException inside this
            // coroutine.
            val result = loadNumberItems(number!!)
            conversationLiveData.value = result
        }
    }

    /**
     * Matches only the exact lowercase "failed"; null and any other text give false.
     */
    fun isFailed(status: String?): Boolean {
        return status != null && status == "failed"
    }

    fun selectConversation(conversation: Conversation) {
        selectedConversationLiveData.postValue(conversation)
    }

    fun unblockNumber(number: String) {
        pendingUnblockNumber.postValue(number)
    }

    fun requestBlockNumber(number: String) {
        pendingBlockNumber.postValue(number)
    }

    /**
     * Eligibility is checked in a coroutine, and the shared RateAppState object is emitted only
     * when eligible. Otherwise the stream keeps its current value.
     */
    fun rateAppIfEligible() {
        viewModelScope.launch {

            if (nativeRateAppUseCase.isRateAppEligible()) {
                numberLiveData.value = RateAppState
            }
        }
    }

    /**
     * Resetting to null lets observers hide the prompt, and the use case is told not to offer it
     * again.
     */
    fun clearNumber() {
        numberLiveData.value = null
        nativeRateAppUseCase.disableRateApp()
    }

    companion object
}
