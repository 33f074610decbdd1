/*
 * Wires a stack's children into a ConstraintLayout chain along one axis. It puts fixed-size
 * StackContainerView spacers between neighbours and links each child and spacer with two-way
 * START/END or TOP/BOTTOM connections. Both methods build the spacer list first and then walk the
 * children, so spacer i always sits after child i and the list holds one fewer id than there are
 * children. The methods only add views and edit the ConstraintSet; the caller must apply the set
 * to root afterwards.
 */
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
        // A null childSizes gives 0.0, and that later selects spread widths instead of percentage
        // widths.
        val totalChildSize = childSizes?.sum()?.toDouble() ?: 0.0
        // A spacer is created for every child, but only the spacers before the last child are
        // added to root and listed, so three children give two spacer ids.
        val separatorViewIds = buildList {
            childrenIds.forEachIndexed { index, id ->
                val separatorView = StackContainerView(root.context).apply {
                    this.id = View.generateViewId()
                    isSaveEnabled = false
                }
                if (index != childrenIds.lastIndex) {
                    // Associate the separator view with the previous child view component
                    (componentViews.find { it.view.id == id }?.component as? HideableComponent)?.items?.add(separatorView)

                    // The spacer is spacing pixels wide and 1 pixel tall, so it only reserves the
                    // horizontal gap between neighbours.
                    root.addView(separatorView)
                    constraintSet.constrainWidth(separatorView.id, spacing)
                    constraintSet.constrainedWidth(separatorView.id, true)
                    constraintSet.constrainHeight(separatorView.id, 1)
                    constraintSet.constrainedHeight(separatorView.id, true)
                    add(separatorView.id)
                }
            }
        }

        childrenIds.forEachIndexed { index, id ->
            val previous = if (index > 0) separatorViewIds[index - 1] else null
            val divider: Int?
            if (index == childrenIds.lastIndex) {
                // The numbers are ConstraintSet sides (3 TOP, 4 BOTTOM, 6 START, 7 END), and 0 is
                // the parent id. Pinning the last child's END to the parent's END closes the
                // chain.
                constraintSet.connect(id, 7, 0, 7)
                divider = null

                // The spacer before the last child holds a WeakReference to that child's
                // component, so the spacer does not keep the component alive.
                componentViews.find { it.view.id == id }?.component?.let { component ->
                    previous?.let {
                        val previousView = root.findViewById<StackContainerView>(it)
                        previousView.associatedComponents.add(WeakReference(component))
                    }
                }
            } else {
                // It's a divider between views
                divider = separatorViewIds[index]
                // Child END, spacer START/END and the next child's START are linked in both
                // directions, which ConstraintLayout needs in order to treat the run as a chain.
                constraintSet.connect(id, 7, divider, 6)
                constraintSet.connect(divider, 7, childrenIds[index + 1], 6)
                constraintSet.connect(divider, 6, id, 7)
            }

            if (previous != null) {
                // The first child has no spacer before it, so it starts at the parent's START.
                constraintSet.connect(id, 6, previous, 7)
            } else {
                constraintSet.connect(id, 6, 0, 6)
            }

            // Height -2 is WRAP_CONTENT, and constrainedHeight keeps the wrapped height within the
            // top and bottom links set below.
            constraintSet.constrainHeight(id, -2)
            constraintSet.constrainedHeight(id, true)

            if (totalChildSize > 0) {
                val width = childSizes?.get(index) ?: 0
                // An Int divided by a Double gives a fraction. Sizes [1, 3] give 0.25 for the
                // first child and 0.75 for the second. A size of 0 gives 0, which falls back to a
                // WRAP_CONTENT width.
                val percent = width / totalChildSize

                if (percent > 0) {
                    constraintSet.constrainPercentWidth(id, percent.toFloat())
                } else {
                    constraintSet.constrainWidth(id, -2)
                }
            } else {
                // With no positive total, every child uses match-constraint spread width and
                // shares the free space.
                constraintSet.constrainDefaultWidth(id, 0)
            }

            // Children and spacers are pinned to the parent's top and bottom, so the vertical bias
            // below decides where a shorter child sits.
            constraintSet.connect(id, 3, 0, 3)
            constraintSet.connect(id, 4, 0, 4)

            if (divider != null) {
                constraintSet.connect(divider, 3, 0, 3)
                constraintSet.connect(divider, 4, 0, 4)
            }

            // Apply alignment for each child
            when (type) {
                // START puts the child at the top and END at the bottom.
                PositionType.START -> constraintSet.setVerticalBias(id, 0f)
                PositionType.END -> constraintSet.setVerticalBias(id, 1f)
                else -> constraintSet.setVerticalBias(id, .5f)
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
            // The list is built as in the horizontal chain, but spacing is the height and 1 the width,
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
                    // The spacer is 1 pixel wide and spacing pixels tall.
                    constraintSet.constrainWidth(separatorView.id, 1)
                    constraintSet.constrainedWidth(separatorView.id, true)
                    constraintSet.constrainHeight(separatorView.id, spacing)
                    constraintSet.constrainedHeight(separatorView.id, true)
                    add(separatorView.id)
                }
            }
        }

        childrenIds.forEachIndexed { index, id ->
            val previous = if (index > 0) separatorViewIds[index - 1] else null
            val divider: Int?
            if (index == childrenIds.lastIndex) {
                // Pinning the last child's BOTTOM to the parent's BOTTOM closes the vertical
                // chain.
                constraintSet.connect(id, 4, 0, 4)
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
                // The spacer's TOP hangs from this child's BOTTOM. Its BOTTOM is linked to the
                // next child on the following iteration, through previous.
                constraintSet.connect(divider, 3, id, 4)
            }

            if (index == 0) {
                // it's the first view in the stack
                constraintSet.connect(id, 3, 0, 3)
            }

            // The two-way link between the previous spacer and this child joins them in the
            // vertical chain.
            if (previous != null) {
                constraintSet.connect(previous, 4, id, 3)
                constraintSet.connect(id, 3, previous, 4)
            }

            // Each child and its spacer span from the parent's START to its END.
            constraintSet.connect(id, 6, 0, 6)
            constraintSet.connect(id, 7, 0, 7)

            if (divider != null) {
                constraintSet.connect(divider, 6, 0, 6)
                constraintSet.connect(divider, 7, 0, 7)
            }

            // Height -2 is WRAP_CONTENT, and width 0 is match constraint, which stretches the
            // child between the START and END links above.
            constraintSet.constrainHeight(id, -2)
            constraintSet.constrainWidth(id, 0)

            // This is the same mapping as the horizontal chain, through the horizontal bias instead of
            // the vertical: null or any other type gets 0.5.
            when (type) {
                PositionType.START -> constraintSet.setHorizontalBias(id, 0f)
                PositionType.END -> constraintSet.setHorizontalBias(id, 1f)
                else -> constraintSet.setHorizontalBias(id, .5f)
            }
        }
    }
}
