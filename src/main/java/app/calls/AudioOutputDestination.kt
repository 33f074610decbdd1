/*
 * One audio route choice for the list, with a mutable selected flag.
 */
package app.calls

class AudioOutputDestination(
  val audioOutputType: AudioRoute2,
  val name: String?,
  var selected: Boolean
)
