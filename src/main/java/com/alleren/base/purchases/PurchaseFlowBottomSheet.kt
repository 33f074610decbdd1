/*
 * Builds the purchase flow bottom sheet whose navigation starts at the select-country destination.
 * newInstance attaches the wrapped flow arguments, so the bare constructor leaves them unset.
 */
package com.alleren.base.purchases

import com.alleren.base.R
import com.alleren.base.purchases.countries.SelectCountryFragmentArgs

class PurchaseFlowBottomSheet : SharedPurchaseFlowBottomSheet() {
    override val rootDestinationId = R.id.selectCountryFragment

    companion object {
        @JvmStatic
        fun newInstance(
            args: SelectCountryFragmentArgs,
        ): PurchaseFlowBottomSheet {
            val bottomSheet = PurchaseFlowBottomSheet()
            // Three fixed integers and the country args bundle are combined by wrapNavFlowData.
            bottomSheet.arguments = wrapNavFlowData(
                2131558798,
                2131363328,
                2131820550,
                args.toBundle()
            )
            return bottomSheet
        }
    }
}
