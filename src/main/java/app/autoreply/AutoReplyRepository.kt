/*
 * Bridges the auto-reply rule HTTP API and the local rules database, exposing deletes and saves as
 * LiveData streams. Each stream first emits a loading resource, then runs the blocking network
 * call on the IO dispatcher. The local database is written only after the server reports success,
 * and then the final resource is emitted. Lookups for a phone read the database alone. Both HTTP
 * failures and thrown exceptions turn into error resources instead of propagating.
 */
package app.autoreply

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.entities.AutoReplyRulePayload
import com.alleren.base.repository.http.entities.DeleteReplyRulesPayload
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoReplyRepository(
    baseApiManager: BaseApiManager,
    private val dbTransaction: AutoReplyRulesDBTransaction
) {
    private val apiService = baseApiManager.baseApiService

    /**
     * Local rows are removed only when the remote delete succeeds, so a failed delete leaves the
     * cached rules untouched and observers still get the error resource.
     */
    fun deleteRule(param: AutoReplyDeleteParam): LiveData<AutoReplyDeleteResource> = liveData {
        emit(AutoReplyDeleteResource(param).withLoading())

        val resource = deleteRemoteRule(param)

        if (resource.state == FetchResource.State.SUCCESS) {
            dbTransaction.deleteSelected(param.ruleIds, false)
        }

        emit(resource)
    }

    /**
     * Reads only the local database, keyed by the number's id; no network request is made.
     */
    suspend fun findRulesForPhone(phoneNumber: PhoneNumber) = withContext(Dispatchers.IO) {
        dbTransaction.findRulesForPhone(phoneNumber.id)
    }

    @Suppress("UNCHECKED_CAST")
    fun saveRule(saveParam: AutoReplySaveParam): LiveData<AutoReplySaveResource> = liveData {
        val currentParam = saveParam.currentParam

        emit(AutoReplySaveResource(saveParam).withLoading())

        val resource = saveRemoteRule(currentParam.ruleId, currentParam.numberId, currentParam.rule,
            currentParam.reply, currentParam.status)

        // On success saveRemoteRule passes the response body to withSuccess, so the data is read
        // back here as a nullable single-item response.
        val receivedResponse = resource.data as SingleItemResponse<AutoReplyRule>?
        val receivedRule = receivedResponse?.data

        // A success whose body carries no rule falls to the error branch, so only a rule returned
        // by the server is ever written locally.
        if (resource.state == FetchResource.State.SUCCESS && receivedRule != null) {
            dbTransaction.save(receivedRule, false)
            emit(AutoReplySaveResource(saveParam).withSuccess(resource.data!! as SingleItemResponse<AutoReplyRule>))
        } else {
            // Uses an empty ErrorResponse when the remote result carries none, so the emitted
            // error always has a non-null response.
            val errorResponse = resource.errorResponse ?: ErrorResponse()
            emit(AutoReplySaveResource(saveParam).withError(errorResponse))
        }
    }

    private suspend fun deleteRemoteRule(param: AutoReplyDeleteParam) = withContext(Dispatchers.IO) {
        val call = apiService.deleteRules(param.numberId, DeleteReplyRulesPayload(param.ruleIds))

        try {
            val response = call.execute()

            if (response.isSuccessful) {
                AutoReplyDeleteResource(param).withSuccess()
            } else {
                AutoReplyDeleteResource(param).withError(HTTPHelper.getErrorResponse(response.errorBody()))
            }
        } catch (e: Exception) {
            AutoReplyDeleteResource(param).withError(ErrorResponse())
        }
    }

    // Updates the existing rule when it has an id, otherwise creates a new one for the number
    private suspend fun saveRemoteRule(ruleId: String?, numberId: String, rule: String?, reply: String?,
                                       status: Boolean
    ) = withContext(Dispatchers.IO) {
        val payload = AutoReplyRulePayload(rule, reply, status)

        // An empty-string id counts the same as null, so a ruleId of "" creates a new rule instead
        // of updating one.
        val call = if (ruleId?.isNotEmpty() == true) apiService.updateRule(ruleId, payload)
        else apiService.createNewRule(numberId, payload)

        try {
            val response = call.execute()
            val body = response.body()

            // Success depends on the body's own isSuccess flag, not only the HTTP status, so a 200
            // whose body reports failure becomes an error.
            if (body?.isSuccess() == true) {
                AutoReplyRuleResource().withSuccess(body)
            } else {
                AutoReplyRuleResource().withError(HTTPHelper.getErrorResponse(response.errorBody()))
            }
        } catch (e: Exception) {
            AutoReplyRuleResource().withError(ErrorResponse())
        }
    }
}
