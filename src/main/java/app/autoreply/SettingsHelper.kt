package app.autoreply

import android.media.RingtoneManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.settings.NumberSettingsResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ringtone or text tone of one number (NumberRingerTextToneFragment): lists the tones, and saves
 * the chosen tone and the vibrate flags through the repository.
 */
class SettingsHelper(private val repository: NumberSettingsRepository) : ViewModel() {
    private var ringtoneMode = true
    private val ringToneList = MutableLiveData<List<RingToneData>>()
    private val updateRequest = MutableLiveData<PhoneNumber>()
    private val updateResult = updateRequest.switchMap { repository.updatePhoneNumber(it) }

    fun setRingtoneMode(ringtoneMode: Boolean) {
        this.ringtoneMode = ringtoneMode
    }

    fun getRingToneList(): LiveData<List<RingToneData>> = ringToneList

    fun getUpdateResult(): LiveData<NumberSettingsResource> = updateResult

    fun loadRingToneList(ringtoneManager: RingtoneManager, folder: String) {
        viewModelScope.launch {
            ringToneList.value = withContext(Dispatchers.IO) {
                repository.getRingToneDataList(ringtoneManager, folder, !ringtoneMode)
            }
        }
    }

    fun selectNumber(phoneNumber: PhoneNumber) {
        updateRequest.value = phoneNumber
    }

    /** The tone goes to the ringtone or the text tone, as the screen's mode says. */
    fun setTone(phoneNumber: PhoneNumber, tone: Uri) {
        if (ringtoneMode) phoneNumber.ringTone = tone.toString() else phoneNumber.textTone = tone.toString()
        selectNumber(phoneNumber)
    }
}
