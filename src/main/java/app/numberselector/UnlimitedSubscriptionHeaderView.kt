package app.numberselector

/** What the number selector's rows report: the id of the number tapped. */
fun interface UnlimitedSubscriptionHeaderView {
    fun onNumberSelected(phoneId: String)
}
