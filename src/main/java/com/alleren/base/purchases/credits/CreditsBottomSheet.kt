/*
 * A bottom sheet on the shared purchase flow that hosts the credits purchase navigation graph and
 * treats the credits graph as its root destination.
 */
package com.alleren.base.purchases.credits

import com.alleren.base.R
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet

class CreditsBottomSheet : SharedPurchaseFlowBottomSheet() {

    companion object {
        @JvmStatic
        fun newInstance() = CreditsBottomSheet().apply {
            // The layout, nav host id and credits graph are packed into the fragment arguments
            // when the instance is created.
            arguments = wrapNavFlowData(
                R.layout.nav_host_purchase,
                R.id.nav_fragment_purchase,
                R.navigation.credits_purchases
            )
        }

        const val TAG = "CREDITS_DIALOG"
    }

    override val rootDestinationId: Int = R.id.creditsPurchasesGraph

}
