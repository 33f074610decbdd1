package com.alleren.base.number.selectnumber

import com.alleren.base.home.numberselector.PhoneNumberViewObject

/** Where choosing the sending number stands: looking the number up, or found. */
sealed class SyncManager {
    object Loading : SyncManager()
    data class Success(val phoneNumber: PhoneNumberViewObject) : SyncManager()
}
