/*
 * Carries a number id and the ids of the rules to delete.
 */
package app.autoreply

data class AutoReplyDeleteParam(
    val numberId: String,
    val ruleIds: List<String>
)
