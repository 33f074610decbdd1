/*
 * Lists the two purchase flow kinds, STANDALONE and DEPENDENT, which carry no data.
 */
package com.alleren.base.purchases

enum class PurchaseFlowType {
    STANDALONE,
    DEPENDENT
}
