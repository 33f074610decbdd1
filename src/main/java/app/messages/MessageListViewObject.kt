/*
 * Row model for one conversation in the message list, built by create from a Conversation, its
 * latest Event and a Contact. The display name and preview text are turned into spans through
 * ContactTextBinder on first request and cached in two private fields for the object's life.
 * equals, hashCode and toString cover every constructor value but not those caches, so two equal
 * objects may hold different cached spans.
 */
package app.messages

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.DateTimeUtils
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import formatting.ContactTextBinder
import com.alleren.base.core.util.PhoneNumberFormatter

class MessageListViewObject(

	val id: String,
	val eventId: String,
	val phoneId: String,
	val hasUnread: Boolean,

	private val photoUrl: String?,
	private val initials: String?,
	private val displayName: String,

	val number: String,
	val otherNumber: String,
	val isNumberBlocked: Boolean,
	val event: Event?,

	val conversation: Conversation)
{
	/**
	 * Filled by the first unpinned getPreviewText call and then returned as is, even if a pinned
	 * message is passed later.
	 */
	private var previewSpan: SpannableString? = null

	private var displayNameSpan: SpannableString? = null

	/**
	 * Prefixes the text with the pinned_message label and greys that label. indexOf of the label
	 * in itself is 0, so with a 6-character label the span runs from 0 to 6, and the space and
	 * text after it keep the default color.
	 */
	private fun buildHighlightedText(context: Context,
									 toHighlight: String?): SpannableString {
		val toColorize = context.getString(R.string.pinned_message)

		val sb = SpannableString("$toColorize $toHighlight")

		val start = toColorize.indexOf(toColorize)
		val end = start + toColorize.length

		val color = ContextCompat.getColor(context, R.color.gray_50)

		sb.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		return sb
	}

	fun getPreviewText(context: Context,
					   pinnedMessage: String?): SpannableString {
		// A cached preview wins over a pinned message; a pinned preview is rebuilt on every call
		// and never cached.
		if (previewSpan != null) {
			return previewSpan!!

		} else if (!pinnedMessage.isNullOrEmpty()) {
			return buildHighlightedText(context, pinnedMessage)
		}

		var messageText = ""
		var hasAttachment = false

		if (event != null) {
			// a photo, clip or video alone has no text
			messageText = event.text ?: ""
			// With an attachment, the event's attachmentText replaces the body.
			hasAttachment = event.hasAttachment()

			if (hasAttachment) {
				messageText = event.attachmentText
			}
		}

		val r = AllerenApp.getAppContext()

		// Outgoing previews wrap the text in the msg_preview_outgoing format string.
		if (event != null &&
			event.direction == Event.Direction.Outgoing) {
			messageText = r.getString(R.string.msg_preview_outgoing, messageText)
		}

		// A null from ContactTextBinder falls back to the plain text, so the result is never null.
		previewSpan = ContactTextBinder.bind(
			messageText, r!!
		)?.getSpannable() ?: SpannableString(messageText)

		return previewSpan!!
	}

	fun getFormattedDisplayName(): SpannableString {
		if (displayNameSpan != null) {
			return displayNameSpan!!
		}

		// Same binding and fallback as the preview, cached after the first call.
		displayNameSpan = ContactTextBinder.bind(
			displayName, AllerenApp.getAppContext()!!
		)?.getSpannable() ?: SpannableString(displayName)

		return displayNameSpan!!
	}

	fun getPhotoUrl(): String? = photoUrl

	fun getInitials(): String? = initials

	fun getLatestTimeText(context: Context): String {
		return context.getString(
			R.string.last_message_time,
			DateTimeUtils.formatTimestamp(conversation.latestEventTimestamp, false)
		)
	}

	companion object MessageListViewObjectFactory{

		/**
		 * A null otherNumber becomes an empty string and a null latestEventId becomes an empty
		 * eventId. The display name is the contact's name when not empty, else the formatted other
		 * number, and the !! throws if that formatter returns null.
		 */
		fun create(
			conversation: Conversation,
			number: String,
			isUnread: Boolean,
			isNumberBlocked: Boolean,
			event: Event?,
			contact: Contact) : MessageListViewObject {

			val otherNum: String = conversation.otherNumber?: ""

			val photoUrl = contact.avatarPhotoUrlString

			val viewObject = MessageListViewObject(
				id = conversation.conversationId,
				eventId = conversation.latestEventId ?: "",
				phoneId = conversation.phoneId,
				hasUnread = isUnread,
				photoUrl = photoUrl,
				initials = contact.initials,
				displayName = when {
					!TextUtils.isEmpty(contact.displayName) -> contact.displayName
					else -> PhoneNumberFormatter.format(otherNum)
				}!!,
				number = number,
				otherNumber = otherNum,
				isNumberBlocked = isNumberBlocked,
				event = event,
				conversation = conversation
			)

			return viewObject
		}

		@JvmStatic
		fun conversationOf(vo: MessageListViewObject): Conversation {
			return vo.conversation
		}
	}

	/**
	 * Uses the same fields, in the same order, as equals, so equal objects hash alike; the cached
	 * spans are excluded.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + eventId.hashCode()
		result = 31 * result + phoneId.hashCode()
		result = 31 * result + hasUnread.hashCode()
		result = 31 * result + (photoUrl?.hashCode() ?: 0)
		result = 31 * result + (initials?.hashCode() ?: 0)
		result = 31 * result + displayName.hashCode()
		result = 31 * result + number.hashCode()
		result = 31 * result + otherNumber.hashCode()
		result = 31 * result + isNumberBlocked.hashCode()
		result = 31 * result + (event?.hashCode() ?: 0)
		result = 31 * result + conversation.hashCode()
		return result
	}

	override fun toString(): String {
		return "MessageListViewObject(id=$id, eventId=$eventId, phoneId=$phoneId, hasUnread=$hasUnread, photoUrl=$photoUrl, initials=$initials, displayName=$displayName, number=$number, otherNumber=$otherNumber, isNumberBlocked=$isNumberBlocked, event=$event, conversation=$conversation)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MessageListViewObject) return false

		if (id != other.id) return false
		if (eventId != other.eventId) return false
		if (phoneId != other.phoneId) return false
		if (hasUnread != other.hasUnread) return false
		if (photoUrl != other.photoUrl) return false
		if (initials != other.initials) return false
		if (displayName != other.displayName) return false
		if (number != other.number) return false
		if (otherNumber != other.otherNumber) return false
		if (isNumberBlocked != other.isNumberBlocked) return false
		if (event != other.event) return false
		if (conversation != other.conversation) return false

		return true
	}
}
