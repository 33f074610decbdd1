/*
 * Parcelable argument pair: a flag defaulting to true and an optional status.
 */
package app.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberMessagesParams @JvmOverloads constructor(
	val shouldCheckNativeRateAppDisplay: Boolean = true,
	val status: String? = null

): Parcelable
