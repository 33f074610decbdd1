package tos

import com.alleren.base.repository.database.entities.PhoneNumber

/**
 * Why a shared message was not sent. Accepted: the terms are accepted, so what is missing is credit;
 * Required: the account never accepted the terms; Unaccepted: newer terms wait to be accepted before
 * the number can send to numberName.
 */
sealed class TosState {
    object Accepted : TosState()
    object Required : TosState()
    data class Unaccepted(val phoneNumber: PhoneNumber, val numberName: String) : TosState()
}
