package com.alleren.base.number.settings

import android.view.View

/** The legal text row under the rules; it shows the layout's fixed text and binds nothing of its own. */
class DisclaimerItemHolder(itemView: View) : BaseRuleItemHolder(itemView)
