/*
 * Builds a stack container from an inflated layout, adds the given child views and chains them
 * horizontally or vertically with constraints. Constraints are cloned from the root, edited by
 * ConstraintChainHelper, then applied back to the root. Styles are applied only in the bind
 * callback.
 */
package app.inquiry.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.steps.ui.components.ClickableStackComponent
import componentbindings.StackLayoutBinding
import componentviews.ComponentView
import stylers.StackStyler
import units.DimensionUtils

internal fun createClickableStack(
    component: ClickableStackComponent,
    uiComponentHelper: UiComponentHelper,
    componentViews: List<ComponentView>,
    children: List<View>
): ConstraintLayout {
    val binding = StackLayoutBinding.inflate(uiComponentHelper.context)

    // Start from the container's current constraints
    val constraints = ConstraintSet()
    constraints.clone(binding.root)

    // Add component views to the container
    val childViewIds = ArrayList<Int>(children.size)
    // Each child gets a fresh generated id before it is added, because the constraint set refers
    // to views by id; ids are collected in child order, which sets the chain order.
    children.forEach { childView ->
        childView.id = View.generateViewId()
        // Child views do not save or restore their own state
        childView.setSaveEnabled(false)
        binding.root.addView(childView)
        childViewIds.add(childView.id)
    }

    // The gap defaults to 16 dp when styles or the gap are missing, and the converted pixel value
    // is truncated toward zero by toInt.
    val paddingDp = component.config.styles?.gapValue?.dp ?: 16.0
    val paddingPx = DimensionUtils.dpToPx(paddingDp).toInt()

    // A null axis counts as horizontal; any other axis takes the vertical branch, which passes no
    // child sizes.
    when (component.config.styles?.axisValue ?: StyleElements.Axis.HORIZONTAL) {
        StyleElements.Axis.HORIZONTAL -> {
            ConstraintChainHelper.applyHorizontalChain(
                root = binding.root,
                constraintSet = constraints,
                componentViews = componentViews,
                childrenIds = childViewIds,
                childSizes = component.config.styles?.childSizesValue,
                type = component.config.styles?.alignmentValue,
                spacing = paddingPx
            )
        }

        else -> {
            ConstraintChainHelper.applyVerticalChain(
                root = binding.root,
                constraintSet = constraints,
                componentViews = componentViews,
                childrenIds = childViewIds,
                type = component.config.styles?.alignmentValue,
                spacing = paddingPx
            )
        }
    }

    component.config.styles?.let { styles ->
        uiComponentHelper.doOnBind {
            StackStyler.applyStyles(binding.root, styles)
        }
    }

    // Applied after the chain setup, so the edited constraint set replaces the root's constraints
    // in one step.
    constraints.applyTo(binding.root)
    return binding.root
}
