/*
 * Describes the four outcomes of a number lookup: no account, no numbers, exactly one number, or
 * several to choose from.
 */
package app.numberselector

import com.alleren.base.home.numberselector.PhoneNumberViewObject

sealed class NumberLookupResult {
    object NoAccount : NumberLookupResult()
    object NoNumbersFound : NumberLookupResult()
    data class SingleActiveNumbersFound(val data: PhoneNumberViewObject) : NumberLookupResult()
    data class ActiveNumbersFound(val data: List<PhoneNumberViewObject>) : NumberLookupResult()
}
