/*
 * Maps each HeaderType to the header view that draws it. The when covers every enum value, so
 * adding a type forces a new branch here.
 */
package app.numbersettings.header

import android.content.Context

object HeaderViewFactory {
    @JvmStatic
    fun create(context: Context, headerType: HeaderType): HeaderView = when (headerType) {
        HeaderType.PREPAID -> PrepaidHeaderView(context)
        HeaderType.PAY_AS_YOU_GO -> PayAsYouGoHeaderView(context)
        HeaderType.UNLIMITED_SUBSCRIPTION -> UnlimitedSubscriptionHeaderView(context)
        HeaderType.UNLIMITED_PREPAID -> UnlimitedPrepaidHeaderView(context)
    }
}
