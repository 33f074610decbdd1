/*
 * Renders a date header row from the message timestamp using DateTimeUtils. canSelect returns
 * false, so these headers report themselves as not selectable.
 */
package com.alleren.base.number.messaging.viewholders

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.alleren.base.R
import com.alleren.base.core.util.DateTimeUtils
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.alleren.base.widgets.customFont.CustomFontTextView

class TimestampViewHolder(itemView: View) : BaseEventViewObjectViewHolder(itemView) {
    @BindView(R.id.tvHeaderTimestamp)
    lateinit var tvHeaderTimestamp: CustomFontTextView
    override fun bindContent() {
        tvHeaderTimestamp.text = DateTimeUtils.formatTimestamp(message.timestamp(), true)
    }

    override fun canSelect(): Boolean {
        return false
    }

    init {
        ButterKnife.bind(this, itemView)
    }
}
