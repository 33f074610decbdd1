package callrouting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the routing prompt and the activity that hosts it: the prompt tells it once the
 * routing number is saved and its call placed, so the host can close the prompt.
 */
class RoutingActivityViewModel : ViewModel() {
    private val _routingSaved = MutableLiveData<Boolean>()
    val routingSaved: LiveData<Boolean> = _routingSaved

    fun onRoutingSaved() {
        _routingSaved.value = true
    }
}
