package com.alleren.base.home.navigationmenu

import app.navigationmenu.BannerVO
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.PhoneNumber

/** What the side menu lists (NumberSettingsRepository.loadNavigationMenuData): subscriptions, numbers, unread counts by number id. */
class NavigationMenuState {
    var subscriptionItems: List<NavigationItem> = emptyList()
    var numberItems: List<NavigationItem> = emptyList()
    var unreadCount: Map<String, Long> = emptyMap()

    /** The title of the banner row over the list; none when empty. */
    var headerTitle: String = ""

    /** The rows in menu order: subscriptions first, then numbers. */
    val items: List<NavigationItem>
        get() = subscriptionItems + numberItems
}

/** One row of the side menu. */
open class NavigationItem {
    /** A number of the account. */
    class NumberItem(val phoneNumber: PhoneNumber) : NavigationItem()

    /** The banner row at the top (promotions and ad campaigns). */
    class HeaderItem @JvmOverloads constructor(val title: String, val banners: List<BannerVO> = emptyList()) : NavigationItem()
}

/** The account's subscriptions, shown as one menu row when there is any. */
class SubscriptionsSummary(val subscriptions: List<AccountSubscription>) {
    fun hasSubscriptions(): Boolean = subscriptions.isNotEmpty()
}
