/*
 * Binds a specific auto-reply rule row with rule and reply text or placeholders, a status switch
 * and a delete checkbox, and reports user actions to the MessageInputHandler. ButterKnife wires
 * the annotated views and click handlers in init. bind then reconfigures them for the display mode
 * each time the row is reused.
 */
package com.alleren.base.number.settings

import android.view.View
import android.widget.CheckBox

import androidx.annotation.CallSuper
import androidx.appcompat.widget.SwitchCompat

import app.autoreply.MessageInputHandler
import app.autoreply.ReplyType
import app.autoreply.RuleDisplayMode

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.alleren.base.R
import com.daimajia.swipe.SwipeLayout
import com.alleren.base.widgets.customFont.CustomFontTextView

class SpecificRuleItemHolder(
    itemView: View,
    private val actionListener: MessageInputHandler
) : BaseRuleItemHolder(itemView) {

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SwipeLayout

    @BindView(R.id.preview_text)
    lateinit var rulePreviewText: CustomFontTextView

    @BindView(R.id.summary_text)
    lateinit var summaryPreviewText: CustomFontTextView

    @BindView(R.id.should_delete)
    lateinit var shouldDelete: CheckBox

    @BindView(R.id.btn_delete)
    lateinit var btnDelete: View

    private var ruleSwitch: SwitchCompat = itemView.findViewById(R.id.rule_status)

    init {
        ButterKnife.bind(this, itemView)
    }

    @CallSuper
    override fun bind(vo: AutoReplyViewObject, payload: Any) {
        super.bind(vo, payload)

        rulePreviewText.text = if (vo.rule.isEmpty()) itemView.context.getString(R.string.input_placeholder_rule) else vo.rule
        summaryPreviewText.text = if (vo.reply.isEmpty()) itemView.context.getString(R.string.input_placeholder_summary) else vo.reply

        shouldDelete.visibility = if (isEditing) View.VISIBLE else View.GONE
        ruleSwitch.visibility = if (isEditing) View.GONE else View.VISIBLE
        // Clearing the listener first keeps the checked-state update below from reporting a change
        // the user did not make.
        ruleSwitch.setOnCheckedChangeListener(null)

        // With this payload, the switch keeps its on-screen state instead of being reset from
        // vo.enabled.
        if (payload != "bind_only_payload") {
            ruleSwitch.isChecked = vo.enabled
        }

        ruleSwitch.setOnCheckedChangeListener { _, isChecked ->
            val oldVo = vo.copy()
            val newVo = vo.copy(enabled = isChecked)

            actionListener.onRuleReplaced(newVo, oldVo)
        }

        val shouldEnable = vo.state != RuleDisplayMode.DISABLED

        rulePreviewText.isClickable = shouldEnable
        summaryPreviewText.isClickable = shouldEnable
        ruleSwitch.isClickable = shouldEnable
        // Only DEFAULT mode allows swiping, and any other mode blocks it.
        swipeLayout.isSwipeEnabled = isSwipeAllowed
    }

    @OnCheckedChanged(R.id.should_delete)
    fun onSelected(checked: Boolean) {
        // The flag is set on the bound object itself before it is reported.
        vo?.let {
            it.selected = checked
            actionListener.onRuleEdited(it)
        }
    }

    @OnClick(R.id.btnDelete)
    fun onDeleteClicked() {
        vo?.let {
            actionListener.onRuleDeleted(it)
        }
    }

    @OnClick(R.id.summary_text, R.id.preview_text)
    fun onInputFieldClicked(view: View) {
        vo?.let {
            if (isInteractive) {  // only clickable in EXPANDED or DEFAULT state
                // The rule preview asks for RULE input, and the summary asks for SPECIFIC_REPLY.
                actionListener.onMessageInputRequest(it, if (view.id == R.id.preview_text) ReplyType.RULE else ReplyType.SPECIFIC_REPLY)
            }
        }
    }
}
