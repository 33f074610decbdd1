/*
 * Keeps the two tokens under fixed SharedPreferences keys and reads them on every property access
 * rather than caching them. Each write uses apply, which updates memory at once and saves to disk
 * in the background. clearTokens removes both keys in one edit, so both getters then return null.
 */
package com.alleren.base.repository.token

import android.content.SharedPreferences

/**
 * Keeps the signed-in session's access and refresh tokens in the app's preferences.
 */
class TokenLocalDataSource(private val sharedPreferences: SharedPreferences) {

    val accessToken: String?
        get() = sharedPreferences.getString(ACCESS_TOKEN, null)

    val refreshToken: String?
        get() = sharedPreferences.getString(REFRESH_TOKEN, null)

    fun saveAccessToken(accessToken: String) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, accessToken).apply()
    }

    fun saveRefreshToken(refreshToken: String) {
        sharedPreferences.edit().putString(REFRESH_TOKEN, refreshToken).apply()
    }

    fun clearTokens() {
        sharedPreferences.edit().remove(ACCESS_TOKEN).remove(REFRESH_TOKEN).apply()
    }

    companion object {
        private const val ACCESS_TOKEN = "accessToken"
        private const val REFRESH_TOKEN = "refreshToken"
    }
}
