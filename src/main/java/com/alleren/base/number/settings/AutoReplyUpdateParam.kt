/*
 * Carries one auto-reply rule edit for a number, built by copying a view object's fields and
 * adding the owning number id.
 */
package com.alleren.base.number.settings

data class AutoReplyUpdateParam(
    val localId: String,
    val ruleId: String?,
    val numberId: String,
    val rule: String,
    val reply: String,
    val status: Boolean
) {
    companion object {
        /**
         * The view object's enabled flag becomes status.
         */
        fun fromViewObject(vo: AutoReplyViewObject, numberId: String): AutoReplyUpdateParam = AutoReplyUpdateParam(
            localId = vo.id,
            ruleId = vo.ruleId,
            numberId = numberId,
            rule = vo.rule,
            reply = vo.reply,
            status = vo.enabled
        )
    }
}
