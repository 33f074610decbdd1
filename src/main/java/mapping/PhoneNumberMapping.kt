package mapping

import com.alleren.base.core.util.IconResolver
import com.alleren.base.core.util.PhoneNumberFormatter
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.repository.database.entities.PhoneNumber

/** A stored number as the number pickers show it; the raw number stands when it can't be formatted. */
fun mapPhoneNumber(number: PhoneNumber) = PhoneNumberViewObject(
    phoneId = number.id,
    phoneIconResource = IconResolver.getNumberGroupIcon(number.numberTypeIcon, false),
    packageName = number.numberPackageName.orEmpty(),
    phoneName = number.name,
    phoneNumber = PhoneNumberFormatter.format(number.number) ?: number.number
)
