/*
 * Defines a closed set of seven exception types so callers can match detection failures
 * exhaustively with a when expression; none of them carries a message or cause.
 */
package app.idscan.image

sealed class DetectionException: Exception() {
  class DetectionErrorOne : DetectionException()
  class DetectionErrorTwo : DetectionException()
  class DetectionErrorThree : DetectionException()
  class DetectionErrorFour: DetectionException()
  class DetectionErrorFive: DetectionException()
  class DetectionErrorSix : DetectionException()
  class DetectionErrorSeven : DetectionException()
}
