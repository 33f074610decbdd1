package app.calls

/**
 * The microphone permission is missing. isCallActive tells that a call was already there;
 * shouldShowRationale that the user should be told why the permission is needed.
 */
class MicrophonePermissionException(
    val isCallActive: Boolean = false,
    val shouldShowRationale: Boolean = true
) : CallException("Microphone permission not granted")
