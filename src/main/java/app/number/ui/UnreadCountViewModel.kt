package app.number.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The activity's view of the number screens' number: the last number saved to the database (NumbersDBTransaction). */
class UnreadCountViewModel(numbersDBNotifier: NumbersDBNotifier) : ViewModel() {
    val phoneNumberState: StateFlow<PhoneNumber?> =
        numbersDBNotifier.phoneNumber.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
