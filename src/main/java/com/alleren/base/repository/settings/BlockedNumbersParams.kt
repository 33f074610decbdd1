package com.alleren.base.repository.settings

import X7.c_2

/**
 * The annotation fixes the name "numbers" separately from the property, so renaming the property
 * leaves it unchanged.
 */
class BlockedNumbersParams(@c_2("numbers") val blockedNumbers: List<String>)
