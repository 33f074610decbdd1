package com.jalrador.sdk2.inquiry.governmentid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The scanning line drawn over the id camera's preview while a side is being read. */
class ScanningView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
