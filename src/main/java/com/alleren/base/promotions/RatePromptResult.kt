/*
 * Pairs the chosen prompt action with its star count, null when reminding.
 */
package com.alleren.base.promotions

class RatePromptResult(
    val rateType: RateAction,
    val rating: Int?
) {
    enum class RateAction {
        RATE,
        REMIND_LATER,
        REMIND_NEVER
    }
}
