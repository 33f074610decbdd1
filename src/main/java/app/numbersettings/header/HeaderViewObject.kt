/*
 * Bundles a number's header type, status and both balance summaries, as built by
 * HeaderViewObjectFactory and read by the header views.
 */
package app.numbersettings.header

class HeaderViewObject(
    val settingsHeaderType: HeaderType,
    val numberStatus: NumberStatus,
    val prepaidBalanceInfo: PrepaidBalanceInfo,
    val accountBalanceInfo: AccountBalanceInfo
) {
    enum class NumberStatus {
        NORMAL,
        EXPIRED,
        RESTORABLE_NO_FEE,
        RESTORABLE_WITH_FEE
    }
}
