package camera

/** Why the camera can't give a feed. */
open class CameraException(message: String? = null) : Exception(message)

/** A camera failure the flow need not answer. */
class IgnoredCameraException : CameraException()

/** No camera of the device meets the step's needs. */
class NoSuitableCameraException : CameraException()

/** The camera permission was taken away. */
class CameraPermissionException : CameraException()

/** The device can't run the capture. */
class UnsupportedDeviceException : CameraException()

/** The camera is busy or closed. */
class CameraUnavailableException : CameraException()
