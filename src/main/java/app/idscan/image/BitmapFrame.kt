/*
 * Wraps a Bitmap in one of three sealed subtypes that callers tell apart by type.
 */
package app.idscan.image

import android.graphics.Bitmap

sealed class BitmapFrame(val bitmap: Bitmap) {
  class BitmapFrameOne(bitmap: Bitmap) : BitmapFrame(bitmap)
  class BitmapFrameTwo(bitmap: Bitmap) : BitmapFrame(bitmap)
  class BitmapFrameThree(bitmap: Bitmap) : BitmapFrame(bitmap)
}
