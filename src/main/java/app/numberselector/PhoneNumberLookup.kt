/*
 * Decides which verified, active numbers can handle a call or SMS link and sums up the outcome as
 * a NumberLookupResult. resolveSelection checks for an account, picks the repository query by link
 * type, maps each PhoneNumber into a display object and counts the results. findPhoneNumberById
 * hands a single id lookup to the repository.
 */
package app.numberselector

import com.alleren.base.core.util.IconResolver
import com.alleren.base.home.LinkType
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.PhoneNumberRepository
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.core.util.PhoneNumberFormatter

class PhoneNumberLookup(
    private val phoneNumberRepository: PhoneNumberRepository,
    private val accountManager: AccountManager
) {
    /**
     * Runs the given repository query and turns each row into a view object; when the formatter
     * returns null, the raw number string is shown instead.
     */
    private suspend fun fetchNumbers(block: suspend () -> List<PhoneNumber>): List<PhoneNumberViewObject> {
        return block.invoke().map { number ->
            PhoneNumberViewObject(
                phoneIconResource = IconResolver.getNumberGroupIcon(number.numberTypeIcon, false),
                phoneId = number.id,
                packageName = number.numberPackageName,
                phoneName = number.name,
                phoneNumber = PhoneNumberFormatter.format(number.number) ?: number.number
            )
        }
    }

    private suspend fun fetchNumbersForLink(linkType: LinkType): List<PhoneNumberViewObject> {
        return when (linkType) {
            LinkType.TEL_LINK -> fetchNumbers { phoneNumberRepository.getVerifiedActiveNumbersForCall() }
            LinkType.SMS_LINK -> fetchNumbers { phoneNumberRepository.getVerifiedActiveNumbersForSMS() }
            LinkType.NONE -> emptyList()
        }
    }

    /**
     * Returns NoAccount before any query runs; a NONE link queries nothing and so always ends as
     * NoNumbersFound.
     */
    suspend fun resolveSelection(linkType: LinkType): NumberLookupResult {
        if (accountManager.getAccount() == null) {
            return NumberLookupResult.NoAccount
        }

        val numbers = fetchNumbersForLink(linkType)

        return when {
            numbers.isEmpty() -> NumberLookupResult.NoNumbersFound
            // For example, one match gives SingleActiveNumbersFound with that entry, while two
            // give ActiveNumbersFound with both.
            numbers.size == 1 -> NumberLookupResult.SingleActiveNumbersFound(numbers.first())
            else -> NumberLookupResult.ActiveNumbersFound(numbers)
        }
    }

    suspend fun findPhoneNumberById(phoneId: String): PhoneNumber? {
        return phoneNumberRepository.getPhoneNumberById(phoneId)
    }
}
