/*
 * Describes the current audio route, its optional name, and how it was chosen.
 */
package app.calls

data class ActiveAudioOutputDestination(
  val audioOutputType: AudioRoute2,
  val name: String?,
  val explicitlySelected: Boolean,
  val resetToAppDefault: Boolean = false
)
