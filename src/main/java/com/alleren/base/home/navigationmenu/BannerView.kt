/*
 * Shows marketing banners as swipeable pages with a dot indicator that follows the selected page.
 * Each banner is either a promo or an ad campaign, and the page content differs by type. Title
 * clicks and close clicks on a page go back to the hosting context, which must be a
 * NavigationHandler. setMarketingData is the single entry point: it sizes the indicator, stores
 * the list and attaches the adapter to the pager.
 */
package com.alleren.base.home.navigationmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PageRowBinding
import app.navigationmenu.AdCampaign
import app.navigationmenu.BannerVO
import navigation.NavigationHandler
import app.navigationmenu.PromoBanner
import butterknife.BindView
import butterknife.ButterKnife
import com.alleren.base.R
import com.alleren.base.widgets.DotIndicatorView
import com.alleren.base.widgets.layouts.sliding.SlidingFrameLayout

/**
 * A null context throws here. The adapter property below is created before the init block runs, so
 * a host context that is not a NavigationHandler fails construction with a ClassCastException.
 */
class BannerView(context: Context?, attrs: AttributeSet?) : SlidingFrameLayout(context!!, attrs) {

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.progress_indicator)
    lateinit var progressIndicator: DotIndicatorView

    // The hosting context is expected to handle banner clicks and close requests.
    private val adapter = BannerAdapter(getContext(),
        (getContext() as NavigationHandler)::showBottomPromo,
        (getContext() as NavigationHandler)::onAdCampaignCloseRequest
    )

    init {
        init()
    }

    private fun init() {
        // Inflation must come before ButterKnife binding; touching viewPager or progressIndicator
        // before bind throws because they are lateinit.
        View.inflate(context, R.layout.page_container, this)
        ButterKnife.bind(this)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // The page position is used directly as the dot index, which matches because the
                // indicator count is set to the banner count.
                progressIndicator.setSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * An empty list gives zero dots and zero pages. The adapter is assigned again on every call,
     * so the pager reads the new count each time.
     */
    fun setMarketingData(bannerVOs: List<BannerVO>) {
        progressIndicator.indicatorCount = bannerVOs.size
        adapter.setItems(bannerVOs)
        viewPager.adapter = adapter
    }

    /**
     * Inner class, so it can reach the enclosing view's members.
     */
    inner class BannerAdapter(
        private val context: Context,
        private val clickHandler: (BannerVO) -> Unit,
        private val closeHandler: (BannerVO) -> Unit
    ) : RecyclerView.Adapter<BannerViewHolder>() {

        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        private var items: List<BannerVO> = emptyList()

        fun setItems(value: List<BannerVO>) {
            items = value
            // Because this is an inner class, this calls invalidate on the enclosing BannerView;
            // the pager sees the new items when setMarketingData assigns the adapter afterwards.
            invalidate()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BannerViewHolder {
            // The parent is passed only for layout params; RecyclerView attaches the row itself.
            val binding = PageRowBinding.inflate(inflater, viewGroup, false)
            return BannerViewHolder(binding, clickHandler, closeHandler)
        }

        override fun onBindViewHolder(viewHolder: BannerViewHolder, position: Int) {
            viewHolder.bind(items[position])
        }
    }

    inner class BannerViewHolder(
        private val binding: PageRowBinding,
        private val clickHandler: (BannerVO) -> Unit,
        private val closeHandler: (BannerVO) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(vo: BannerVO) {
            val context = binding.root.context
            // There is no else branch, so this compiles only while PromoBanner and AdCampaign
            // cover every BannerVO; a new subtype must also be handled in the subtitle below.
            val amountText: CharSequence = when (vo) {
                is PromoBanner -> context.getText(R.string.credit)
                is AdCampaign -> vo.text()
            }
            binding.amountText.text = amountText
            val subtitleText: String = when (vo) {
                is PromoBanner -> context.getString(R.string.promo_expires, vo.details.percentage)
                is AdCampaign -> ""
            }
            binding.subtitleText.text = subtitleText
            // INVISIBLE keeps the subtitle's space, so rows stay the same height. Ad campaigns
            // always have an empty subtitle and so always hide it.
            binding.subtitleText.visibility = if (null != binding.subtitleText.text && binding.subtitleText.text.isNotEmpty()) {
                VISIBLE
            } else {
                INVISIBLE
            }
            // The photo acts as the close control and is shown only for ad campaigns.
            binding.photoImage.visibility = if (vo is PromoBanner) {
                INVISIBLE
            } else {
                VISIBLE
            }
            binding.photoImage.setOnClickListener {
                closeHandler(vo)
            }
            binding.titleText.text = vo.title()
            // Title clicks reach the host's showBottomPromo through clickHandler.
            binding.titleText.setOnClickListener {
                clickHandler(vo)
            }
            binding.iconImage.setImageResource(vo.imageRes())
        }
    }
}
