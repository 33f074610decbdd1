package com.jalrador.sdk2.inquiry.governmentid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The dimmed overlay of the id camera screen that leaves the card's outline clear. */
class SpotlightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
