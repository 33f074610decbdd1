/*
 * Base for rule list rows: bind records the row's view object, and subclasses read its display
 * mode through guards for editing, swiping and interaction.
 */
package com.alleren.base.number.settings

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import app.autoreply.RuleDisplayMode
import com.alleren.base.R

sealed class BaseRuleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var currentVo : AutoReplyViewObject? = null
    protected val vo get() : AutoReplyViewObject? = currentVo
    protected val isEditing get() : Boolean = currentVo?.state == RuleDisplayMode.EDITING
    protected val isSwipeAllowed get() : Boolean = currentVo?.state == RuleDisplayMode.DEFAULT
    /**
     * Interaction is allowed in DEFAULT or EXPANDED mode, and all three guards are false before
     * the first bind.
     */
    protected val isInteractive get() : Boolean = currentVo?.state == RuleDisplayMode.DEFAULT || currentVo?.state == RuleDisplayMode.EXPANDED

    @CallSuper
    open fun bind(vo: AutoReplyViewObject, payload: Any = "") {
        currentVo =  vo

        // A DISABLED row fades its content to 30% opacity, and any other mode shows it fully.
        itemView.findViewById<View>(R.id.content_view)?.alpha = if (currentVo?.state == RuleDisplayMode.DISABLED) 0.3f else 1.0f
    }
    
    companion object {
        const val VISIBLE_LIMIT : Int = 8
    }
}
