/*
 * Renders a text message bubble and routes taps on it to a MessageSelectionListener. bindContent
 * shows the message's formatted text when there is any, otherwise its raw body. The three onBind
 * overrides set colours, alpha and the progress spinner for the default, received and sending
 * looks. Clicks are ignored in selection mode or while the message is sending. Otherwise they
 * notify selection and then report a failed message as a retry. Without a listener set through
 * setListener, a click only notifies selection.
 */
package com.alleren.base.number.messaging.viewholders

import android.view.View
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.alleren.base.R
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.widgets.customFont.CustomFontTextView
import app.messages.MessageSelectionListener

class TextMessageViewHolder(itemView: View) : BaseEventViewObjectViewHolder(itemView) {
    @BindView(R.id.tvText)
    lateinit var tvText: CustomFontTextView

    @BindView(R.id.progressContainer)
    @JvmField
    var progressContainer: View? = null

    @BindColor(R.color.media_block_selected)
    @JvmField
    var outgoingMessageBackgroundWithAlpha = 0

    @BindColor(R.color.bubble_incoming)
    @JvmField
    var incomingMessageBackground = 0

    @BindColor(R.color.bubble_outgoing)
    @JvmField
    var outgoingMessageBackground = 0

    @BindColor(R.color.media_block_bright)
    @JvmField
    var brightTextColor = 0

    @BindColor(R.color.bubble_incoming_dark)
    @JvmField
    var darkTextColor = 0

    @BindColor(R.color.message_selected_background_alpha)
    @JvmField
    var selectedBackground = 0
    /**
     * Optional; every callback to it goes through ?. so a null listener silently drops taps and
     * retries.
     */
    private var listener: MessageSelectionListener? = null
    override fun bindContent() {
        // Formatted text takes priority over the body. SPANNABLE makes the TextView keep a
        // Spannable, so spans such as links can be applied to it afterwards.
        if (message.formattedText() != null) {
            tvText.setText(message.formattedText()?.text(), TextView.BufferType.SPANNABLE)
        } else {
            tvText.setText(message.body(), TextView.BufferType.SPANNABLE)
        }
    }

    override fun refresh() {
        super.refresh()
        progressContainer?.visibility = View.GONE
    }

    @OnClick(R.id.llTextMessageLayoutContainer)
    fun onOuterBodyClicked() {
        // Taps are swallowed entirely while selecting or sending, before selection is notified.
        if (selectionMode || isSending()) {
            return
        }
        notifyItemSelected()
        // The outer container only forwards failed messages as retries; an ordinary tap here just
        // notifies selection.
        if (message.isFailed()) {
            listener?.onMessageRetried(message)
        }
    }

    override fun onBindDefault() {
        progressContainer?.visibility = View.GONE
        // Alpha is reset because onBindSending dims the text to 0.3 and a reused holder would
        // otherwise keep that.
        tvText.alpha = 1f
        if (message.direction() == Event.Direction.Outgoing) {
            content?.setBackgroundColor(outgoingMessageBackground)
            tvText.setTextColor(brightTextColor)
            tvText.setLinkTextColor(brightTextColor)
        } else {
            content?.setBackgroundColor(incomingMessageBackground)
            tvText.setTextColor(darkTextColor)
            tvText.setLinkTextColor(darkTextColor)
        }
    }

    override fun onBindReceived() {
        progressContainer?.visibility = View.GONE
        tvText.alpha = 1f
        tvText.setTextColor(brightTextColor)
        tvText.setLinkTextColor(brightTextColor)
        // Unlike onBindDefault, this ignores direction and always uses bright text on the selected
        // background.
        content?.setBackgroundColor(selectedBackground)
    }

    override fun onBindSending() {
        progressContainer?.visibility = View.VISIBLE
        // Text colours are left as they were, so the dimmed text keeps whatever colour the
        // previous bind set.
        content?.setBackgroundColor(outgoingMessageBackgroundWithAlpha)
        tvText.alpha = 0.3f
    }

    @OnLongClick(R.id.layoutContentView)
    fun showBubbleActions(): Boolean {
        if (itemLongPressed() && !message.isFailed()) {
            listener?.onMessageTapped(message)
        }
        // Always returns true, consuming the long press even when nothing is reported, so the
        // regular click on the same view does not also fire.
        return true
    }

    fun setListener(listener: MessageSelectionListener?) {
        this.listener = listener
    }

    @OnClick(R.id.layoutContentView)
    fun showTimestamp() {
        if (selectionMode || isSending()) {
            return
        }
        notifyItemSelected()
        if (!message.isFailed()) {
            listener?.onMessageTapped(message)
        } else {
            listener?.onMessageRetried(message)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so binding here comes
     * after the = null and = 0 defaults above and is not overwritten by them.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
