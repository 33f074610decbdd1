/*
 * Recycler holder for a navigation header row; binding passes the header's banners on only when
 * the item view is a BannerView, and otherwise does nothing.
 */
package com.alleren.base.home.navigationmenu

import android.view.View
import app.navigation.NavigationItem
import androidx.recyclerview.widget.RecyclerView

class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: NavigationItem.HeaderItem) {
        val bannerView = itemView as? BannerView
        bannerView?.setMarketingData(item.banners)
    }
}
