package com.alleren.base.repository.events

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.Event

/** The shared media events of one conversation, as EventRepository.findAllSharedImageByConversation loads them. */
class ImageViewerResource : FetchResource<List<Event>>() {
    override fun hasData(): Boolean = !data.isNullOrEmpty()

    fun loading(): ImageViewerResource = apply { setToLoading() }

    fun success(list: List<Event>): ImageViewerResource = apply { setToSuccess(list) }
}

/** Which conversation's shared media to load, and in which order of time. */
data class ImageEventQueryParams(val conversationId: String?, val number: String?, val orderAsc: Boolean)
