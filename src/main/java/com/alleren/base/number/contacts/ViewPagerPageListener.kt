package com.alleren.base.number.contacts

import androidx.viewpager.widget.ViewPager

/** Moves the search bar's pill to the tab of the page shown (0 Alleren, 1 device contacts). */
class ViewPagerPageListener(private val searchBar: ContactSearchBar) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        searchBar.allerenTab.background = if (position == 0) searchBar.pillDrawable else null
        searchBar.deviceTab.background = if (position == 1) searchBar.pillDrawable else null
    }
}
