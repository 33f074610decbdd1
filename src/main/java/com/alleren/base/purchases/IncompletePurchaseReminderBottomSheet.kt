/*
 * Bottom sheet inflated from RelativeRowBinding. Tapping its title text dismisses the sheet and,
 * when the host is MainActivity, calls onIncompletePurchaseReminderClicked. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.alleren.base.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alleren.base.core.app.BaseBottomSheetFragment
import com.alleren.base.home.MainActivity

import app.databinding.RelativeRowBinding

class IncompletePurchaseReminderBottomSheet : BaseBottomSheetFragment() {
    private var binding: RelativeRowBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogBinding = RelativeRowBinding.inflate(inflater, container, false)
        binding = dialogBinding
        return dialogBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.titleText?.setOnClickListener {
            // Dismiss happens first; the activity check afterwards reads the host that is still
            // attached.
            dismiss()

            if (activity is MainActivity) {
                (activity as MainActivity).onIncompletePurchaseReminderClicked()
            }
        }
    }

    companion object {
        const val TAG = "IncompletePurchase"
    }
}
