package com.alleren.base.number;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The number's tab bar that the tab_bar layout holds under its content (TabBarBinding.tabBar): a
 * horizontal row for the tabs.
 */
public class NumberNavigationTabBar extends LinearLayout {
    public NumberNavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
