/*
 * Models a selfie-capture flow as a sealed set of states, each of which can be written to and
 * rebuilt from an Android Parcel. Every subclass carries an optional backState, which is itself a
 * CaptureState, so one instance can hold a chain of earlier states that parcels recursively
 * through writeParcelable. Each subclass pairs a Parcel constructor with a writeToParcel, and the
 * two must read and write the same fields in the same order and encoding; its companion CREATOR is
 * what the Parcelable machinery calls to rebuild it. Pose lists travel as a count followed by enum
 * names, optional errors as a 0/1 flag followed by a name, and booleans as 1 or 0.
 */
package app.hub

import android.os.Parcel
import android.os.Parcelable
import app.hub.PoseKinds.Pose
import app.idscan.image.CameraProperties

/**
 * Captures how far we are in selfie capture and what action the app should take next
 */
sealed class CaptureState : Parcelable{
	/**
	 * Declared outside every constructor, so it is not part of the data-class equals, hashCode or
	 * copy, and no writeToParcel here writes it; a state rebuilt from a parcel or produced by copy
	 * starts with pending false.
	 */
	private var pending: Boolean = false

	/**
	 * Changes this instance in place, so every holder of the same instance sees the new value.
	 */
	fun setPending(value: Boolean){
		pending = value
	}

	/**
	 * Points to an earlier state, or is null. Because each state stores its own backState,
	 * parceling one state writes the whole chain, each link nested inside the one after it.
	 */
	abstract val backState: CaptureState?
	abstract val selfies: List<Parcelable>

