/*
 * Concrete purchase sheet that always uses the nav_host_purchase layout and container, with its
 * graph and root destination passed to newInstance.
 */
package com.alleren.base.purchases

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import com.alleren.base.R

class SinglePurchaseFlowBottomSheet : SharedPurchaseFlowBottomSheet() {

    private var rootId: Int = 0
    override val rootDestinationId: Int
        get() = rootId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate; it throws if arguments are null and reads 0 if the key is
        // missing.
        rootId = arguments?.getInt(ROOT_ID_KEY)!!
    }

    companion object {

        private const val ROOT_ID_KEY = "root_id"

        @JvmStatic
        fun newInstance(@NavigationRes graphId: Int, @IdRes rootId: Int, args: Bundle) =
            SinglePurchaseFlowBottomSheet().apply {
                arguments = wrapNavFlowData(
                    R.layout.nav_host_purchase,
                    R.id.nav_fragment_purchase,
                    graphId,
                    args
                ).apply {
                    // Added to the same bundle that wrapNavFlowData filled, which is also the
                    // caller's args.
                    putInt(ROOT_ID_KEY, rootId)
                }
            }
    }
}
