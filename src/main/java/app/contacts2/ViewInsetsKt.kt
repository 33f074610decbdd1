/*
 * Provides View helpers for padding a view by window insets and for briefly disabling a view, for
 * example to absorb repeated taps.
 */
@file:JvmName("ViewInsetsKt")

package app.contacts2

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

fun View.applySystemInsetsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyInsetsPadding(view, insets)
    }
}

private fun applyInsetsPadding(
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

    // Bottom padding takes the larger of system bars and keyboard. For example, bars of 48 px and
    // an IME of 900 px give 900. Returning CONSUMED stops the insets from reaching child views.
    view.setPadding(
        systemBars.left,
        systemBars.top,
        systemBars.right,
        max(systemBars.bottom, imeInsets.bottom),
    )
    return WindowInsetsCompat.CONSUMED
}

fun View.disableForDelay(delayMillis: Long = 300L) {
    isEnabled = false
    postDelayed({ reEnable() }, delayMillis)
}

private fun View.reEnable() {
    isEnabled = true
}
