package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.numberselector.NumberLookupResult
import com.alleren.base.home.LinkAction
import com.alleren.base.home.LinkType
import com.alleren.base.repository.database.entities.PhoneNumber

/** What the app-update use case (StateProvider.getNavigator) tells of a server answer: this version is served, or no longer (412). */
enum class RateCheckResult {
    SUCCESS, DEPRECATED
}

/** Whether home can reach the service: AVAILABLE while the device has a network. */
enum class HeaderBinding {
    AVAILABLE, OFFLINE
}

class HeaderState(val status: HeaderBinding)

fun createHeaderState(context: Context): HeaderState {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
    val online = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    return HeaderState(if (online) HeaderBinding.AVAILABLE else HeaderBinding.OFFLINE)
}

/** A tel: or sms: link: the account's numbers it can go from (PhoneNumberLookup) and what it asks for. */
class LinkSelection(val linkType: LinkType, val result: NumberLookupResult, val action: LinkAction)

/** The number a link goes from (openNumberDetail) and the other party. */
class FilterBinding(val number: PhoneNumber, val otherNumber: String)
