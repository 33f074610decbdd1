package com.jalrador.sdk2.inquiry.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity

/** The navigation bar at the top of the inquiry's screens: back goes back as the device's back key does. */
class Pi2NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val backButton = Button(context).apply {
        text = "Back"
        setOnClickListener { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
    }.also { addView(it) }
}
