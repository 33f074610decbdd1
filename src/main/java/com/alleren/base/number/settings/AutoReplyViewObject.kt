/*
 * Holds an auto-reply rule as a mutable list row, built from a stored rule, with its UI state and
 * selection flags.
 */
package com.alleren.base.number.settings

import androidx.annotation.StringRes

import app.autoreply.AutoReplySection
import app.autoreply.ReplyType
import app.autoreply.RuleDisplayMode

import com.alleren.base.repository.database.entities.AutoReplyRule

import java.util.UUID

data class AutoReplyViewObject(
    val id: String,
    val type: AutoReplySection,
    @StringRes val headerResource: Int = 0,

    val ruleId: String? = null,

    var enabled: Boolean = false,
    var rule: String = "",
    var reply: String = "",
    var state: RuleDisplayMode = RuleDisplayMode.DEFAULT,
    var inputBoxType: ReplyType = ReplyType.GENERAL_REPLY,
) {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore them; copyFlagsTo
     * carries them over by hand.
     */
    var pendingDelete: Boolean = false
    var selected: Boolean = false
    var modified: Boolean = false

    fun copyFlagsTo(vo: AutoReplyViewObject) {
        vo.pendingDelete = this.pendingDelete
        vo.selected = this.selected
        vo.modified = this.modified
    }

    companion object {
        const val MAX_HEADER_COUNT = 8

        /**
         * A null or empty rule id is replaced by a random UUID, so the non-null assertion below
         * cannot fail.
         */
        fun fromRule(rule: AutoReplyRule): AutoReplyViewObject {
            // fall back to a generated id when the rule has none
            val id = if (rule.id.isNullOrEmpty()) UUID.randomUUID().toString() else rule.id
            // Rule text equal to "hu_auto_reply" ignoring case, e.g. "HU_AUTO_REPLY", gives the
            // general section; anything else, null included, gives the specific one.
            val section = if (rule.rule.equals("hu_auto_reply", ignoreCase = true)) AutoReplySection.GENERAL_RULE_DEFAULT else AutoReplySection.SPECIFIC_RULE_DEFAULT

            // ruleId keeps the raw id, which stays null or empty when the row id was generated,
            // and the input box type follows the section.
            return AutoReplyViewObject(
                id = id!!,
                type = section,
                ruleId = rule.id,
                enabled = rule.status,
                rule = rule.rule ?: "",
                reply = rule.reply ?: "",
                state = RuleDisplayMode.DEFAULT,
                inputBoxType = if (section === AutoReplySection.GENERAL_RULE_DEFAULT) ReplyType.GENERAL_REPLY else ReplyType.SPECIFIC_REPLY
            )
        }
    }
}
