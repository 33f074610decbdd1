/*
 * Shows a bottom sheet that hosts a nested navigation graph. A JSON string is passed in as the
 * graph's start arguments. create() packs the string into the fragment's arguments bundle, and
 * onCreateView hands that bundle to the nested NavController.
 */
package app.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alleren.base.R
import com.alleren.base.core.app.BaseBottomSheetFragment

class JsonArgumentsFragment : BaseBottomSheetFragment() {

    private val navGraphId = R.navigation.ab_comp_graph

    companion object {
        @JvmStatic
        fun newInstance(jsonData: String): JsonArgumentsFragment {
            return create(jsonData)
        }

        fun create(jsonData: String): JsonArgumentsFragment {
            val fragment = JsonArgumentsFragment()
            // The JSON goes through the generated AdCampaignFragmentArgs builder, so the bundle
            // key matches what the graph's destination reads.
            fragment.arguments = AdCampaignFragmentArgs.Builder(jsonData).build().toBundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_json_data,
            container, false)
        // The inflated layout must contain a NavHostFragment with id promotionContainer. Otherwise
        // the !! or the cast throws.
        val navHost: Fragment = childFragmentManager.findFragmentById(R.id.promotionContainer)!!
        val navController = (navHost as NavHostFragment).navController
        // The fragment's arguments become the start destination's arguments.
        navController.setGraph(navGraphId, arguments)
        return view
    }
}
