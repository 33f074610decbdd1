package app.navigation

import app.list.ListItemBase
import app.navigationmenu.BannerVO
import com.alleren.base.repository.database.entities.PhoneNumber

/** One row of the side menu. */
open class NavigationItem : ListItemBase(null) {
    /** A number of the account. */
    class NumberItem(val phoneNumber: PhoneNumber) : NavigationItem()

    /** The banner row at the top (promotions and ad campaigns). */
    class HeaderItem @JvmOverloads constructor(private val title: String, val banners: List<BannerVO> = emptyList()) : NavigationItem() {
        override fun getTitle(): String = title
    }
}
