/*
 * Serves conversation events and per-number data to the UI as LiveData, and saves that data. Each
 * getter creates a new LiveData, returns it at once, and fills it later from a coroutine that does
 * the database work on the IO dispatcher and posts the result. Every load and save runs in one
 * shared scope. After clear() cancels that scope, later getters return LiveData that never
 * receives a value.
 */
package com.alleren.base.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.MutableLiveData

import com.alleren.base.core.platform.notifications.NotificationGenerator
import app.messages.EventViewObject
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.database.entities.PhoneNumberData

open class MessageRepository
(
    val phoneNumberDataDBTransaction: PhoneNumberDataDBTransaction,
    private val notificationGenerator: NotificationGenerator
)
{
    // SupervisorJob keeps one failed launch from cancelling the other loads and saves in this
    // scope. Cancelling the scope in clear() stops them all.
    private val repositoryScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob()
    )

    internal fun loadEvents(eventStream : MutableLiveData<List<EventViewObject>>, conversation: Conversation, offset: Int)
    {
        // A negative offset returns without posting, so observers never get a value for that
        // request.
        if (offset < 0)
        {
            return
        }

        val eventViewObjects = ArrayList<EventViewObject>()

        //skip check on first load
        if (offset != 0)
        {
            //hasMoreToLoad?
            val totalCount = EventsDBTransaction.totalEventsForConversation(conversation)

            //no more to load - let app know
            if (totalCount == null || (totalCount - offset) <= 0L)
            {
                eventStream.postValue(eventViewObjects)
                return
            }
        }

        // A first load (offset 0) skips the count query and goes straight here.
        val events = EventsDBTransaction.loadConversationEvents(conversation, offset)

        // If events is null, the empty list is still posted below.
        events?.map { event ->
            eventViewObjects.add(EventViewObject.create(event))
        }

        //send it...
        eventStream.postValue(eventViewObjects)
    }

    internal fun loadPhoneNumberData(phoneNumberData : MutableLiveData<PhoneNumberData>, phoneNumber: PhoneNumber)
    {
        val phoneData = phoneNumberDataDBTransaction.getPhoneNumberData(phoneNumber)
        // postValue is used because this runs on an IO thread, and setValue must be called on the
        // main thread.
        phoneNumberData.postValue(phoneData)
    }

    open fun getMessageEventViewObjects(conversation: Conversation, offset: Int) : MutableLiveData<List<EventViewObject>>
    {
        val conversationEvents = MutableLiveData<List<EventViewObject>>()

        repositoryScope.launch {

            // The coroutine starts on Main, but the blocking database read is moved to IO.
            withContext(Dispatchers.IO) {
                loadEvents(conversationEvents, conversation, offset)
            }
        }

        return conversationEvents
    }

    fun getPhoneNumberData(phoneNumber: PhoneNumber) : MutableLiveData<PhoneNumberData>
    {
        val phoneNumberData  = MutableLiveData<PhoneNumberData>()

        repositoryScope.launch {

            withContext(Dispatchers.IO) {
                loadPhoneNumberData(phoneNumberData, phoneNumber)
            }
        }

        return phoneNumberData;
    }

    fun savePhoneNumberData(phoneNumberData: PhoneNumberData)
    {
        repositoryScope.launch {

            withContext(Dispatchers.IO) {
                phoneNumberDataDBTransaction.save(phoneNumberData)
            }
        }
    }

    fun clearNotification(conversation: Conversation)
    {
        // runs in its own scope, independent of repositoryScope
        CoroutineScope(Dispatchers.IO).launch {
            notificationGenerator.cancelConversation(conversation)
        }
    }

    fun clear()
    {
        // clearNotification uses its own scope, so this cancel does not stop it.
        repositoryScope.cancel()
    }

}