	/**
	 * Manual-capture state that, unlike StartCapture and CountdownToManualCapture, takes its
	 * selfie list from the caller; its parcel layout begins with that list.
	 */
	data class Capture(
			override val selfies: List<Parcelable> = emptyList(),
			override val posesNeeded: List<Pose>,
			val selfieError: SelfieError? = null,
			override val startCaptureTimestamp: Long,
			val autoCaptureSupported: Boolean = true,
			override val startSelfieTimestamp: Long,
			override val cameraProperties: CameraProperties,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), ManualCaptureState {
		// Exposes the constructor flag through the interface property; the flag defaults to true
		// when it is not given.
		override val isAutoCaptureSupported get() = autoCaptureSupported

		// Reads fields in the order writeToParcel writes them: the selfie count and selfies, the
		// pose count and names, the error flag and optional name, the capture start time, the auto
		// flag, the selfie start time, the camera properties, the optional backState, then the
		// inline PoseConfigs block. Reading out of order shifts every later value.
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							// Each selfie is read with this class's loader so that the CREATOR of
							// its concrete type can be found; a null entry fails the !! with a
							// NullPointerException.
							this.add(parcel.readParcelable(Capture::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							// Pose.valueOf throws IllegalArgumentException when a stored name
							// matches no enum constant, so renaming a Pose breaks restoring any
							// parcel written before the rename.
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				if (parcel.readInt()==0) null else SelfieError.valueOf(parcel.readString()!!),
				parcel.readLong(),
				parcel.readInt() != 0,
				parcel.readLong(),
				parcel.readParcelable<CameraProperties>(Capture::class.java.classLoader)!!,
				parcel.readParcelable(Capture::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		// Worked layout: two selfies, one pose and no error give int 2, two parcelables, int 1,
		// one name string and int 0 with no error string after it. Then come the long, the 1 or 0
		// auto flag, the long, the camera properties, the backState and the PoseConfigs bytes.
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			this.selfies.forEach {
				out.writeParcelable(it, flags)
			}
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			// Writes 0 alone for null, or 1 followed by the enum name; the reader checks this flag
			// before it calls readString.
			if(selfieError == null) out.writeInt(0)
			else{
				out.writeInt(1)
				out.writeString(selfieError.name)
			}
			out.writeLong(this.startCaptureTimestamp)
			// Booleans travel as ints, and the reader treats any nonzero value as true.
			out.writeInt(if(this.autoCaptureSupported) 1 else 0)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.cameraProperties, flags)
			// writeParcelable accepts null, so a missing backState comes back from readParcelable
			// as null.
			out.writeParcelable(this.backState, flags)
			// Written inline with no class-name header, which is why the reader calls
			// PoseConfigs.CREATOR directly instead of readParcelable; the two sides must stay
			// paired this way.
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			/**
			 * JvmField exposes CREATOR as a static field on the class, which is where the
			 * Parcelable machinery looks it up.
			 */
			@JvmField
			val CREATOR = object : Parcelable.Creator<Capture> {
				override fun createFromParcel(parcel: Parcel): Capture {
					return Capture(parcel)
				}

				override fun newArray(size: Int): Array<Capture?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * State before capture begins. By default it is not centered and carries a FaceNotCentered
	 * error, so a new StartCapture reports that error until a caller passes other values.
	 */
	data class StartCapture(
			val centered: Boolean = false,
			val selfieError: SelfieError? = SelfieError.FaceNotCentered,
			override val posesNeeded: List<Pose>,
			override val startCaptureTimestamp: Long,
			val autoCaptureSupported: Boolean = true,
			override val startSelfieTimestamp: Long,
			override val cameraProperties: CameraProperties,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), ManualCaptureState {
		override val isAutoCaptureSupported get() = autoCaptureSupported

		/**
		 * Always empty: this state takes no selfies and writes none to the parcel.
		 */
		override val selfies: List<Parcelable> = emptyList()

		/**
		 * This layout starts with the centered flag and then the error, both before the poses,
		 * unlike Capture; each read must match writeToParcel below in position.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt() != 0,
				if (parcel.readInt()==0) null else SelfieError.valueOf(parcel.readString()!!),
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				parcel.readLong(),
				parcel.readInt() != 0,
				parcel.readLong(),
				parcel.readParcelable<CameraProperties>(StartCapture::class.java.classLoader)!!,
				parcel.readParcelable(StartCapture::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			// Order written: centered, error flag and name, poses, capture start time, auto flag,
			// selfie start time, camera properties, backState, PoseConfigs.
			out.writeInt(if(this.centered) 1 else 0)
			if(selfieError == null) out.writeInt(0)
			else{
				out.writeInt(1)
				out.writeString(selfieError.name)
			}
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			out.writeLong(this.startCaptureTimestamp)
			out.writeInt(if(this.autoCaptureSupported) 1 else 0)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeParcelable(this.backState, flags)
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<StartCapture> {
				override fun createFromParcel(parcel: Parcel): StartCapture {
					return StartCapture(parcel)
				}

				override fun newArray(size: Int): Array<StartCapture?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Auto-capture state in which startCaptureTimestamp and cameraProperties are plain vals rather
	 * than overrides, and which has no auto-capture flag and no error field.
	 */
	data class StartCaptureFaceDetected(
			override val posesNeeded: List<Pose>,
			val startCaptureTimestamp: Long,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), AutoCaptureState {

		override val selfies: List<Parcelable> = emptyList()

		/**
		 * Reads the poses, the capture start time, the camera properties, the selfie start time,
		 * the backState and then PoseConfigs; here the camera properties come before the selfie
		 * start time, as in writeToParcel.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				parcel.readLong(),
				parcel.readParcelable<CameraProperties>(StartCaptureFaceDetected::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(StartCaptureFaceDetected::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			out.writeLong(this.startCaptureTimestamp)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<StartCaptureFaceDetected> {
				override fun createFromParcel(parcel: Parcel): StartCaptureFaceDetected {
					return StartCaptureFaceDetected(parcel)
				}

				override fun newArray(size: Int): Array<StartCaptureFaceDetected?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Auto-capture countdown state; countDown is a plain int with no range check, and the error
	 * defaults to null.
	 */
	data class CountdownToCapture(
			val countDown: Int,
			val selfieError: SelfieError? = null,
			override val posesNeeded: List<Pose>,
			val startCaptureTimestamp: Long,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), AutoCaptureState {
		/**
		 * The empty body after the delegation adds nothing; every field is read here in
		 * writeToParcel order and passed to the primary constructor.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt(),
				if(parcel.readInt()==0) null else SelfieError.valueOf(parcel.readString()!!),
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				parcel.readLong(),
				parcel.readParcelable(CountdownToCapture::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(CountdownToCapture::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		){
		}

		/**
		 * Although it is declared after the secondary constructor, it is still set during every
		 * construction, always to an empty list.
		 */
		override val selfies: List<Parcelable> = emptyList()

		override fun writeToParcel(out: Parcel, flags: Int) {
			// The countdown value is written first and the error flag second; the constructor
			// above reads them in that same order.
			out.writeInt(countDown)
			if(selfieError == null) out.writeInt(0)
			else{
				out.writeInt(1)
				out.writeString(selfieError.name)
			}
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			out.writeLong(this.startCaptureTimestamp)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<CountdownToCapture> {
				override fun createFromParcel(parcel: Parcel): CountdownToCapture {
					return CountdownToCapture(parcel)
				}

				override fun newArray(size: Int): Array<CountdownToCapture?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Manual-capture countdown whose parcel puts the camera properties third, right after the
	 * error. That differs from CountdownToCapture, so the two layouts cannot be read with each
	 * other's constructor.
	 */
	data class CountdownToManualCapture(
			val countDown: Int,
			val selfieError: SelfieError? = null,
			override val cameraProperties: CameraProperties,
			override val posesNeeded: List<Pose>,
			override val startCaptureTimestamp: Long,
			val autoCaptureSupported: Boolean = true,
			override val startSelfieTimestamp: Long,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), ManualCaptureState {

		override val isAutoCaptureSupported get() = autoCaptureSupported

		/**
		 * Reads countDown, the error flag and name, the camera properties, the poses, the capture
		 * start time, the auto flag, the selfie start time, the backState and then PoseConfigs.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt(),
				if (parcel.readInt()==0) null else SelfieError.valueOf(parcel.readString()!!),
				parcel.readParcelable<CameraProperties>(CountdownToManualCapture::class.java.classLoader)!!,
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				parcel.readLong(),
				parcel.readInt() != 0,
				parcel.readLong(),
				parcel.readParcelable(CountdownToManualCapture::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		override val selfies: List<Parcelable> = emptyList()

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(countDown)
			if(selfieError == null) out.writeInt(0)
			else{
				out.writeInt(1)
				out.writeString(selfieError.name)
			}
			out.writeParcelable(this.cameraProperties, flags)
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			out.writeLong(this.startCaptureTimestamp)
			out.writeInt(if(this.autoCaptureSupported) 1 else 0)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<CountdownToManualCapture> {
				override fun createFromParcel(parcel: Parcel): CountdownToManualCapture {
					return CountdownToManualCapture(parcel)
				}

				override fun newArray(size: Int): Array<CountdownToManualCapture?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Holds two permission-request flags, both false by default, plus backState, poses and
	 * PoseConfigs; it carries no timestamps and no camera properties.
	 */
	data class WaitForCameraFeed(
			val hasRequestedCameraPermissions: Boolean = false,
			val hasRequestedAudioPermissions: Boolean = false,
			override val backState: CaptureState?,
			override val posesNeeded: List<Pose>,
			override val poseConfigs: PoseConfigs

	) : CaptureState(), AutoCaptureState {
		override val selfies: List<Parcelable> = emptyList()

		/**
		 * Reads the two flags, then the backState, then the poses and PoseConfigs; here backState
		 * comes before the poses, matching writeToParcel.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readParcelable(WaitForCameraFeed::class.java.classLoader),
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				PoseConfigs.CREATOR.createFromParcel(parcel)
		){
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if(this.hasRequestedCameraPermissions) 1 else 0)
			out.writeInt(if(this.hasRequestedAudioPermissions) 1 else 0)
			out.writeParcelable(this.backState, flags)
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<WaitForCameraFeed> {
				override fun createFromParcel(parcel: Parcel): WaitForCameraFeed {
					return WaitForCameraFeed(parcel)
				}

				override fun newArray(size: Int): Array<WaitForCameraFeed?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Wraps the state to move to next together with the pose just completed. It is a plain class,
	 * so equality is by reference.
	 */
	class PoseCompleted(
			val nextState: CaptureState,
			val completedPose: Pose,
			override val backState: CaptureState?
	) : CaptureState() {
		/**
		 * Delegates to nextState, so it reports whatever selfies the wrapped state holds, even if
		 * that state is another PoseCompleted.
		 */
		override val selfies get() = this.nextState.selfies
		/**
		 * nextState must be present, because a null fails the !!, while backState may be null.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readParcelable(PoseCompleted::class.java.classLoader)!!,
				Pose.valueOf(parcel.readString()!!),
				parcel.readParcelable(PoseCompleted::class.java.classLoader)
		)

		/**
		 * nextState is written as a full nested parcelable, so its entire layout, including its
		 * own backState chain, sits inside this one.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeParcelable(this.nextState, flags)
			out.writeString(this.completedPose.name)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<PoseCompleted> {
				override fun createFromParcel(parcel: Parcel): PoseCompleted {
					return PoseCompleted(parcel)
				}

				override fun newArray(size: Int): Array<PoseCompleted?> {
					return arrayOfNulls(size)
				}
			}
		}

	}

	/**
	 * Holds the captured selfies, camera properties and selfie start time. It is a plain class, so
	 * two instances with equal fields are not equal.
	 */
	class SelfiesCaptured(
			override val selfies: List<Parcelable>,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?
	) : CaptureState() {
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(SelfiesCaptured::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readParcelable(SelfiesCaptured::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(SelfiesCaptured::class.java.classLoader)
		)

		/**
		 * Layout: selfie count and selfies, camera properties, selfie start time, backState.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			this.selfies.forEach {
				out.writeParcelable(it, flags)
			}
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<SelfiesCaptured> {
				override fun createFromParcel(parcel: Parcel): SelfiesCaptured {
					return SelfiesCaptured(parcel)
				}

				override fun newArray(size: Int): Array<SelfiesCaptured?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Like SelfiesCaptured with a nullable uploadId added; the parcel stores the id between the
	 * selfies and the camera properties.
	 */
	class UploadSelfie(
			override val selfies: List<Parcelable>,
			val uploadId: String?,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?
	) : CaptureState() {
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(UploadSelfie::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readString(),
				parcel.readParcelable(UploadSelfie::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(UploadSelfie::class.java.classLoader)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			this.selfies.forEach {
				out.writeParcelable(it, flags)
			}
			// writeString accepts null and readString returns it as null, so a missing uploadId
			// survives the round trip.
			out.writeString(this.uploadId)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<UploadSelfie> {
				override fun createFromParcel(parcel: Parcel): UploadSelfie {
					return UploadSelfie(parcel)
				}

				override fun newArray(size: Int): Array<UploadSelfie?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Carries only the two permission-request flags, both false by default, and backState; it
	 * holds no poses, timestamps or camera data.
	 */
	data class RestartCamera(
			val hasRequestedCameraPermissions: Boolean = false,
			val hasRequestedAudioPermissions: Boolean = false,
			override val backState: CaptureState?
	) : CaptureState() {
		override val selfies: List<Parcelable> = emptyList()
		constructor(parcel: Parcel) : this(
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readParcelable(RestartCamera::class.java.classLoader)
		)

		/**
		 * Three values in all: the two flags as 1 or 0, then the nested backState.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if(this.hasRequestedCameraPermissions) 1 else 0)
			out.writeInt(if(this.hasRequestedAudioPermissions) 1 else 0)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<RestartCamera> {
				override fun createFromParcel(parcel: Parcel): RestartCamera {
					return RestartCamera(parcel)
				}

				override fun newArray(size: Int): Array<RestartCamera?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Holds nothing but backState, so its parcel is that one nested parcelable or a null marker.
	 */
	class ReturnToBackState(
			override val backState: CaptureState?
	) : CaptureState() {
		override val selfies: List<Parcelable> = emptyList()
		constructor(parcel: Parcel) : this(
				parcel.readParcelable(ReturnToBackState::class.java.classLoader)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<ReturnToBackState> {
				override fun createFromParcel(parcel: Parcel): ReturnToBackState {
					return ReturnToBackState(parcel)
				}

				override fun newArray(size: Int): Array<ReturnToBackState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Holds two separate selfie lists, each parceled as its own count and entries, plus a nullable
	 * reviewToken written with writeString.
	 */
	class ReviewSelfies(
			override val selfies: List<Parcelable>,
			val selfiesToReview: List<Parcelable>,
			val reviewToken: String?,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?
	) : CaptureState() {
		/**
		 * The first count read sizes selfies and the second sizes selfiesToReview; swapping them
		 * in either the reader or the writer would mix up the two lists.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(ReviewSelfies::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(ReviewSelfies::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readString(),
				parcel.readParcelable(ReviewSelfies::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(ReviewSelfies::class.java.classLoader)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			this.selfies.forEach {
				out.writeParcelable(it, flags)
			}
			out.writeInt(this.selfiesToReview.size)
			this.selfiesToReview.forEach {
				out.writeParcelable(it, flags)
			}
			out.writeString(this.reviewToken)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<ReviewSelfies> {
				override fun createFromParcel(parcel: Parcel): ReviewSelfies {
					return ReviewSelfies(parcel)
				}

				override fun newArray(size: Int): Array<ReviewSelfies?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Local video finalization state with a minimum duration in milliseconds and two completion
	 * flags, both false by default.
	 */
	data class FinalizeLocalVideoCapture(
			override val selfies: List<Parcelable>,
			val minDurationMs: Long,
			val isDelayComplete: Boolean = false,
			val isFinalizeComplete: Boolean = false,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?
	) : CaptureState() {
		/**
		 * Reads selfies, minDurationMs, isDelayComplete, isFinalizeComplete, the camera
		 * properties, the selfie start time and the backState. The two flags must keep this order,
		 * since each is a bare int with no marker.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(FinalizeLocalVideoCapture::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readLong(),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readParcelable(FinalizeLocalVideoCapture::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(FinalizeLocalVideoCapture::class.java.classLoader)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			this.selfies.forEach {
				out.writeParcelable(it, flags)
			}
			out.writeLong(this.minDurationMs)
			out.writeInt(if(this.isDelayComplete) 1 else 0)
			out.writeInt(if(this.isFinalizeComplete) 1 else 0)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<FinalizeLocalVideoCapture> {
				override fun createFromParcel(parcel: Parcel): FinalizeLocalVideoCapture {
					return FinalizeLocalVideoCapture(parcel)
				}

				override fun newArray(size: Int): Array<FinalizeLocalVideoCapture?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Auto-capture state that holds a nullable webRtcJwt string together with camera data, poses
	 * and PoseConfigs; its selfie list is always empty.
	 */
	data class WaitForWebRtcSetup(
			val webRtcJwt: String?,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?,
			override val posesNeeded: List<Pose>,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), AutoCaptureState {
		override val selfies: List<Parcelable> = emptyList()
		/**
		 * Reads the nullable string first, then the camera properties, the selfie start time, the
		 * backState, the poses and PoseConfigs.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readString(),
				parcel.readParcelable(WaitForWebRtcSetup::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(WaitForWebRtcSetup::class.java.classLoader),
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(this.webRtcJwt)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			this.poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<WaitForWebRtcSetup> {
				override fun createFromParcel(parcel: Parcel): WaitForWebRtcSetup {
					return WaitForWebRtcSetup(parcel)
				}

				override fun newArray(size: Int): Array<WaitForWebRtcSetup?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Unlike UploadSelfie's id, webRtcObjectId is non-null: the reader applies !!, so a parcel
	 * holding a null string at this position fails with a NullPointerException.
	 */
	class WebRtcUploading(
			override val selfies: List<Parcelable>,
			val webRtcObjectId: String,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?
	) : CaptureState() {
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(WebRtcUploading::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readString()!!,
				parcel.readParcelable(WebRtcUploading::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(WebRtcUploading::class.java.classLoader)
		)

		/**
		 * Layout: selfie count and selfies, object id, camera properties, selfie start time,
		 * backState.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			selfies.forEach { out.writeParcelable(it, flags) }
			out.writeString(this.webRtcObjectId)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<WebRtcUploading> {
				override fun createFromParcel(parcel: Parcel): WebRtcUploading {
					return WebRtcUploading(parcel)
				}

				override fun newArray(size: Int): Array<WebRtcUploading?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * The only auto-capture state here that takes a selfie list from the caller; it also keeps an
	 * autoCaptureSupported flag that has no default.
	 */
	data class ShowPoseHint(
			override val selfies: List<Parcelable>,
			override val posesNeeded: List<Pose>,
			val autoCaptureSupported: Boolean,
			val cameraProperties: CameraProperties,
			val startSelfieTimestamp: Long,
			override val backState: CaptureState?,
			override val poseConfigs: PoseConfigs
	) : CaptureState(), AutoCaptureState {
		/**
		 * Reads the selfies, the poses, the auto flag, the camera properties, the selfie start
		 * time, the backState and then PoseConfigs, matching writeToParcel below.
		 */
		constructor(parcel: Parcel) : this(
				parcel.readInt().let { count ->
					ArrayList<Parcelable>(count).run{
						for (i in 0 until count){
							this.add(parcel.readParcelable(ShowPoseHint::class.java.classLoader)!!)
						}
						return@run this
					}
				},
				parcel.readInt().let { count ->
					ArrayList<Pose>(count).run{
						for (i in 0 until count){
							this.add(Pose.valueOf(parcel.readString()!!))
						}
						return@run this
					}
				},
				parcel.readInt() != 0,
				parcel.readParcelable(ShowPoseHint::class.java.classLoader)!!,
				parcel.readLong(),
				parcel.readParcelable(ShowPoseHint::class.java.classLoader),
				PoseConfigs.CREATOR.createFromParcel(parcel)
		)

		/**
		 * Pose names are written, not ordinals, so reordering the Pose constants leaves stored
		 * values readable, while renaming them does not.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(this.selfies.size)
			selfies.forEach { out.writeParcelable(it, flags) }
			out.writeInt(this.posesNeeded.size)
			posesNeeded.forEach { out.writeString(it.name) }
			out.writeInt(if(this.autoCaptureSupported) 1 else 0)
			out.writeParcelable(this.cameraProperties, flags)
			out.writeLong(this.startSelfieTimestamp)
			out.writeParcelable(this.backState, flags)
			poseConfigs.writeToParcel(out, flags)
		}

		override fun describeContents() = 0

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<ShowPoseHint> {
				override fun createFromParcel(parcel: Parcel): ShowPoseHint {
					return ShowPoseHint(parcel)
				}

				override fun newArray(size: Int): Array<ShowPoseHint?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
