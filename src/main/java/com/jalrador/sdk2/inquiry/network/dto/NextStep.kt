package com.jalrador.sdk2.inquiry.network.dto

import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** The step that the server sends next, with the pictures and texts of its pages. */
sealed class NextStep : Parcelable {
    abstract val name: String

    @Parcelize
    data class Document(override val name: String, val assetConfig: AssetConfig? = null) : NextStep() {
        @Parcelize
        data class AssetConfig(val pendingPage: PendingPage? = null) : Parcelable {
            @JsonClass(generateAdapter = true)
            @Parcelize
            data class PendingPage(
                val headerPictograph: UiComponentConfig.RemoteImage? = null,
                val loadingPictograph: UiComponentConfig.RemoteImage? = null,
            ) : Parcelable
        }
    }

    @Parcelize
    data class Selfie(override val name: String, val assetConfig: AssetConfig = AssetConfig()) : NextStep() {
        @Parcelize
        data class AssetConfig(
            val headerPictograph: UiComponentConfig.RemoteImage? = null,
            val loadingPictograph: UiComponentConfig.RemoteImage? = null,
            val recordPage: RecordPage? = null,
        ) : Parcelable

        /** The pictures beside the selfie camera for the side poses. */
        @Parcelize
        data class RecordPage(
            val selfieLeftPictograph: UiComponentConfig.RemoteImage? = null,
            val selfieRightPictograph: UiComponentConfig.RemoteImage? = null,
        ) : Parcelable
    }
}

/** Where a pending page shows its text when the server names no position. */
val DEFAULT_PROCESSING_TEXT_POSITION = PendingPageTextPosition.TOP
