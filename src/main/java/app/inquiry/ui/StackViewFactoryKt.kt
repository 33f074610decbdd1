package app.inquiry.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.Axis
import com.jalrador.sdk2.inquiry.steps.ui.components.HorizontalStackComponent
import componentbindings.StackLayoutBinding
import componentviews.ComponentView
import stylers.StackStyler
import units.DimensionUtils

/**
 * Function that creates a stack layout containing the provided child views.
 * The children are laid out horizontally or vertically depending on the
 * stack's axis style.
 */
 fun HorizontalStackComponent.createStackView(
    uiComponentHelper: UiComponentHelper,
    componentViews: List<ComponentView>,
    children: List<View>,
): ConstraintLayout {
    // Create the layout to display the stack view
    val binding = StackLayoutBinding.inflate(uiComponentHelper.context)

    // Create a constraint set to position the children
    val constraintSet = ConstraintSet()
    // This runs before any child is added to binding.root.
    constraintSet.clone(binding.root)

    // Set up the layout of the children
    val childrenIds = children.map {
        it.apply {
            // Every child gets a fresh id, replacing any it had. The chain helpers match
            // componentViews by these ids, so they must be assigned first.
            id = View.generateViewId()
            isSaveEnabled = false
        }

        binding.root.addView(it)

        it.id
    }

    // Read spacing, axis, alignment and child sizes from the stack's styles
    val hSpacing = DimensionUtils.dpToPx(config.styles?.gapValue?.dp ?: 16.0).toInt()
    // With no axis style the stack is horizontal; child sizes are passed only on that path.
    val orientation = config.styles?.axisValue ?: Axis.HORIZONTAL
    val childAlignment = config.styles?.alignmentValue
    val childSizes = config.styles?.childSizesValue

    if (orientation == Axis.HORIZONTAL) {
        ConstraintChainHelper.applyHorizontalChain(
            componentViews = componentViews,
            root = binding.root,
            constraintSet = constraintSet,
            childrenIds = childrenIds,
            childSizes = childSizes,
            type = childAlignment,
            spacing = hSpacing,
        )
    } else {
        ConstraintChainHelper.applyVerticalChain(
            componentViews = componentViews,
            root = binding.root,
            constraintSet = constraintSet,
            childrenIds = childrenIds,
            type = childAlignment,
            spacing = hSpacing,
        )
    }

    // Apply the stack's styles through the helper's bind callback
    config.styles?.let { styles ->
        uiComponentHelper.doOnBind {
            // This is skipped entirely when the stack has no styles.
            StackStyler.applyStyles(binding.root, styles)
        }
    }

    // This runs after the chain helpers, so every constraint they recorded is already on
    // constraintSet.
    constraintSet.applyTo(binding.root)

    return binding.root
}
