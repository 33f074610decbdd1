package com.alleren.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.alleren.base.R

/** The app's toolbar at the top of list and form screens; form screens get a send action. */
open class AllerenToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : Toolbar(context, attrs, defStyleAttr) {
    private var sendItem: MenuItem? = null

    fun setOnBackPressed(action: () -> Unit) = setNavigationOnClickListener { action() }

    /** Shows the send action; tapping it runs the action while it is enabled. */
    fun setOnSendPressed(action: () -> Unit) {
        if (sendItem == null) {
            sendItem = menu.add(Menu.NONE, R.id.action_send, Menu.NONE, R.string.send)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_send) { action(); true } else false
        }
    }

    fun setIsSendEnabled(enabled: Boolean) {
        sendItem?.isEnabled = enabled
    }
}
