/*
 * Binds one editable auto-reply row whose text field edits either the rule or the reply of an
 * AutoReplyViewObject, chosen by its input box type. bind places the arrow and loads the matching
 * text and color. onTextChanged then writes every edit back into that same property, so the bound
 * object always holds the live text. The Done key passes the result to the MessageInputHandler.
 * focusWhenLaidOut waits until the field has layout before focusing it, and may also post a
 * one-time page change notice.
 */
package com.alleren.base.number.settings

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnEditorAction
import butterknife.OnTextChanged
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontEditText
import app.autoreply.ReplyType as InputBoxType
import app.autoreply.MessageInputHandler

class AutoReplyInputBoxItemHolder(itemView: View, actionListener:
MessageInputHandler) : BaseRuleItemHolder(itemView) {
    private val actionListener: MessageInputHandler

    @BindView(R.id.reply_input_field)
    lateinit var replyInputField: CustomFontEditText

    @BindView(R.id.arrow)
    lateinit var arrow: ImageView

    @JvmField
    @BindColor(R.color.ar_message_text)
    var replyTextColor = 0

    @JvmField
    @BindColor(R.color.ar_rule_text_in_input_box)
    var ruleTextColor = 0

    init {
        this.actionListener = actionListener
        ButterKnife.bind(this, itemView)
    }
    override fun bind(vo: AutoReplyViewObject, payload: Any) {
        super.bind(vo, payload)
        // Adjust arrow placement
        val params = arrow.layoutParams as ConstraintLayout.LayoutParams
        // Horizontal bias places the arrow along its constrained span, from 0 at the start to 1 at
        // the end. A rule box puts it near the start (0.104), while reply boxes put it just past
        // the middle.
        params.horizontalBias = when (vo.inputBoxType) {
            InputBoxType.RULE -> 0.104f
            InputBoxType.GENERAL_REPLY -> 0.60f
            InputBoxType.SPECIFIC_REPLY -> 0.65f
        }
        arrow.setLayoutParams(params)
        // One field serves both kinds of text. The type decides which property is shown here and
        // which one onTextChanged writes later.
        val text = if (vo.inputBoxType === InputBoxType.RULE) vo.rule else vo.reply
        val textColor = if (vo.inputBoxType === InputBoxType.RULE) ruleTextColor else replyTextColor
        replyInputField.setTextColor(textColor)
        replyInputField.setText(text)
        // Moves the caret to the end of the text, so after a 12-character rule it sits at index
        // 12.
        replyInputField.setSelection(text.length)
        // Sets the keyboard class to plain text without replacing the field's key listener, which
        // setInputType would also change.
        replyInputField.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun postFocusRequest() {
        // Posting queues the focus request on the view's message queue, so it runs after the
        // current bind or layout work finishes.
        replyInputField.post(Runnable({ replyInputField.requestFocus() }))
    }

    /**
     * Requests focus once the item has been laid out
     */
    fun focusWhenLaidOut() {
        // There are three cases: the field is laid out but not focused, it is laid out with no
        // layout pending, or neither holds. In the last case a listener waits for the next layout
        // pass. Only the second and third cases set pendingDelete and call onPageChanged, and the
        // pendingDelete check limits that callback to once per object.
        if (ViewCompat.isLaidOut(this.replyInputField) && !this.replyInputField.hasFocus()) {
            postFocusRequest()
        } else if (this.replyInputField.isLaidOut() && !this.replyInputField.isLayoutRequested) {
            postFocusRequest()
            if (vo?.pendingDelete == true) { // Item is already pending deletion
                return
            }

            // Mark the item as pending deletion and notify the listener of its position
            replyInputField.post(Runnable({
                vo?.pendingDelete = true
                // adapterPosition is read when the posted runnable runs, not when it was queued.
                actionListener.onPageChanged(adapterPosition)
            }))
        } else {
            this.replyInputField.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener is removed first so it reacts to a single layout pass only.
                    view.removeOnLayoutChangeListener(this)
                    postFocusRequest()
                    if (vo?.pendingDelete == true) { // Item is already pending deletion
                        return
                    }

                    // Mark the item as pending deletion and notify the listener of its position
                    replyInputField.post(Runnable({
                        vo?.pendingDelete = true
                        actionListener.onPageChanged(adapterPosition)
                    }))
                }
            })
        }
    }

    @OnTextChanged(R.id.reply_input_field)
    fun onTextChanged(text: CharSequence) {
        // Runs on every keystroke. When no object is bound, the safe calls skip the write.
        if (vo?.inputBoxType === InputBoxType.RULE) vo?.rule = text.toString() else vo?.reply = text.toString()
    }

    /**
     * Notifies adapter of rule save
     *
     */
    @OnEditorAction(R.id.reply_input_field)
    fun onActionDone(actionId: Int) {
        // Any editor action other than Done is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val vo = vo ?: return
            if (vo.inputBoxType === InputBoxType.RULE) {
                actionListener.onSave()
            } else { // Update adapter state
                // Reply boxes pass the same object as both arguments.
                actionListener.onRulesSwapped(vo, vo)
            }
        }
    }
}
