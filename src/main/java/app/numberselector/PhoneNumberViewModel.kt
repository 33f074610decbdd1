/*
 * Holds the caller's name, link type and candidate numbers for the number selector screen and
 * builds the texts shown around the list. populate fills the LiveData from navigation arguments;
 * the text builders and createAction then read the current values, falling back to a generic
 * string or defaults when nothing is set.
 */
package app.numberselector

import android.text.Html
import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alleren.base.core.AllerenApp
import com.alleren.base.home.LinkType
import com.alleren.base.home.numberselector.PhoneNumberViewObject

class PhoneNumberViewModel : ViewModel() {
    private val _phoneName = MutableLiveData<String?>()
    private val _linkType = MutableLiveData<LinkType?>()
    private val _numbers = MutableLiveData<List<PhoneNumberViewObject>>()

    val phoneName: LiveData<String?> = _phoneName
    val linkType: LiveData<LinkType?> = _linkType
    val numbers: LiveData<List<PhoneNumberViewObject>> = _numbers

    /**
     * postValue delivers on the main thread later, so reading the values right after this call may
     * still see the old ones.
     */
    fun populate(args: NumberSelectorFragmentArgs) {
        _phoneName.postValue(args.phoneName)
        _linkType.postValue(args.linkType)
        _numbers.postValue(args.numberList.toList())
    }

    /**
     * Puts the name into a string resource chosen by link type; any other type, including null
     * before populate takes effect, gets a fixed message without the name.
     */
    private fun buildLinkHtml(): String = when (_linkType.value) {
        LinkType.TEL_LINK -> AllerenApp.getAppContext().getString(2132018275, _phoneName.value)
        LinkType.SMS_LINK -> AllerenApp.getAppContext().getString(2132018277, _phoneName.value)
        else -> AllerenApp.getAppContext().getString(2132017742)
    }

    /**
     * Missing values become an empty name and LinkType.NONE, so an action can be built even before
     * populate has taken effect.
     */
    fun createAction(phoneId: String): NumberSelectionAction {
        return NumberSelectionAction(
            phoneId,
            _phoneName.value ?: "",
            _linkType.value ?: LinkType.NONE
        )
    }

    fun getLinkText(): Spanned = Html.fromHtml(buildLinkHtml(), Html.FROM_HTML_MODE_LEGACY)

    fun getLinkDescription(): String = when (_linkType.value) {
        LinkType.TEL_LINK -> AllerenApp.getAppContext().getString(2132018278)
        LinkType.SMS_LINK -> AllerenApp.getAppContext().getString(2132018279)
        else -> AllerenApp.getAppContext().getString(2132017742)
    }
}
