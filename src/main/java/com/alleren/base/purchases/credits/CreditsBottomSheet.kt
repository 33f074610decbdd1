package com.alleren.base.purchases.credits

import com.alleren.base.R
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet

class CreditsBottomSheet : SharedPurchaseFlowBottomSheet() {

    companion object {
        @JvmStatic
        fun newInstance() = CreditsBottomSheet().apply {
            // Starts the sheet's navigation flow in the credits_purchases graph at
            // purchaseCreditsFragment.
            arguments = wrapNavFlowData(
                R.navigation.credits_purchases,
                R.id.purchaseCreditsFragment
            )
        }

        const val TAG = "CREDITS_DIALOG"
    }

    override fun getRootDestinationId(): Int = R.id.creditsPurchasesGraph

}
