package com.alleren.base.home.navigationmenu;

import app.navigation.NavigationItem;

/** What a number row of the side menu reports to its adapter: a tap, delete, settings or manage. */
interface NavigationListener {
    void onItemClick2(NavigationItem.NumberItem item, android.view.View view, NavigationItem.NumberItem previousItem);

    void onDeleteClick(NavigationItem.NumberItem item);

    void onSettingsClick(NavigationItem.NumberItem item);

    void onManageClick(NavigationMenuAdapter.NumberItemViewHolder holder);
}
