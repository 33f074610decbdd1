/*
 * Emits a loading resource, then one success resource whose flag comes from the TOS service for
 * signups or from the cached account for existing users. Thrown exceptions, unsuccessful responses
 * and missing fields all become false, so the caller sees them as marketing off rather than as an
 * error.
 */
package com.alleren.base.landing.signup.tos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield

import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.http.apis.TOSApiManager

import dispatchers.DispatchersProvider

class MarketingStatusUseCaseImpl(
    private val accountManager: AccountManager,
    tosApiManager: TOSApiManager,
    private val dispatchersProvider: DispatchersProvider
) : MarketingStatusUseCase {
    private val tosService = tosApiManager.tosService

    override suspend fun precheckMarktingStatus(origin: MarketingStatusCheckOrigin): Flow<MarketingStatusResource> {
        return flow {
            emit(MarketingStatusResource().loading())
            when (origin) {
                MarketingStatusCheckOrigin.SIGNUP -> {
                    // Suspends before the network call so collectors can handle the loading state,
                    // and checks for cancellation.
                    yield()
                    val marketingEnabled = try {
                        val responseEnvelope = tosService.shouldCheckMarketing()
                        // A non-2xx response gives false. A null body, data or flag also gives
                        // false, because null == true is false.
                        responseEnvelope.isSuccessful && responseEnvelope.body()?.data?.marketingEnabled == true
                    } catch (exception: Exception) {
                        false
                    }
                    emit(MarketingStatusResource().success(marketingEnabled))
                }

                MarketingStatusCheckOrigin.EXISTING_USER ->
                    emit(
                        MarketingStatusResource().success(
                            accountManager.account?.hasMarketing ?: false
                        )
                    )
            }
        }
    }
}
