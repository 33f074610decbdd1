/*
 * Parcelable record of one offered trial number, with its country code, SMS, MMS and voice flags,
 * and its group and type details.
 */
package com.alleren.base.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableTrialNumber(
    val countryCode: String,
    val hasMms: Boolean,
    val hasSms: Boolean,
    val hasVoice: Boolean,
    val number: String,
    val numberGroupId: String,
    val numberTypeIcon: String,
    val numberTypeName: String
): Parcelable
