// Stand-in for reddit's indicator-fast-scroll library (not served on Maven Central): an index strip
// beside a RecyclerView. It lists each distinct indicator of the adapter's items in order, and a
// touch on one reports it to the callbacks and, with the default scroller, scrolls the list to it.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only text indicators exist in this stub; the library also offers an icon kind.
 */
sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}

class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
    }

    val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()
    var useDefaultScroller = true
    internal var onRelease: (() -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    private var getItemIndicator: ((Int) -> FastScrollItemIndicator?)? = null
    private var showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null
    private val indicators = ArrayList<Pair<FastScrollItemIndicator, Int>>()
    private var lastSelected = -1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    @JvmOverloads
    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null,
        useDefaultScroller: Boolean = true
    ) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        this.showIndicator = showIndicator
        this.useDefaultScroller = useDefaultScroller
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = buildIndicators()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = buildIndicators()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = buildIndicators()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = buildIndicators()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = buildIndicators()
        })
        buildIndicators()
    }

    private fun buildIndicators() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        val found = LinkedHashMap<FastScrollItemIndicator, Int>()
        for (position in 0 until count) {
            val indicator = getItemIndicator?.invoke(position) ?: continue
            if (indicator !in found) found[indicator] = position
        }
        indicators.clear()
        found.entries.forEachIndexed { index, (indicator, position) ->
            if (showIndicator?.invoke(indicator, index, found.size) != false) indicators.add(indicator to position)
        }
        removeAllViews()
        for ((indicator, _) in indicators) {
            // Indicators are plain centred TextViews here; the library styles them from its own
            // view attributes, which this stub never reads.
            addView(TextView(context).apply {
                text = (indicator as FastScrollItemIndicator.Text).text
                gravity = Gravity.CENTER
            })
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            lastSelected = -1
            onRelease?.invoke()
            return true
        }
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (event.y.toInt() in child.top until child.bottom) {
                if (index != lastSelected) select(index, (child.top + child.bottom) / 2)
                break
            }
        }
        return true
    }

    private fun select(index: Int, centerY: Int) {
        lastSelected = index
        val (indicator, position) = indicators[index]
        if (useDefaultScroller) {
            recyclerView?.stopScroll()
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                ?: recyclerView?.scrollToPosition(position)
        }
        itemIndicatorSelectedCallbacks.toList().forEach { it.onItemIndicatorSelected(indicator, centerY, position) }
    }
}
