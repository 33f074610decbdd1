package app.autoreply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository

/** Saves a recorded greeting as the number's voicemail greeting, or deletes it. */
class NumberGreetingViewModel(private val repository: NumberSettingsRepository) : ViewModel() {
    private val greetingState = MediatorLiveData<ResourceState>()
    private var source: LiveData<ResourceState>? = null

    fun getGreetingState(): LiveData<ResourceState> = greetingState

    /** A newer save replaces the one still running, so only its states reach the screen. */
    fun saveGreeting(number: PhoneNumber, filePath: String) {
        source?.let { greetingState.removeSource(it) }
        val newSource = repository.saveNumberGreeting(GreetingParams(number, filePath))
        source = newSource
        greetingState.addSource(newSource) { greetingState.value = it }
    }

    fun deleteGreeting(number: PhoneNumber) {
        repository.deleteNumberGreeting(number)
    }
}
