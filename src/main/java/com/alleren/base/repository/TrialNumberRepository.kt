/*
 * Looks up free trial numbers for an area code and publishes the outcome as LiveData.
 * getFreeNumbers records the search with Analytics, emits a loading resource, then emits whatever
 * searchFreeNumbers returns. searchFreeNumbers runs the blocking call on the IO dispatcher and
 * turns each outcome, including thrown exceptions, into a success or error
 * TrialNumberSearchResource.
 */
package com.alleren.base.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.analytics.Analytics
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TrialNumberRepository(baseApiManager: BaseApiManager, val numbersDBTransaction: NumbersDBTransaction) {
    val baseApiService: BaseApiService = baseApiManager.baseApiService

    private suspend fun searchFreeNumbers(
        areaCode: String
    ): TrialNumberSearchResource {
        // execute() blocks the calling thread, so the whole call runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            val call = baseApiService.getFreeNumbers(areaCode)
            try {
                val response = call.execute()
                val numbers = response.body()
                // A successful response with an empty list still counts as success with no
                // numbers, while a successful response with no body becomes an error with a
                // default ErrorResponse.
                if (numbers != null && numbers.isNotEmpty()) {
                    return@withContext TrialNumberSearchResource().success(numbers)
                } else if (response.isSuccessful) {
                    if (numbers != null && numbers.isEmpty()) {
                        return@withContext TrialNumberSearchResource().success(emptyList())
                    } else {
                        return@withContext TrialNumberSearchResource().error(ErrorResponse())
                    }
                } else {
                    // On a failed status, the server's error body is parsed into the error
                    // details.
                    val errorResponse: ErrorResponse = HTTPHelper.getErrorResponse(response.errorBody())
                    return@withContext TrialNumberSearchResource().error(errorResponse)
                }
            } catch (ex: Exception) {
                // Any exception, such as a network failure, becomes an error with a default
                // ErrorResponse instead of propagating.
                ex.printStackTrace()
                Log.d(tag, "exception: $ex")
                return@withContext TrialNumberSearchResource().error(ErrorResponse())
            }
        }
    }

    fun getFreeNumbers(coroutineContext: CoroutineContext,
                       areaCode: String?): LiveData<TrialNumberSearchResource> = liveData(coroutineContext + Dispatchers.IO) {
        Analytics.trackSearch(areaCode)
        emit(TrialNumberSearchResource().loading())
        // A null area code is searched as an empty string.
        emit(searchFreeNumbers(areaCode ?: ""))
    }

    companion object { const val tag: String = "TrialNumberRepository" }
}
