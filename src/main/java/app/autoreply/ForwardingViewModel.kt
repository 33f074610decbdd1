/*
 * Edits call forwarding of one number: setPhoneNumber fixes the saved baseline, each setter copies
 * settings and recomputes hasChanges against it, and save() validates, calls the repository and
 * reports LOADING, SUCCESS or ERROR through saveResult. setPhoneNumber must come first, since
 * save() returns early without a number.
 */
package app.autoreply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Call forwarding of one number: edits are kept in settings and saved through the repository. */
class ForwardingViewModel(private val repository: NumberSettingsRepository) : ViewModel() {
    private var phoneNumber: PhoneNumber? = null
    private var saved = ForwardingSettings()
    var settings = ForwardingSettings()
        private set
    private val hasChanges = MutableLiveData(false)
    private val saveResult = MediatorLiveData<SaveOpResource>()

    fun getHasChanges(): LiveData<Boolean> = hasChanges
    fun getSaveResult(): LiveData<SaveOpResource> = saveResult

    fun setPhoneNumber(number: PhoneNumber) {
        phoneNumber = number
        // Forwarding counts as on when forwardTo is non-empty; a null target becomes an empty
        // string.
        saved = ForwardingSettings(!number.forwardTo.isNullOrEmpty(), number.forwardCallerId, number.forwardTo ?: "")
        // Settings start equal to the baseline, so hasChanges becomes false.
        update(saved)
    }

    fun setForwardNumber(number: String) = update(settings.copy(forwardNumber = number))
    fun setForwardingEnabled(enabled: Boolean) = update(settings.copy(isForwardingEnabled = enabled))
    fun setForwardCallerId(enabled: Boolean) = update(settings.copy(isForwardCallerIdEnabled = enabled))

    /** Turning forwarding on needs a possible phone number; turning it off clears the target. */
    fun save() {
        val number = phoneNumber ?: return
        // A disabled forward saves an empty target, which clears it; a typed number is trimmed, so
        // " +1 555 " is checked as "+1 555".
        val target = if (settings.isForwardingEnabled) settings.forwardNumber.trim() else ""
        // The device's country is the default region, so a number without a country code is read
        // as local.
        if (settings.isForwardingEnabled && !PhoneNumberUtil.getInstance().isPossibleNumber(target, Locale.getDefault().country)) {
            saveResult.value = SaveOpResource(NumberEntryStatus.INVALID_NUMBER)
            return
        }
        val source = repository.forcedCallForward(settings.isForwardCallerIdEnabled, target, number)
        saveResult.addSource(source) { resource ->
            when (resource.state) {
                FetchResource.State.LOADING -> saveResult.value = SaveOpResource(NumberEntryStatus.LOADING)
                FetchResource.State.SUCCESS -> {
                    saveResult.removeSource(source)
                    // The returned number, or the old one when none came back, becomes the new
                    // baseline, which sets hasChanges back to false.
                    setPhoneNumber(resource.data ?: number)
                    saveResult.value = SaveOpResource(NumberEntryStatus.SUCCESS)
                }
                FetchResource.State.ERROR -> {
                    // Each final state removes its source, so a later save adds its own source
                    // without the old one still feeding saveResult.
                    saveResult.removeSource(source)
                    saveResult.value = SaveOpResource(NumberEntryStatus.ERROR, resource.errorResponse)
                }
                else -> {}
            }
        }
    }

    private fun update(newSettings: ForwardingSettings) {
        settings = newSettings
        // Data class equality compares all three fields, so editing back to the saved values
        // clears hasChanges.
        hasChanges.value = settings != saved
    }
}
