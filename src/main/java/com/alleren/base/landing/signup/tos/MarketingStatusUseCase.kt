/*
 * Declares the contract for streaming a marketing-status check chosen by origin.
 */
package com.alleren.base.landing.signup.tos

import kotlinx.coroutines.flow.Flow

interface MarketingStatusUseCase {
    suspend fun precheckMarktingStatus(origin: MarketingStatusCheckOrigin): Flow<MarketingStatusResource>
}
