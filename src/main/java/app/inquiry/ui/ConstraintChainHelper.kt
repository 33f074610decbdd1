package app.inquiry.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.PositionType
import componentviews.ComponentView
import views.StackContainerView
import java.lang.ref.WeakReference

/**
 * Helper class for applying constraint chains to stack layouts.
 * This handles the logic for both horizontal and vertical stack ordering using
 * ConstraintLayout links.
 */
 object ConstraintChainHelper {
    /**
     * Applies a chain of horizontal constraints to the given child views.
     */
     fun applyHorizontalChain(
        root: ViewGroup,
        constraintSet: ConstraintSet,
        componentViews: List<ComponentView>,
        childrenIds: List<Int>,
        childSizes: IntArray?,
        type: PositionType?,
        spacing: Int,
    ) {
        // Null child sizes give a total of 0, which sends every child to the non-proportional
        // branch below.
        val totalChildSize = childSizes?.sum()?.toDouble() ?: 0.0
        val separatorViewIds = buildList {
            // Only children before the last keep a separator, so the list holds n-1 ids and
            // separatorViewIds[i] sits between child i and child i+1.
            childrenIds.forEachIndexed { index, id ->
                val separatorView = StackContainerView(root.context).apply {
                    this.id = View.generateViewId()
                    // Generated ids differ between runs, so these views are excluded from state
                    // saving.
                    isSaveEnabled = false
                }
                if (index != childrenIds.lastIndex) {
                    // Associate the separator view with the previous child view component
                    (componentViews.find { it.view.id == id }?.component as? HideableComponent)?.items?.add(separatorView)

                    root.addView(separatorView)
                    constraintSet.v(separatorView.id, spacing)
                    constraintSet.x(separatorView.id, true)
                    constraintSet.u(separatorView.id, 1)
                    constraintSet.w(separatorView.id, true)
                    add(separatorView.id)
                }
            }
        }

        // An empty childrenIds list sets no constraints, and a single child has no separator
        // before or after it.
        childrenIds.forEachIndexed { index, id ->
            val previous = if (index > 0) separatorViewIds[index - 1] else null
            val divider: Int?
            if (index == childrenIds.lastIndex) {
                constraintSet.q(id, 7, 0, 7)
                divider = null

                // The last child has no separator of its own, so the separator before it tracks
                // its component, held weakly so the view does not keep the component alive.
                componentViews.find { it.view.id == id }?.component?.let { component ->
                    previous?.let {
                        val previousView = root.findViewById<StackContainerView>(it)
                        previousView.associatedComponents.add(WeakReference(component))
                    }
                }
            } else {
                // It's a divider between views
                divider = separatorViewIds[index]
                // index is below lastIndex here, so separatorViewIds[index] and childrenIds[index
                // + 1] both exist.
                constraintSet.q(id, 7, divider, 6)
                constraintSet.q(divider, 7, childrenIds[index + 1], 6)
                constraintSet.q(divider, 6, id, 7)
            }

            if (previous != null) {
                constraintSet.q(id, 6, previous, 7)
            } else {
                constraintSet.q(id, 6, 0, 6)
            }

            constraintSet.u(id, -2)
            constraintSet.w(id, true)

            if (totalChildSize > 0) {
                val width = childSizes?.get(index) ?: 0
                // Each child's share of the total. For example, childSizes [1, 3] gives a total of
                // 4 and shares of 0.25 and 0.75.
                val percent = width / totalChildSize

                if (percent > 0) {
                    constraintSet.Z(id, percent.toFloat())
                } else {
                    // A size of zero or less gives a non-positive share and falls back to this
                    // call.
                    constraintSet.v(id, -2)
                }
            } else {
                constraintSet.t(id, 0)
            }

            constraintSet.q(id, 3, 0, 3)
            constraintSet.q(id, 4, 0, 4)

            if (divider != null) {
                constraintSet.q(divider, 3, 0, 3)
                constraintSet.q(divider, 4, 0, 4)
            }

            // Apply alignment for each child
            when (type) {
                // Any other type, including null, maps to 0.5.
                PositionType.START -> constraintSet.d0(id, 0f)
                PositionType.END -> constraintSet.d0(id, 1f)
                else -> constraintSet.d0(id, .5f)
            }
        }
    }

    /**
     * Applies a chain of vertical constraints to the given child views.
     */
     fun applyVerticalChain(
        root: ViewGroup,
        constraintSet: ConstraintSet,
        componentViews: List<ComponentView>,
        childrenIds: List<Int>,
        type: PositionType?,
        spacing: Int,
    ) {
        // Add dividers between views
        val separatorViewIds = buildList {
            // The list is built as in the horizontal chain, but spacing is passed to u and 1 to v,
            // the reverse of the horizontal case.
            childrenIds.forEachIndexed { index, id ->
                val separatorView = StackContainerView(root.context).apply {
                    this.id = View.generateViewId()
                    isSaveEnabled = false
                }
                if (index != childrenIds.lastIndex) {
                    // Associate the separator view with the previous child view component
                    (componentViews.find { it.view.id == id }?.component as? HideableComponent)?.items?.add(separatorView)

                    root.addView(separatorView)
                    constraintSet.v(separatorView.id, 1)
                    constraintSet.x(separatorView.id, true)
                    constraintSet.u(separatorView.id, spacing)
                    constraintSet.w(separatorView.id, true)
                    add(separatorView.id)
                }
            }
        }

        childrenIds.forEachIndexed { index, id ->
            val previous = if (index > 0) separatorViewIds[index - 1] else null
            val divider: Int?
            if (index == childrenIds.lastIndex) {
                constraintSet.q(id, 4, 0, 4)
                divider = null

                componentViews.find { it.view.id == id }?.component?.let { component ->
                    previous?.let {
                        val previousView = root.findViewById<StackContainerView>(it)
                        previousView.associatedComponents.add(WeakReference(component))
                    }
                }
            } else {
                // It's a divider between views
                divider = separatorViewIds[index]
                // index is below lastIndex here, so separatorViewIds[index] exists.
                constraintSet.q(divider, 3, id, 4)
            }

            if (index == 0) {
                // it's the first view in the stack
                constraintSet.q(id, 3, 0, 3)
            }

            if (previous != null) {
                // previous is non-null only from the second child on, so the first child never
                // reaches this branch.
                constraintSet.q(previous, 4, id, 3)
                constraintSet.q(id, 3, previous, 4)
            }

            constraintSet.q(id, 6, 0, 6)
            constraintSet.q(id, 7, 0, 7)

            if (divider != null) {
                constraintSet.q(divider, 6, 0, 6)
                constraintSet.q(divider, 7, 0, 7)
            }

            constraintSet.u(id, -2)
            constraintSet.v(id, 0)

            // This is the same mapping as the horizontal chain, through Y instead of d0: null or
            // any other type gets 0.5.
            when (type) {
                PositionType.START -> constraintSet.Y(id, 0f)
                PositionType.END -> constraintSet.Y(id, 1f)
                else -> constraintSet.Y(id, .5f)
            }
        }
    }
}
