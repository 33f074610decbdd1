/*
 * Builds the campaign screen from a content card carried as JSON in the navigation arguments.
 * Braze turns the JSON back into a card, and the card's title and description fill two text views.
 * The open button is shown only when the card has a link, and on a tap it logs a click on the card
 * and then opens that link with a view intent.
 */
package com.alleren.base.promotions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.BrazeManager
import app.promotions.AdCampaignFragmentArgs
import com.alleren.base.R
import com.braze.Braze
import com.braze.models.cards.CaptionedImageCard
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * An ad campaign of the side menu opened in full (JsonArgumentsFragment's graph): the content
 * card that promoCardJSON holds, with its title, text and a button that follows the card's link.
 */
class AdCampaignFragment : Fragment() {
    @Inject
    lateinit var navigator: BrazeManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ad_campaign, container, false)
        val json = AdCampaignFragmentArgs.fromBundle(requireArguments()).promoCardJSON
        // Any card that is not a CaptionedImageCard becomes null here, so both texts are set to
        // null and the open button is hidden.
        val card = Braze.getInstance(requireContext()).deserializeContentCard(json) as? CaptionedImageCard
        root.findViewById<TextView>(R.id.campaign_title).text = card?.title
        root.findViewById<TextView>(R.id.campaign_description).text = card?.description
        val open = root.findViewById<View>(R.id.campaign_open)
        open.visibility = if (card?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        open.setOnClickListener {
            // The click is recorded on the card before the link's app or browser takes over.
            card?.logClick()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(card?.url)))
        }
        return root
    }
}
