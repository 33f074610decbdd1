/*
 * Builds the purchase flow bottom sheet whose navigation starts at the choose-package destination.
 * newInstance attaches the wrapped flow arguments, so a sheet made with the bare constructor has
 * no arguments.
 */
package com.alleren.base.purchases

import com.alleren.base.R
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragmentArgs

class ExtendFlowBottomSheet : SharedPurchaseFlowBottomSheet() {
    override val rootDestinationId = R.id.choosePackageFragment

    companion object {
        @JvmStatic
        fun newInstance(
            args: ChoosePackageFragmentArgs,
        ): ExtendFlowBottomSheet {
            val bottomSheet = ExtendFlowBottomSheet()
            // Three fixed integers and the navigation args bundle are combined into one arguments
            // bundle by wrapNavFlowData.
            bottomSheet.arguments = wrapNavFlowData(
                2131558538,
                2131362574,
                2131820546,
                args.toBundle()
            )
            return bottomSheet
        }
    }
}
