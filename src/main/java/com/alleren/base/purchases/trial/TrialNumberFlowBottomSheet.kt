/*
 * Shows the shared purchase flow in a bottom sheet, starting at the trial number search screen
 * with the flow marked as standalone. newInstance fills in the sheet's arguments through
 * wrapNavFlowData, while the bare constructor leaves them unset.
 */
package com.alleren.base.purchases.trial

import com.alleren.base.purchases.PurchaseFlowType
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet

class TrialNumberFlowBottomSheet : SharedPurchaseFlowBottomSheet() {
    override val rootDestinationId: Int = 2131363802

    companion object {
        @JvmStatic
        fun newInstance(): TrialNumberFlowBottomSheet {
            return TrialNumberFlowBottomSheet().apply {
                // Compiled resource ids of the trial number navigation flow
                arguments = SharedPurchaseFlowBottomSheet.wrapNavFlowData(
                    2131558820,
                    2131363807,
                    2131820556,
                    TrialNumberSearchFragmentArgs.Builder()
                        .setFlowType(PurchaseFlowType.STANDALONE)
                        .build()
                        .toBundle(),
                )
            }
        }
    }
}
