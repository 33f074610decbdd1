package com.alleren.base.core.util

import java.security.MessageDigest

/**
 * One-way hashes the app sends instead of raw values: passwords salted with the username as given,
 * e-mails, and conversation group ids. SHA-256, as lowercase hex.
 */
object CredentialHasher {
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun hash(username: String, password: String): String = hash("$username:$password")

    @JvmStatic
    fun hashPassword(username: String, password: String): String = hash(username, password)

    @JvmStatic
    fun getHashPasswordWithUsername(username: String, password: String): String = hash(username, password)

    @JvmStatic
    fun hashEmail(username: String?): String? = username?.let { hash(it) }
}
