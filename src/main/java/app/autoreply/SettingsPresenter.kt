/*
 * Forwards one number's calls: setPhoneNumber loads the current target, updateForwardNumber
 * replaces it as typed, and save() validates it and follows the repository's LiveData through
 * result until it succeeds or fails. Without setPhoneNumber first, save() returns early.
 */
package app.autoreply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.google.i18n.phonenumbers.PhoneNumberUtil
import numbersettings.ResourceResult
import java.util.Locale

/**
 * The call-forward prompt (CallForwardBottomSheet): forwards the number's calls to the number
 * typed, keeping its caller-id setting.
 */
class SettingsPresenter(private val repository: NumberSettingsRepository) : ViewModel() {
    private var phoneNumber: PhoneNumber? = null
    private var forwardNumber = ""
    private val result = MediatorLiveData<ResourceResult>()
    val resource: LiveData<ResourceResult> = result

    fun setPhoneNumber(number: PhoneNumber) {
        phoneNumber = number
        forwardNumber = number.forwardTo ?: ""
    }

    fun updateForwardNumber(number: String) {
        forwardNumber = number
    }

    fun save() {
        val number = phoneNumber ?: return
        val target = forwardNumber.trim()
        // There is no way to clear forwarding here, since an empty target fails this check and no
        // repository call is made.
        if (!PhoneNumberUtil.getInstance().isPossibleNumber(target, Locale.getDefault().country)) {
            result.value = ResourceResult(NumberStatus.INVALID_NUMBER)
            return
        }
        // The number's own forwardCallerId is passed unchanged.
        val source = repository.forcedCallForward(number.forwardCallerId, target, number)
        result.addSource(source) { resource ->
            when (resource.state) {
                FetchResource.State.LOADING -> result.value = ResourceResult(NumberStatus.LOADING)
                FetchResource.State.SUCCESS -> {
                    // The source is removed once it finishes, so a repeated save does not leave
                    // the old one feeding result.
                    result.removeSource(source)
                    result.value = ResourceResult(NumberStatus.SUCCESS)
                }
                FetchResource.State.ERROR -> {
                    result.removeSource(source)
                    result.value = ResourceResult(NumberStatus.ERROR, resource.errorResponse)
                }
                else -> {}
            }
        }
    }
}
