/*
 * Builds one DiagnosticLog from the EngineDefaults operations and evaluators through LazyFactory,
 * and getJsonLogicEngine returns it.
 */
package com.jalrador.sdk2.inquiry.network.dto

import lazyinit.LazyFactory
import unnamed.DiagnosticLog
import unnamed.EngineDefaults

private val jsonLogicEngineDelegate = LazyFactory.create {
    DiagnosticLog.Builder()
        .withOperations(EngineDefaults.operations())
        .withEvaluators(EngineDefaults.evaluators())
        .build()
}

internal fun getJsonLogicEngine(): DiagnosticLog {
    return jsonLogicEngineDelegate.value
}
