package app.messages

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.ProfileState
import com.alleren.base.core.app.SequentialPosition
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.MediaMetaData
import media.MediaTypes
import java.util.Objects

/**
 * View-side copy of an Event, passed between screens as a Parcelable. Media metadata is not in the
 * parcel and is filled in only when built through create().
 */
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
	private val flagged: Boolean

) : Parcelable {

	var sequentialPosition: SequentialPosition = SequentialPosition.SEQUENTIAL_BOTTOM

	private var imageDimension: MediaMetaData.ImageDimension = MediaMetaData.ImageDimension()
	private var videoInfo: MediaMetaData.VideoInfo = MediaMetaData.VideoInfo()
	private var audioInfo: MediaMetaData.AudioInfo = MediaMetaData.AudioInfo()

	override fun equals(other: Any?): Boolean {
		if (other !is EventViewObject) {
			return false
		}

		// Ids match only when both are set and neither is a temporary SMS id. In every other case
		// the identity falls back to localId.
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
	 * Same identity and same local file path. A null path matches only another null path.
	 */
	fun isSameLocalFile(other: Any?): Boolean {
		return if (equals(other)) {
			localFileLocation.equals(
				(other as EventViewObject).localFileLocation
			)
		} else false
	}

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
	 * A message whose id starts with "TMPSMS_" is compared by localId, not by messageId.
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

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order here is the wire format. createFromParcel must read the fields in exactly
	 * this order, or later fields are shifted.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(messageId)
		dest.writeLong(localId)

		// Each nullable enum is written as a 0/1 presence flag, followed by its name only when the
		// flag is 1.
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

		// A Boolean is stored as an Int, where 1 means true.
		dest.writeInt(if (flagged) 1 else 0)
	}

	class EventViewObjectCreator: Parcelable.Creator<EventViewObject> {

		/**
		 * Reads in the same order writeToParcel wrote. valueOf throws IllegalArgumentException if
		 * a stored enum name no longer exists.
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

	companion object Factory{

		/**
		 * deliveryState is always PROFILE_GONE and flagged is always false here, whatever the
		 * event holds.
		 */
		fun create(event: Event) : EventViewObject {

			val eventViewObject = EventViewObject(
				event.id,
				event.localId.toLong(),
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
				event.localError,
				false
			)

			populateMediaInfo(event, eventViewObject)

			return eventViewObject
		}

		/**
		 * With no local file this does nothing, and the media info keeps its default-constructed
		 * values.
		 */
		private fun populateMediaInfo(event: Event, eventViewObject: EventViewObject){

			if (TextUtils.isEmpty(event.localFileLocation)) {
				return
			}

			// The session is attached before event.mediaMetaData is read below.
			event.__setDaoSession(AllerenApp.getDaoManager().daoSession)

			// Stored metadata is reused only for photos and videos. Audio always falls through and
			// is measured again from the file.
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

			// Measured values are saved with insertOrReplace, so the next call for this event can
			// take the cached branch above.
			if (event.localFileLocation != null &&
				event.localFileLocation.isNotEmpty() &&
				event.isMediaTypePhoto)
			{
				val imageDimension =
					MediaMetaData.getImageDimension(event.localFileLocation)
				eventViewObject.setImageDimension(imageDimension)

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

				// Audio has no size or rotation, so those columns are stored as 0.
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

		@JvmField
		val CREATOR: Parcelable.Creator<EventViewObject> = EventViewObjectCreator()
	}

}
