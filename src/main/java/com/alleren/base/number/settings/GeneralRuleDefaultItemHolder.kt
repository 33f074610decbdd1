/*
 * Shows the default general reply rule as a row with an on/off switch and a preview of the reply
 * text. bind resets the switch listener around setChecked, then enables or disables clicks based
 * on the object's display mode. User actions go to the MessageInputHandler. Tapping the preview
 * requests the general reply editor, and toggling the switch sends a replacement object together
 * with a copy of the old one.
 */
package com.alleren.base.number.settings

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontTextView
import app.autoreply.RuleDisplayMode as ItemState
import app.autoreply.MessageInputHandler
import app.autoreply.ReplyType

class GeneralRuleDefaultItemHolder(itemView: View, actionListener: MessageInputHandler) : BaseRuleItemHolder(itemView) {
    @BindView(R.id.preview_text)
    lateinit var previewText: CustomFontTextView
    private val actionListener: MessageInputHandler
    private var ruleSwitch: SwitchCompat

    init {
        this.actionListener = actionListener
        ruleSwitch = itemView.findViewById(R.id.switch_widget)
        ButterKnife.bind(this, itemView)
    }

    override fun bind(vo: AutoReplyViewObject, payload: Any) {
        super.bind(vo, payload)
        // Clearing the listener before setChecked stops a recycled row from reporting the bound
        // state as a user toggle.
        ruleSwitch.setOnCheckedChangeListener(null)
        ruleSwitch.setChecked(vo.enabled)
        ruleSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onRuleSwitchChanged(vo, buttonView, isChecked) }
        val isInteractive: Boolean = vo.state !== ItemState.DISABLED
        previewText.setClickable(isInteractive)
        ruleSwitch.setClickable(isInteractive)
        // An empty reply shows a prompt string instead of blank text.
        previewText.setText(if (vo.reply.isEmpty()) itemView.getContext().getString(R.string.ar_edit_default) else vo.reply)
    }

    @OnClick(R.id.layout_preview_text)
    fun onSummaryClicked() {
        val vo = vo
        if (vo != null && isInteractive) {
            actionListener.onMessageInputRequest(vo, ReplyType.GENERAL_REPLY)
        }
    }

    private fun onRuleSwitchChanged(viewObject: AutoReplyViewObject, view: CompoundButton, isChecked: Boolean) {
        // Both copies leave viewObject unchanged. Toggling off an enabled rule sends enabled=false
        // as the new object and enabled=true as the old one.
        val oldVo: AutoReplyViewObject = viewObject.copy()
        val newVo: AutoReplyViewObject = viewObject.copy(enabled = isChecked)
        actionListener.onRuleReplaced(newVo, oldVo)
    }
}
