/*
 * Shows a message made only of emoji. bindContent puts the event's spannable text into tvText,
 * which ButterKnife injects in init. A long press forwards messages that have not failed to the
 * listener set through setInteractionListener. A tap outside selection mode, and not while
 * sending, first marks the item selected, then forwards it as a tap or as a retry depending on
 * whether the message failed.
 */
package com.alleren.base.number.messaging.viewholders

import android.view.View
import android.widget.TextView
import app.messages.MessageSelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.alleren.base.R
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.alleren.base.widgets.customFont.CustomFontTextView

class EmojiOnlyMessageViewHolder(itemView: View) : BaseEventViewObjectViewHolder(itemView) {
    @BindView(R.id.tv_text)
    lateinit var tvText: CustomFontTextView

    private var listener2: MessageSelectionListener? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bindContent() {
        // SPANNABLE keeps the spans from the event's text content. If there is no text content,
        // null is set as the text.
        tvText.setText(eventViewObject.getTextContent()?.getSpannableText(), TextView.BufferType.SPANNABLE)
    }

    @OnLongClick(R.id.tv_text)
    fun showBubbleActions(): Boolean {
        if (itemLongPressed() && !eventViewObject.isFailed()) {
            if (listener2 != null) {
                listener2!!.onMessageTapped(eventViewObject)
            }
        }
        // Always consumes the long press, whether or not the listener was notified.
        return true
    }

    @OnClick(R.id.tv_text, R.id.status_icon, R.id.timestamp, R.id.message_status)
    fun showTimestamp() {
        if (!selectionMode && !isSending()) {
            notifyItemSelected()
            if (!eventViewObject.isFailed()) {
                if (listener2 != null) {
                    listener2!!.onMessageTapped(eventViewObject)
                }
            } else {
                if (listener2 != null) {
                    listener2!!.onMessageRetried(eventViewObject)
                }
            }
        }
    }

    fun setInteractionListener(listener: MessageSelectionListener?) {
        this.listener2 = listener
    }
}
