package com.jalrador.sdk2.inquiry.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout

/** The navigation bar at the top of the inquiry's screens (back and close). */
class Pi2NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val backButton = Button(context).apply { text = "Back" }.also { addView(it) }
}
