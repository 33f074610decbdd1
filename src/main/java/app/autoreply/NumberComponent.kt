/*
 * Saves changes to one number: updateNumber sets the request, and switchMap moves to the
 * repository's LiveData for the newest number, so getUpdateResult observers see only that update's
 * results.
 */
package app.autoreply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.settings.NumberSettingsResource

/** Call management of one number: each change of the number is saved through the repository. */
class NumberComponent(private val repository: NumberSettingsRepository) : ViewModel() {
    private val updateRequest = MutableLiveData<PhoneNumber>()
    /**
     * The repository is called only while updateResult has an active observer.
     */
    private val updateResult = updateRequest.switchMap { repository.updatePhoneNumber(it) }

    fun getUpdateResult(): LiveData<NumberSettingsResource> = updateResult

    fun updateNumber(phoneNumber: PhoneNumber) {
        updateRequest.value = phoneNumber
    }
}
