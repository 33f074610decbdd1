package com.alleren.base.core.platform.notifications

import android.content.SharedPreferences
import com.alleren.base.repository.http.apis.BaseApiManager
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the device's push token registered with the server: the token is stored under
 * FCM_Token_Alleren once the server has it (SyncManager registers only when none is stored).
 */
open class TokenRegistrar(
    private val preferences: SharedPreferences,
    private val apiManager: BaseApiManager,
) {

    /** Asks the push service for the token and sends it to the server. */
    open fun registerToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            apiManager.baseApiService.saveFCMToken(PushTokenPayload(token)).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) preferences.edit().putString(TOKEN_KEY, token).apply()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // kept unstored: the next sync registers it again
                }
            })
        }
    }

    /** Forgets the stored token, so that the next registration sends it again. */
    open fun resetToken() {
        preferences.edit().remove(TOKEN_KEY).apply()
    }

    companion object {
        const val TOKEN_KEY = "FCM_Token_Alleren"
    }
}
