/*
 * A row of action icons for a chat message that works out the message's kind to choose which icons
 * are visible and forwards icon taps to a listener. Setting messageEventViewObject derives a
 * MessageType, and the type setter toggles copy, save and share; delete is never toggled here.
 * ButterKnife binds the views and click handlers in init, right after the layout is inflated.
 * Every click reads the current message, fails if none is set, then calls the matching listener
 * method only if a listener is present.
 */
package com.alleren.base.number.messaging

import app.messages.EventViewObject
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alleren.base.R

class BubbleActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    enum class MessageType {
        TEXT_MESSAGE, MEDIA_MESSAGE, UNSUPPORTED_MESSAGE
    }

    @BindView(R.id.iv_copy)
    lateinit var ivCopy: ImageView
    @BindView(R.id.iv_save)
    lateinit var ivSave: ImageView
    @BindView(R.id.iv_share)
    lateinit var ivShare: ImageView
    var messageEventViewObject: EventViewObject? = null
        set(messageViewObject) {
            field = messageViewObject
            if (messageViewObject != null) {
                // A null message keeps the previous type and icon visibility; only a non-null
                // message updates them.
                type = resolveType(messageViewObject)
            }
        }
    var onBubbleActionListener: BubbleActionListener? = null

    /**
     * The initial value skips the setter, so until a message is assigned, icon visibility comes
     * from the layout plus the save icon hidden in init.
     */
    private var type: MessageType = MessageType.TEXT_MESSAGE
        set(value){
            field = value
            when(value) {
                MessageType.TEXT_MESSAGE -> {
                    ivSave.visibility = View.GONE
                    ivCopy.visibility = View.VISIBLE
                    ivShare.visibility = View.VISIBLE
                }
                MessageType.MEDIA_MESSAGE -> {
                    ivSave.visibility = View.VISIBLE
                    ivCopy.visibility = View.GONE
                    ivShare.visibility = View.VISIBLE
                }
                MessageType.UNSUPPORTED_MESSAGE -> {
                    ivSave.visibility = View.VISIBLE
                    ivCopy.visibility = View.GONE
                    ivShare.visibility = View.GONE
                }
            }
        }

    init {
        inflate(context, R.layout.inc_view_bubble_action, this)
        ButterKnife.bind(this)
        // Matches the TEXT_MESSAGE default of type, whose setter has not run yet.
        ivSave.visibility = View.GONE
    }

    @OnClick(R.id.iv_copy)
    fun onCopyClicked() {
        withMessage { e: EventViewObject -> dispatchCopy(e) }
    }

    @OnClick(R.id.iv_delete)
    fun onDeleteClicked() {
        withMessage { e: EventViewObject -> dispatchDelete(e) }
    }

    @OnClick(R.id.iv_save)
    fun onSaveClicked() {
        withMessage { e: EventViewObject -> dispatchSave(e) }
    }

    @OnClick(R.id.iv_share)
    fun onShareClicked() {
        withMessage { e: EventViewObject -> dispatchShare(e) }
    }

    private fun dispatchCopy(message: EventViewObject) {
        onBubbleActionListener?.onCopy(message)
    }

    private fun dispatchDelete(message: EventViewObject) {
        onBubbleActionListener?.onDelete(message)
    }

    private fun dispatchSave(message: EventViewObject) {
        onBubbleActionListener?.onSave(message)
    }

    private fun dispatchShare(message: EventViewObject) {
        onBubbleActionListener?.onShare(message)
    }

    private fun withMessage(handler: (EventViewObject) -> Unit) {
        val message: EventViewObject? = messageEventViewObject

        // check throws IllegalStateException when no message is set, so a tap before assignment
        // crashes instead of doing nothing.
        check(message != null)

        handler(message)
    }

    private fun resolveType(messageEventViewObject: EventViewObject): MessageType {
        // Order matters: a message flagged as both image and text resolves to MEDIA_MESSAGE. A
        // message that matches no flag also falls back to media.
        return when  {
            messageEventViewObject.isImage
                    || messageEventViewObject.isVideo
                    || messageEventViewObject.isAudio -> {
                MessageType.MEDIA_MESSAGE
            }
            messageEventViewObject.isText -> {
                MessageType.TEXT_MESSAGE
            }
            messageEventViewObject.isUnsupported -> {
                MessageType.UNSUPPORTED_MESSAGE
            }
            else -> {
                MessageType.MEDIA_MESSAGE
            }
        }
    }

    interface BubbleActionListener {
        fun onCopy(message: EventViewObject)
        fun onDelete(message: EventViewObject)
        fun onSave(message: EventViewObject)
        fun onShare(message: EventViewObject)
    }
}
