/*
 * Exception that carries a message and whether a permission rationale should be shown.
 */
package app.calls

class NumberComponent(
  msg: String = "Microphone permission is not granted",
  val shouldShowRationale: Boolean = false
) : CallException(msg)
