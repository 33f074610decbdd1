package app.navigation

import com.alleren.base.home.navigationmenu.SubscriptionsSummary

/** The side menu's row for the account's subscriptions. */
class SubscriptionsNavigationItem(val summary: SubscriptionsSummary) : NavigationItem()
