package com.alleren.base.home.navigationmenu

import app.list.ListItemBase
import app.navigation.NavigationItem
import app.navigationmenu.AdCampaign
import com.alleren.base.repository.database.entities.AccountSubscription

/**
 * What the side menu lists (NumberSettingsRepository.loadNavigationMenuData): subscriptions, numbers, unread counts by number id;
 * HomeViewModel puts the ad campaigns ahead of them in menuItems.
 */
class NavigationMenuState {
    var subscriptionItems: List<NavigationItem> = emptyList()
    var numberItems: List<NavigationItem> = emptyList()
    var unreadCount: Map<String, Long> = emptyMap()

    /** The title of the banner row over the list; none when empty. */
    var headerTitle: String = ""

    private var rows: List<ListItemBase>? = null

    /** All rows in menu order: subscriptions first, then numbers, unless set otherwise. */
    var menuItems: List<ListItemBase>
        get() = rows ?: (subscriptionItems + numberItems)
        set(value) {
            rows = value
        }

    /** Rows kept beside the menu's own; HomeViewModel hands them on when it rebuilds the menu. */
    var secondaryItems: List<ListItemBase> = emptyList()
    var extras: List<ListItemBase> = emptyList()

    /** The menu's own rows (subscriptions and numbers), without the ad campaigns. */
    val items: List<NavigationItem>
        get() = menuItems.filterIsInstance<NavigationItem>()

    /** The ad campaigns, which the banner row at the top shows. */
    val campaigns: List<AdCampaign>
        get() = menuItems.filterIsInstance<AdCampaign>()
}

/** The account's subscriptions, shown as one menu row when there is any. */
class SubscriptionsSummary(val subscriptions: List<AccountSubscription>) {
    fun hasSubscriptions(): Boolean = subscriptions.isNotEmpty()
}
