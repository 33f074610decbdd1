/*
 * Writes the draft text from the work input onto a stored conversation, then adjusts that
 * conversation's timestamp and status to match. doWork fails when either id is missing or no
 * conversation is found. Otherwise it sets the draft and recomputes latestEventTimestamp through
 * resolveLatestEventTimestamp, then status through computeStatus. It then saves the conversation
 * and reports a draft-saved analytics event only when hasText(draftText) holds.
 */
package com.alleren.base.core.platform.jobServices

import app.analytics.AnalyticsTracker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alleren.base.repository.ConversationsRepository
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.events.EventRepository
import utils.hasText

class SaveDraftTextWorker(
  appContext: Context,
  params: WorkerParameters,
  private val conversationsRepository: ConversationsRepository,
  private val eventRepository: EventRepository,
  private val eventTrackerKt: AnalyticsTracker
) : CoroutineWorker(appContext, params) {

  /**
   * A false status becomes true when the draft has text. Otherwise status is forced false only
   * when both the latest event id and the draft are null or empty. For example, status true, draft
   * "" and no event id gives false, while status true with an event id stays true.
   */
  private fun computeStatus(status: Boolean, draftText: String?, latestEventId: String?): Boolean {
    var result = status
    if (!status && hasText(draftText)) {
      result = true
    } else if (latestEventId == null || latestEventId.isEmpty()) {
      if (draftText == null || draftText.isEmpty()) {
        result = false
      }
    }
    return result
  }

  /**
   * A draft with text stamps the current time. Otherwise the latest event's own timestamp is used,
   * falling back to the passed-in value when the id has no text or no event is found.
   */
  private suspend fun resolveLatestEventTimestamp(
    draftText: String?,
    conversation: Conversation,
    latestEventTimestamp: Long
  ): Long {
    if (hasText(draftText)) {
      return System.currentTimeMillis()
    }
    if (hasText(conversation.latestEventId)) {
      return eventRepository.findEventByPhoneId(
        conversation.latestEventId,
        conversation.phoneId
      )?.timestamp ?: latestEventTimestamp
    }
    return latestEventTimestamp
  }

  private fun trackDraftSaved() {
    eventTrackerKt.trackDraftTextSaved()
  }

  override suspend fun doWork(): Result {
    val conversationId = inputData.getString("XTRAS_CONVERSATION_ID")
    val phoneId = inputData.getString("XTRAS_PHONE_ID")
    val draftText = inputData.getString("DRAFT_TEXT")
    if (conversationId == null || phoneId == null) {
      return Result.failure()
    }
    val conversation = conversationsRepository.findConversationById(conversationId, phoneId)
      ?: return Result.failure()
    conversation.draftText = draftText
    // The previous timestamp is captured before reassignment so it can serve as the fallback.
    val latestEventTimestamp = conversation.latestEventTimestamp
    conversation.latestEventTimestamp = resolveLatestEventTimestamp(
      draftText,
      conversation,
      latestEventTimestamp
    )
    conversation.status = computeStatus(conversation.status, draftText, conversation.latestEventId)
    conversationsRepository.saveConversation(conversation)
    if (hasText(draftText)) {
      trackDraftSaved()
    }
    return Result.success() ?: Result.failure()
  }

  companion object
}
