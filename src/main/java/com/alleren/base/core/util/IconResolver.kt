/*
 * Maps data values to drawable resource ids: country codes to flag drawables, number-group icon
 * names to filled or outline icons, and subscription platforms to store badges. Any name that is
 * not matched falls through to a default icon rather than failing.
 */
package com.alleren.base.core.util

import android.content.Context
import androidx.annotation.DrawableRes
import com.alleren.base.R
import com.alleren.base.repository.database.entities.AccountSubscription
import java.util.Locale

abstract class IconResolver {

    companion object {

        @JvmStatic
        @DrawableRes
        fun getFlagResId(context: Context, countryCode: String): Int {
            // The country code is lowercased first, so "US" looks up "flags_us"; getIdentifier
            // returns 0 when no such drawable exists, and callers must handle that 0.
            return context.resources.getIdentifier("flags_${countryCode.lowercase(Locale.ROOT)}", "drawable", context.packageName)
        }

        @JvmStatic
        @DrawableRes
        fun getNumberGroupIcon(iconName: String?, filled: Boolean): Int {
            // A null iconName, or any name outside the three listed, gives the other-group icon in
            // the chosen style.
            return if (filled) {
                when (iconName) {
                    "number_group_toll_free_icon" -> R.drawable.number_group_toll_free_icon_filled
                    "number_group_sms_icon" -> R.drawable.number_group_sms_icon_filled
                    "number_group_land_line_icon" -> R.drawable.number_group_land_line_icon_filled
                    else -> R.drawable.number_group_other_group_icon_filled
                }
            } else {
                when (iconName) {
                    "number_group_toll_free_icon" -> R.drawable.number_group_toll_free_icon
                    "number_group_sms_icon" -> R.drawable.number_group_sms_icon
                    "number_group_land_line_icon" -> R.drawable.number_group_land_line_icon
                    else -> R.drawable.number_group_other_group_icon
                }
            }
        }

        @DrawableRes
        fun getNumberGroupFallbackIcon(iconName: String?): Int {
            return when (iconName) {
                "number_group_land_line_icon" -> 2131231346
                else -> 2131231350
            }
        }

        @JvmStatic
        @DrawableRes
        fun getSubscriptionIcon(accountSubscription: AccountSubscription?): Int {
            // Matching is exact and case-sensitive; a null subscription, a null platform or any
            // other string gives the altar drawable.
            return if (accountSubscription?.getPlatform() != null && accountSubscription.getPlatform() == "apple") {
                R.drawable.apple_small
            } else if (accountSubscription?.getPlatform() != null && accountSubscription.getPlatform() == "google") {
                R.drawable.play_store_small
            } else {
                R.drawable.altar
            }
        }

    }

}
