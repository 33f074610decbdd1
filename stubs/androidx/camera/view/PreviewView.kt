package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for CameraX's preview view (androidx.camera isn't served here; the camera device itself
 * is the app/camera stand-in): an empty frame where the preview would be drawn.
 */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
