package com.alleren.base.repository.http.entities

/** Request bodies of BaseApiService calls; each holds what its caller hands in. */
data class AutoReplyRulePayload(val rule: String?, val reply: String?, val status: Boolean)

data class DeleteEventsPayload(val eventIds: List<String>)

data class MarkReadEventsPayload(val eventIds: List<String>)

data class DeleteReplyRulesPayload(val ruleIds: List<String>)

data class DeviceIdPayload(val deviceId: String?)

data class SMSPayload(val from: String?, val to: String?, val text: String?, val url: String? = null)
