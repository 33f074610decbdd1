/*
 * Shows a field's title and response as two stacked text views, both colored with the state's
 * textColor. Callers pass render a transform of the current rendering, and the view applies the
 * result and keeps it as the base for the next call.
 */
package form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import chat.ui.resources.LayoutIds
import chat.ui.resources.Renderer
import chat.ui.resources.ViewIds

/**
 * UI component that is responsible for rendering received field response
 */
internal class FieldResponseView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : LinearLayout(context, set, 0, 0), Renderer<FieldResponseRendering> {

    private var rendering: FieldResponseRendering = FieldResponseRendering()

    init {
        View.inflate(context, LayoutIds.zuia_view_field_response, this)
        orientation = VERTICAL
    }

    private val titleView: TextView = findViewById(ViewIds.zuia_form_response_title)
    private val subtitleView: TextView = findViewById(ViewIds.zuia_form_response_subtitle)

    init {
        // Runs after the text views are looked up, since initializers run in declaration order,
        // and applies the default state of empty texts in a transparent color.
        render { it }
    }

    override fun render(renderingUpdate: (FieldResponseRendering) -> FieldResponseRendering) {
        val newRendering = renderingUpdate(rendering)
        titleView.setTextColor(newRendering.state.textColor)
        subtitleView.setTextColor(newRendering.state.textColor)
        titleView.text = newRendering.state.title
        subtitleView.text = newRendering.state.response

        rendering = newRendering
    }
}
