/*
 * Orders phone numbers with unexpired ones first, sorted by name then number, followed by expired
 * ones in descending expiresAt order.
 */
@file:JvmName("ContactSortKt")

package app.contacts2

import com.alleren.base.repository.database.entities.PhoneNumber

fun List<PhoneNumber>.sortPhoneNumbers(): List<PhoneNumber> {
    val (active, expired) = partition { !it.isExpired }
    val sortedActive = active.sortedWith(compareBy({ it.name }, { it.number }))
    val sortedExpired = expired.sortedWith { o1, o2 -> compareValues(o2.expiresAt, o1.expiresAt) }
    return sortedActive + sortedExpired
}
