/*
 * Shows an unlimited subscription's package name above a Cancel button, and each bind redraws both
 * from the objects it is given.
 */
package app.numbersettings.header

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alleren.base.R
import com.alleren.base.repository.database.entities.PhoneNumber

/** Header of an unlimited subscription: its package name, and Cancel while the subscription is active. */
class UnlimitedSubscriptionHeaderView(context: Context) : HeaderView(context) {
    private val packageName = TextView(context)
    private val cancel = Button(context).apply { setText(R.string.cancel) }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(packageName)
            addView(cancel)
        })
    }

    override fun bind(
        headerViewObject: HeaderViewObject,
        phoneNumber: PhoneNumber,
        numberSettingsHeaderActions: HeaderActions
    ) {
        // A new handler on every bind, so Cancel's visibility and its click both follow the latest
        // bind; the previous click listener is replaced.
        val handler = HeaderActionHandler(headerViewObject, phoneNumber, numberSettingsHeaderActions)
        packageName.text = phoneNumber.numberPackageName
        cancel.visibility = if (handler.canCancelSubscription()) View.VISIBLE else View.GONE
        cancel.setOnClickListener { handler.onCancel() }
    }
}
