/*
 * Pairs the rule values being saved with earlier values and an empty-reply flag.
 */
package app.autoreply

import com.alleren.base.number.settings.AutoReplyUpdateParam

data class AutoReplySaveParam(
    val currentParam: AutoReplyUpdateParam,
    val oldParam: AutoReplyUpdateParam,
    val ignoreEmptyReplyError: Boolean
)
