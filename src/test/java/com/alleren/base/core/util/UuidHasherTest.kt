/*
 * Checks that a generated hashed UUID is 64 lowercase hex characters, the length of a SHA-256
 * digest, and that two calls give different values.
 */
package com.alleren.base.core.util

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UuidHasherTest {
    @Test
    fun hashedUuidIsFreshSha256Hex() {
        val first = UuidHasher.generateHashedUuid()
        assertTrue(first, first.matches(Regex("[0-9a-f]{64}")))
        assertNotEquals(first, UuidHasher.generateHashedUuid())
    }
}
