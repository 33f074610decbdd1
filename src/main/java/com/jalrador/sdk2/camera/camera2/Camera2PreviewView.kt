package com.jalrador.sdk2.camera.camera2

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** The surface that a camera2 session draws its preview on. */
class Camera2PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs)
