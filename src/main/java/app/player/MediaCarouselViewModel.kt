/*
 * Loads the shared pictures of one conversation on one number for the media carousel and the
 * conversation's media grid. setEvent, setEventViewObject and loadConversation each set the query,
 * and switchMap turns it into the repository's load, mapping each result into a
 * SharedMediaResource of view objects. The two visibility streams derive from that resource. The
 * view model listens on the EventBus from creation until onCleared, and each update sets the query
 * to itself, which runs the load again. The action methods look the stored event up by message id
 * and number before handing it to a repository.
 */
package app.player

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.messages.EventViewObject
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SharedMediaResource
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.events.ImageEventQueryParams
import events.EventUpdatedEvent
import events.EventsUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The shared media of the conversation that the carousel opened with. Each change of an event
 * (a finished download, a delete) loads the list again.
 */
class MediaCarouselViewModel(
    private val eventRepository: EventRepository,
    private val fileRepository: FileRepository
) : ViewModel() {

    private val query = MutableLiveData<ImageEventQueryParams>()

    /**
     * Setting a new query drops the previous load's source, so only results for the latest query
     * arrive.
     */
    val sharedMediaResource: LiveData<SharedMediaResource> = query.switchMap { params ->
        eventRepository.findAllSharedImageByConversation(params).map { loaded ->
            SharedMediaResource().apply {
                // Any state besides SUCCESS and LOADING leaves the new resource as constructed.
                when (loaded.state) {
                    com.alleren.base.repository.FetchResource.State.SUCCESS ->
                        setToSuccess(loaded.data.orEmpty().map { EventViewObject.Factory.create(it) })
                    com.alleren.base.repository.FetchResource.State.LOADING -> setToLoading()
                    else -> Unit
                }
            }
        }
    }

    /** The empty state shows once the load ended with no media; the pager shows once there is some. */
    val liveEmptyViewVisibility: LiveData<Boolean> =
        sharedMediaResource.map { it.state == com.alleren.base.repository.FetchResource.State.SUCCESS && !it.hasData() }
    /**
     * While loading, both streams are false, so neither the empty state nor the pager shows.
     */
    val liveDataVisibility: LiveData<Boolean> =
        sharedMediaResource.map { it.state == com.alleren.base.repository.FetchResource.State.SUCCESS && it.hasData() }

    init {
        // Registered here and unregistered only in onCleared, so event updates keep reloading for
        // the view model's whole life.
        EventBus.getDefault().register(this)
    }

    fun setEvent(event: Event) {
        query.value = ImageEventQueryParams(event.conversationId, event.number, true)
    }

    fun setEventViewObject(eventViewObject: EventViewObject) {
        query.value = ImageEventQueryParams(eventViewObject.conversationId, eventViewObject.number, true)
    }

    /** The shared media of a conversation (the conversation's media grid): its pictures on its number. */
    fun loadConversation(conversation: Conversation) {
        // A conversation whose phone id has no stored phone number gives a null number in the
        // query.
        val number = AllerenApp.getInstance().daoSession.phoneNumberDao.load(conversation.phoneId)?.number
        query.value = ImageEventQueryParams(conversation.conversationId, number, true)
    }

    /** An item shown without its file: the file is downloaded. */
    fun selectEventViewObject(eventViewObject: EventViewObject) {
        // With no stored event for the item, nothing is downloaded.
        EventsDBTransaction.find(eventViewObject.messageId, eventViewObject.number)?.let(eventRepository::downloadEvent)
    }

    /**
     * Throws a NullPointerException when no stored event matches the message id and number.
     */
    fun toEvent(eventViewObject: EventViewObject): Event =
        EventsDBTransaction.find(eventViewObject.messageId, eventViewObject.number)!!

    fun deleteEvent(event: Event) = eventRepository.deleteSelectedEvents(listOf(event))

    /** Saves the item's file to the device. */
    fun downloadMedia(activity: Activity, eventViewObject: EventViewObject, number: String) {
        // With no stored event for this message id and number, nothing is saved.
        EventsDBTransaction.find(eventViewObject.messageId, number)?.let { fileRepository.downloadFileToDevice(activity, it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdatedEvent(update: EventUpdatedEvent) = reload()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsUpdatedEvent(update: EventsUpdatedEvent) = reload()

    private fun reload() {
        // Setting LiveData to its current value still notifies observers, so switchMap asks the
        // repository again for the same query; before any query is set, nothing happens.
        query.value?.let { query.value = it }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
