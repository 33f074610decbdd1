// Stand-in for the StickyHeaders library (com.jay.widget, not served on Maven Central): a vertical
// LinearLayoutManager that keeps the header of the topmost visible section drawn at the top of the
// list, pushed up by the next header as it arrives.
package com.jay.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeadersLinearLayoutManager<T>(context: Context) : LinearLayoutManager(context)
        where T : RecyclerView.Adapter<*>, T : StickyHeaders {

    /**
     * The sticky header is only painted over the list by this decoration, so it takes no touches
     * or clicks, unlike the library, which lays the header out as a real child view of the list.
     */
    private val headerDecoration = object : RecyclerView.ItemDecoration() {
        private var header: RecyclerView.ViewHolder? = null

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            @Suppress("UNCHECKED_CAST")
            val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
            val headers = adapter as? StickyHeaders ?: return
            val first = parent.getChildAt(0) ?: return
            var headerPosition = parent.getChildAdapterPosition(first)
            while (headerPosition >= 0 && !headers.isStickyHeader(headerPosition)) headerPosition--
            if (headerPosition < 0) return
            val type = adapter.getItemViewType(headerPosition)
            val holder = header?.takeIf { it.itemViewType == type } ?: adapter.createViewHolder(parent, type)
            header = holder
            adapter.bindViewHolder(holder, headerPosition)
            val view = holder.itemView
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            var offset = 0
            for (index in 1 until parent.childCount) {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                if (position > headerPosition && headers.isStickyHeader(position)) {
                    offset = minOf(0, child.top - view.measuredHeight)
                    break
                }
            }
            canvas.save()
            canvas.translate(0f, offset.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(headerDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(headerDecoration)
        super.onDetachedFromWindow(view, recycler)
    }
}
