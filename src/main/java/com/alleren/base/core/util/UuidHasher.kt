package com.alleren.base.core.util

import java.security.MessageDigest
import java.util.UUID

object UuidHasher {
    /**
     * @return the hashed uuid.
     */
    fun generateHashedUuid(): String {
        // Generate a random UUID
        val uuid = UUID.randomUUID().toString()
        // Convert the UUID to a byte array
        val uuidBytes = uuid.toByteArray(charset("UTF-8"))

        // Hash the byte array using SHA-256
        val digest = MessageDigest.getInstance("SHA-256")
        // SHA-256 always yields 32 bytes, so the result is 64 lowercase hex characters.
        val hashBytes = digest.digest(uuidBytes)

        // Convert the hash bytes to a hexadecimal string
        val hashedUuid = StringBuilder()
        for (hashByte in hashBytes) {
            // %02x keeps leading zeros, so 0x0a prints as "0a", and a negative byte such as -1
            // prints as "ff".
            hashedUuid.append(String.format("%02x", hashByte))
        }

        return hashedUuid.toString()
    }
}
