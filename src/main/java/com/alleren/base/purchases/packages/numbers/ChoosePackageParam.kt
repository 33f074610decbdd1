/*
 * Bundles the country code, number, name, available number and number group into one immutable
 * value with generated equality.
 */
package com.alleren.base.purchases.packages.numbers

import com.alleren.base.repository.http.entities.AvailableNumber
import com.alleren.base.repository.http.entities.CountryCode
import com.alleren.base.repository.http.entities.NumberGroup

data class ChoosePackageParam(
    val countryCode: CountryCode,
    val number: String,
    val name: String,
    val availableNumber: AvailableNumber,
    val numberGroup: NumberGroup
)
