package app.governmentid.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the submit sends beside the captured files: the chosen country. */
@Parcelize
data class GovernmentIdRequestArguments(val countryCode: String) : Parcelable
