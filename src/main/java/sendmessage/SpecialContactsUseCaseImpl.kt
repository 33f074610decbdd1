package sendmessage

import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.entities.PhoneNumber
import tos.TosState

/**
 * The send rules for a message shared into the app, as the thread screen applies them to a typed
 * text: a message to the app's own support numbers always goes; otherwise the terms must be
 * accepted and the number or the account must pay for the text's segments.
 */
class SpecialContactsUseCaseImpl(
    private val accountManager: AccountManager,
    private val specialContactsProvider: SpecialContactsProvider,
    private val appOptions: AppOptions
) : NotificationService2 {

    override fun validate(text: String, phoneNumber: PhoneNumber, number: String, hasImage: Boolean): SendMessageValidationResult {
        if (specialContactsProvider.provideAllerenProtectedNumbers().contains(number)) {
            return SendMessageValidationResult.Valid
        }
        val account = accountManager.account
        if (account != null && account.acceptedTOS == 0) {
            return SendMessageValidationResult.Invalid(TosState.Required)
        }
        if (appOptions.hasUnacceptedTos()) {
            return SendMessageValidationResult.Invalid(TosState.Unaccepted(phoneNumber, number))
        }
        // an image goes as one message, text as its SMS segments
        val segments = if (text.isEmpty() && hasImage) 1 else AppUtils.getSmsSegmentCount(text.length)
        if (account != null && account.balance + phoneNumber.balance <= 0 && !phoneNumber.isUnlimited
            && phoneNumber.getSMSLeftForAccount(account) < segments) {
            return SendMessageValidationResult.Invalid(TosState.Accepted)
        }
        return SendMessageValidationResult.Valid
    }
}
