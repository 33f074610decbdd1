package scroll

import android.view.View

/** A screen's inner scrolling view, if it has one, which takes the bottom inset instead of the outer scroll. */
class ScrollContainer(val view: View?)
