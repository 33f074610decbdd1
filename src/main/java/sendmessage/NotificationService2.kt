package sendmessage

import com.alleren.base.repository.database.entities.PhoneNumber

/**
 * Whether a message shared into the app may go out from the number to the other number now
 * (SendMessageViewModel checks it before queueing; domain.SpecialContactsUseCaseImpl decides).
 */
interface NotificationService2 {
    fun validate(text: String, phoneNumber: PhoneNumber, number: String, hasImage: Boolean): SendMessageValidationResult
}
