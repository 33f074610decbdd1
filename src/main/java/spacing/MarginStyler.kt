package spacing

import android.view.View
import android.view.ViewGroup
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements

/** Sets a component view's margins from the server's styles (dp; a side that is not sent stays as it is). */
object MarginStyler {
    fun apply(view: View, margin: StyleElements.DPMeasurementSet) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val density = view.resources.displayMetrics.density
        fun px(side: StyleElements.DPMeasurement?, current: Int) = side?.dp?.let { (it * density).toInt() } ?: current
        params.setMargins(px(margin.left, params.leftMargin), px(margin.top, params.topMargin),
            px(margin.right, params.rightMargin), px(margin.bottom, params.bottomMargin))
        view.layoutParams = params
    }
}
