/*
 * Binds a section header row of the auto-reply list, taking its title from the view object's
 * string resource. The add button shows only on the row whose id matches the specific-rule header,
 * and a tap on it is reported through the handler's onCancel.
 */
package com.alleren.base.number.settings

import android.view.View
import android.widget.ImageView
import app.autoreply.MessageInputHandler
import app.autoreply.RuleDisplayMode
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontTextView

class RuleHeaderItemHolder(itemView: View, private val actionListener: MessageInputHandler) :
    BaseRuleItemHolder(itemView) {

    @BindView(R.id.header_title)
    lateinit var headerTitle: CustomFontTextView
    @BindView(R.id.add_button)
    lateinit var btnAdd: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(vo: AutoReplyViewObject, payload: Any) {
        super.bind(vo, payload)
        // Resets to fully opaque on each bind, as a recycled view keeps the alpha it last had.
        itemView.alpha = 1.0f
        headerTitle.text = itemView.context.getString(vo.headerResource)
        btnAdd.visibility =
            if (vo.id == "id_auto_reply_specific_rule_header") View.VISIBLE else View.GONE
        // Enabled only when the row is unmodified, editing is off and its state is not DISABLED;
        // in edit mode the button stays disabled.
        btnAdd.isEnabled =
            !vo.modified && !isEditing && vo.state != RuleDisplayMode.DISABLED
    }

    @OnClick(R.id.add_button)
    fun onAddClicked() {
        actionListener.onCancel()
    }

}
