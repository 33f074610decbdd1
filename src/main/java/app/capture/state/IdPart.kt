/*
 * Parcelable identity of an ID part; the one case shown names a document side.
 */
package app.capture.state

import android.os.Parcelable

import app.capture.state.DocumentId.DocumentSide

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class IdPart : Parcelable {
  @Parcelize
  data class SideIdPart(val side: DocumentSide) : IdPart()
}
