/*
 * Row model for one message in a conversation thread, made from a database Event by the
 * companion's create, which also loads image, video or audio info from stored MediaMetaData or
 * from the local file and saves what it measures. The thread's rows and adapter read it through
 * many accessors. The list keeps per-row state in its mutable fields: sequential position,
 * position, group, the timestamp toggle and the deletion mark, which shares the flagged field.
 * equals identifies a row by its server id unless either side is temporary, and then by localId.
 * It is a Parcelable whose write and read order must match, and only constructor values travel.
 */
package app.messages

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import formatting.ContactTextBinder
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.ProfileState
import com.alleren.base.core.app.SequentialPosition
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.MediaMetaData
import com.alleren.base.repository.database.entities.PhoneNumber
import media.MediaTypes
import java.util.Objects

class EventViewObject(

	val messageId: String?,

	val localId: Long,

	val type: Event.Type?,

	val mediaType: String?,

	val direction: Event.Direction?,

	val number: String?,

	val otherNumber: String?,

	val text: String?,

	val conversationId: String?,

	val timestamp: Long,
	val state: String?,
	val localFileLocation: String?,
	val url: String?,
	private val deliveryState: ProfileState?,
	val localError: ErrorType?,
	private var flagged: Boolean

) : Parcelable {

	/**
	 * Starts at SEQUENTIAL_BOTTOM, so endsGroup is true until the list sets a position; it is not
	 * parcelled and is copied only by withHeader.
	 */
	var sequentialPosition: SequentialPosition = SequentialPosition.SEQUENTIAL_BOTTOM

	/**
	 * The three media-info fields start as empty instances, so their getters never return null;
	 * populateMediaInfo or the setters replace them, and they are not written to the parcel.
	 */
	private var imageDimension: MediaMetaData.ImageDimension = MediaMetaData.ImageDimension()
	private var videoInfo: MediaMetaData.VideoInfo = MediaMetaData.VideoInfo()
	private var audioInfo: MediaMetaData.AudioInfo = MediaMetaData.AudioInfo()

	/**
	 * Two rows match on messageId only when this one has a non-empty id, the other has one too and
	 * neither is temporary; otherwise localId decides. Example: ids "abc" and "abc" match whatever
	 * their localIds, while "TMPSMS_1" against "abc" compares localIds, so two rows with localId 7
	 * are equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is EventViewObject) {
			return false
		}

		if (!TextUtils.isEmpty(messageId)) {
			if (TextUtils.isEmpty(other.messageId)
				|| isTemporarySms
				|| other.isTemporarySms
			) {

				// fall back to localId when either message is temporary or has no id
			} else {
				return messageId.equals(other.messageId)
			}
		}

		return localId == other.localId
	}

	/**
	 * Needs equals to hold and the same local file path as well; two null paths count as the same,
	 * so a row that has gained a downloaded file differs from a copy without one.
	 */
	fun isSameLocalFile(other: Any?): Boolean {
		return if (equals(other)) {
			localFileLocation.equals(
				(other as EventViewObject).localFileLocation
			)
		} else false
	}

	/**
	 * Hashes most message fields plus flagged, so toggling isMarkedForDeletion changes the hash;
	 * sequentialPosition, position, group and the media info are left out.
	 */
	override fun hashCode(): Int {
		return Objects.hash(
			localId,
			messageId,
			type,
			number,
			otherNumber,
			conversationId,
			text,
			url,
			android.R.attr.duration,
			state,
			timestamp,
			mediaType,
			direction,
			flagged
		)
	}

	fun isPhoto(): Boolean {
		return MediaTypes.isPhoto(mediaType)
	}

	val isVideo: Boolean
		get() = MediaTypes.isVideo(mediaType)

	val isAudio: Boolean
		get() = MediaTypes.isAudio(mediaType)

	/**
	 * Temporary rows carry a messageId with the TMPSMS_ prefix; equals, getKey and isPending all
	 * branch on it.
	 */
	val isTemporarySms: Boolean
		get() = messageId != null && messageId.startsWith("TMPSMS_")

	fun getAudioInfo(): MediaMetaData.AudioInfo {
		return audioInfo
	}

	fun setAudioInfo(audioInfo: MediaMetaData.AudioInfo) {
		this.audioInfo = audioInfo
	}

	fun setImageDimension(imageDimension: MediaMetaData.ImageDimension) {
		this.imageDimension = imageDimension
	}

	fun setVideoInfo(videoInfo: MediaMetaData.VideoInfo) {
		this.videoInfo = videoInfo
	}

	/**
	 * Audio takes audioInfo's duration widened to Long; every other row, photos and text included,
	 * reports videoInfo's duration, which is whatever the default or stored VideoInfo holds.
	 */
	val duration: Long?
		get() = if (isAudio) {
			audioInfo.duration.toLong()
		} else {
			videoInfo.duration
		}


	val localId2: Long
		get() = localId

	val eventType: Event.Type?
		get() = type

	/** The number that sent the message: the other party's for incoming ones. */
	val sender: String?
		get() = if (direction == Event.Direction.Incoming) otherNumber else number

	// ---- what the thread's adapter, rows and view model read (messaging) ----

	/** The row's identity: a temporary message is known by its local row, a sent one by its id. */
	/** A message of this conversation on this number (the thread shows only those). */
	fun belongsTo(conversation: Conversation?, phoneNumber: PhoneNumber?): Boolean =
		conversation != null && phoneNumber != null && number == phoneNumber.number && otherNumber == conversation.otherNumber

	/**
	 * Example: messageId "TMPSMS_3" or null with localId 7 gives "local_7", and messageId "abc"
	 * gives "abc"; timestampFor prefixes this key.
	 */
	fun getKey(): String = if (isTemporarySms || messageId == null) "local_$localId" else messageId

	fun getEventId(): String? = messageId
	/** The local row's id (DiffUtil matches rows by it). */
	fun getId(): Long? = localId

	/** The media to show: the downloaded file (none until it is downloaded). */
	fun getAttachment(): String? = localFileLocation
	fun attachment(): String? = getAttachment()
	fun getLocalPath(): String? = localFileLocation
	fun getMimeType(): String? = mediaType
	fun getContentType(): String? = mediaType
	fun getImageDimension(): MediaMetaData.ImageDimension = imageDimension
	fun videoInfo(): MediaMetaData.VideoInfo = videoInfo

	fun direction(): Event.Direction? = direction
	fun body(): String? = text
	fun timestamp(): Long = timestamp

	val isImage: Boolean get() = isPhoto()
	/**
	 * Only the Text and Sms types count, and only while mediaType is null or empty; a text message
	 * with media is not text.
	 */
	val isText: Boolean get() = (type == Event.Type.Text || type == Event.Type.Sms) && mediaType.isNullOrEmpty()
	fun isTimestamp(): Boolean = type == Event.Type.Timestamp
	fun isSystemMessage(): Boolean = type == Event.Type.SystemDateChange
	/** Media of a kind the rows can't show. */
	val isUnsupported: Boolean get() = !mediaType.isNullOrEmpty() && !isPhoto() && !isVideo && !isAudio
	/** A message whose attachment came without a type. */
	fun hasUnsupportedMedia(): Boolean = mediaType.isNullOrEmpty() && url != null
	/**
	 * Compares state to client_failed ignoring case; a null state is not failed.
	 */
	fun isFailed(): Boolean = "client_failed".equals(state, ignoreCase = true)
	/** Not yet stored under the server's id. */
	fun isPending(): Boolean = isTemporarySms
	/**
	 * Only PROFILE_VISIBLE counts; create and timestampFor both set PROFILE_GONE, so rows made
	 * there report false.
	 */
	fun isReceived(): Boolean = deliveryState == ProfileState.PROFILE_VISIBLE
	fun isFlagged(): Boolean = flagged

	/** A text of emoji alone (shown large). */
	fun isEmojiOnly(context: Context): Boolean {
		// Null text, or text that trims to empty, yields false.
		val body = text?.trim() ?: return false
		// Every code point must be whitespace, one of the two listed single code points, inside
		// one of the two listed ranges, or of type OTHER_SYMBOL; a single letter or digit makes
		// the whole text fail.
		return body.isNotEmpty() && body.codePoints().allMatch { cp ->
			cp == 0x200D || cp == 0xFE0F || Character.isWhitespace(cp) || cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF ||
				Character.getType(cp) == Character.OTHER_SYMBOL.toInt()
		}
	}

	/** The text with its links marked (ContactTextBinder). */
	class FormattedText(private val spannable: SpannableString) {
		fun text(): SpannableString = spannable
		fun getSpannableText(): SpannableString = spannable
	}

	/**
	 * Runs ContactTextBinder on the text with the app context on each call, without caching; a
	 * null result from the binder gives null here.
	 */
	fun formattedText(): FormattedText? =
		ContactTextBinder.bind(text, AllerenApp.getAppContext())?.let { FormattedText(it.getSpannable()) }
	fun getTextContent(): FormattedText? = formattedText()

	// row state the list keeps while it shows the row
	var isShowingTimestamp = false
	/** Marked in the thread's delete mode (the row's check box): the flag the delete takes the rows by. */
	var isMarkedForDeletion: Boolean
		get() = flagged
		set(value) { flagged = value }
	/**
	 * position and group are plain list state: they default to 0, are set by the list, are copied
	 * by withHeader and are not parcelled.
	 */
	var position = 0
	var group = 0

	/** The last row of a run of bubbles from one sender. */
	fun endsGroup(): Boolean = sequentialPosition == SequentialPosition.SEQUENTIAL_BOTTOM

	/** A copy of this row (same message, same row state) to put in its place. */
	fun withHeader(other: EventViewObject): EventViewObject =
		EventViewObject(messageId, localId, type, mediaType, direction, number, otherNumber, text, conversationId, timestamp, state,
			localFileLocation, url, deliveryState, localError, flagged).also {
			// Row placement comes from other while the media info comes from this row;
			// isShowingTimestamp is not copied and starts false.
			it.sequentialPosition = other.sequentialPosition; it.position = other.position; it.group = other.group
			it.imageDimension = imageDimension; it.videoInfo = videoInfo; it.audioInfo = audioInfo
		}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in constructor order; each nullable enum goes as an int flag, 0 for null,
	 * or 1 followed by the enum name. createFromParcel must read in exactly this order or every
	 * later field shifts.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(messageId)
		dest.writeLong(localId)

		if (type == null)
			dest.writeInt(0)
		else
		{
			dest.writeInt(1)
			dest.writeString(type.name)
		}

		dest.writeString(mediaType)

		if (direction == null)
			dest.writeInt(0)
		else
		{
			dest.writeInt(1)
			dest.writeString(direction.name)
		}

		dest.writeString(number)
		dest.writeString(otherNumber)
		dest.writeString(text)
		dest.writeString(conversationId)
		dest.writeLong(timestamp)
		dest.writeString(state)
		dest.writeString(localFileLocation)
		dest.writeString(url)

		if (deliveryState == null)
			dest.writeInt(0)
		else
		{
			dest.writeInt(1)
			dest.writeString(deliveryState.name)
		}

		if (localError == null)
			dest.writeInt(0)
		else
		{
			dest.writeInt(1)
			dest.writeString(localError.name)
		}

		// flagged travels as 1 or 0, so a row's deletion mark survives the parcel.
		dest.writeInt(if (flagged) 1 else 0)
	}

	class EventViewObjectCreator: Parcelable.Creator<EventViewObject> {

		/**
		 * Mirrors writeToParcel field by field; Kotlin evaluates named arguments in the order
		 * written, which matches the write order. An enum name unknown to valueOf throws
		 * IllegalArgumentException.
		 */
		override fun createFromParcel(source: Parcel): EventViewObject {
			return EventViewObject(
				messageId = source.readString(),
				localId = source.readLong(),
				type = if (source.readInt() != 0)
						Event.Type.valueOf(source.readString()!!)
					else null,
				mediaType = source.readString(),
				direction = if (source.readInt() != 0)
						Event.Direction.valueOf(source!!.readString()!!)
					else null,
				number = source.readString(),
				otherNumber = source.readString(),
				text = source.readString(),
				conversationId = source.readString(),
				timestamp = source.readLong(),
				state = source.readString(),
				localFileLocation = source.readString(),
				url = source.readString(),
				deliveryState = if (source.readInt() != 0)
						ProfileState.valueOf(source.readString()!!)
					else null,
				localError = if (source.readInt() != 0)
						ErrorType.valueOf(source.readString()!!)
					else null,
				flagged = source.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<EventViewObject?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * timestampFor builds a synthetic Timestamp row whose id is "timestamp_" plus the item's key,
	 * e.g. "timestamp_local_7", sharing the item's localId, direction, numbers and time but with
	 * no text, media or state.
	 */
	companion object Factory{

		/** The time row the thread shows above a tapped message. */
		@JvmStatic
		fun timestampFor(item: EventViewObject): EventViewObject =
			EventViewObject("timestamp_" + item.getKey(), item.localId, Event.Type.Timestamp, null, item.direction, item.number,
				item.otherNumber, null, item.conversationId, item.timestamp, null, null, null, ProfileState.PROFILE_GONE, ErrorType.NONE, false)

		/**
		 * Copies the event's fields, using 0 for a null localId and NONE for a null localError,
		 * with delivery PROFILE_GONE and flagged false, then fills the media info, which can write
		 * MediaMetaData to the database.
		 */
		fun create(event: Event) : EventViewObject {

			val eventViewObject = EventViewObject(
				event.id,
				event.localId ?: 0L,
				event.type,
				event.mediaType,
				event.direction,
				event.number,
				event.otherNumber,
				event.text,
				event.conversationId,
				event.timestamp,
				event.state,
				event.localFileLocation,
				event.url,
				ProfileState.PROFILE_GONE,
				event.localError ?: ErrorType.NONE,
				false
			)

			populateMediaInfo(event, eventViewObject)

			return eventViewObject
		}

		private fun populateMediaInfo(event: Event, eventViewObject: EventViewObject){

			// Rows with no local file keep the empty media-info defaults.
			if (TextUtils.isEmpty(event.localFileLocation)) {
				return
			}

			// The event is bound to the app's DAO session before its mediaMetaData is read below.
			event.__setDaoSession(AllerenApp.getDaoManager().daoSession)

			// Stored metadata is reused only for photos and videos; audio always falls through and
			// is measured from the file again.
			if (event.mediaMetaData != null && event.mediaMetaData.isNotEmpty )
			{
				if (event.isMediaTypePhoto) {
					eventViewObject.setImageDimension(
						MediaMetaData.ImageDimension(event.mediaMetaData)
					)
					return
				} else if (event.isMediaTypeVideo) {
					eventViewObject.setVideoInfo(
						MediaMetaData.VideoInfo(event.mediaMetaData)
					)
					return
				}
			}

			// Without usable stored metadata, the info is taken from the local file, set on the
			// row and saved with insertOrReplace.
			if (event.localFileLocation != null &&
				event.localFileLocation.isNotEmpty() &&
				event.isMediaTypePhoto)
			{
				val imageDimension =
					MediaMetaData.getImageDimension(event.localFileLocation)
				eventViewObject.setImageDimension(imageDimension)

				// A photo's record stores width and height, with rotation and duration 0.
				val mediaMetaData = MediaMetaData(
					event.localFileLocation,
					event.mediaType,
					imageDimension.width,
					imageDimension.height,
					0,
					0
				)
				MediaMetaData.getDao().insertOrReplace(mediaMetaData)
			}
			else if (!event.localFileLocation.isNullOrEmpty() &&
				event.isMediaTypeVideo)
			{
				val videoInfo =
					MediaMetaData.processVideoInfo(event.localFileLocation)
				eventViewObject.setVideoInfo(videoInfo)

				val mediaMetaData = MediaMetaData(
         				event.localFileLocation,
         				event.mediaType,
         				videoInfo.width,
         				videoInfo.height,
         				videoInfo.rotation,
         				videoInfo.duration
				)
				MediaMetaData.getDao().insertOrReplace(mediaMetaData)
			}
			else if (!event.localFileLocation.isNullOrEmpty() &&
				event.isMediaTypeAudio)
			{
				val audioInfo =
					MediaMetaData.processAudioInfo(event.localFileLocation)
				eventViewObject.setAudioInfo(audioInfo)

				// An audio record stores only the duration, widened to Long; width, height and
				// rotation are 0.
				val mediaMetaData = MediaMetaData(
       					event.localFileLocation,
       					event.mediaType,
       					0,
       					0,
       					0,
       					audioInfo.duration.toLong()
				)
				MediaMetaData.getDao().insertOrReplace(mediaMetaData)
			}
		}

		/**
		 * CREATOR is exposed as a static field through JvmField, the form Android's Parcelable
		 * lookup expects.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<EventViewObject> = EventViewObjectCreator()
	}

}
