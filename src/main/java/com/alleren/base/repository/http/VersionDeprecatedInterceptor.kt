/*
 * Passes each request on unchanged and returns the response at once; on a 412 Precondition Failed
 * reply it hands the code to the StateProvider from a separate IO coroutine that nothing waits
 * for.
 */
package com.alleren.base.repository.http

import com.alleren.base.core.app.StateProvider
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class VersionDeprecatedInterceptor(
    private val appUpdateUseCase: StateProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        CoroutineScope(Dispatchers.IO).launch {
            if (response.code == HttpURLConnection.HTTP_PRECON_FAILED) {
                appUpdateUseCase.execute(response.code)
            }
        }
        return response
    }
}
