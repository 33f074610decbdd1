/*
 * Sends inquiry step transitions to a locally started AllerenServer through a Retrofit UiService,
 * and checks the single outcome each run emits. The test signs up, creates an inquiry, and then
 * replays steps with its session token. A normal step succeeds and a blank field comes back as a
 * component error. A repeated step is refused with 409 and a foreign token with 401. The
 * DataCollector shared by the factory records one event per transition, failed ones included.
 */
package com.jalrador.sdk2.inquiry.ui.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import datacollector.DataCollector
import fallback.FallbackModeManager
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.AllerenServer

/** The inquiry's steps sent on to the server stand-in, each answered with one outcome. */
class TransitionInquiryActionTest {
    /**
     * The returned url is the base for every request below; paths are appended to it directly.
     */
    private val url = AllerenServer.start(0)
    private val http = OkHttpClient()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Retrofit needs a base URL that ends in "/", which the plain concatenation in post() also
     * relies on.
     */
    private val service = Retrofit.Builder().baseUrl(url).client(http)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(UiService::class.java)
    /**
     * Shared by every transition made through the factory; its events are checked at the end of
     * the test.
     */
    private val collector = DataCollector()
    private val factory = TransitionInquiryAction.TransitionInquiryActionFactory(service, moshi, collector, FallbackModeManager(service))
    private val button = SubmitButtonComponent(UiComponentConfig.SubmitButton("continue"))

    /**
     * Each test instance starts its own server, so each one is stopped after its test.
     */
    @After
    fun stop() = AllerenServer.stop()

    private fun post(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(url + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * The "Bearer " prefix is added here, and single() throws unless the run emits exactly one
     * outcome.
     */
    private fun transition(token: String, inquiryId: String, step: String, params: Map<String, Any?>) =
        runBlocking { factory.create("Bearer $token", inquiryId, button, step, params).run().single() }

    @Test
    fun stepsMoveOnBlankFieldsComeBackByNameAndAStaleStepIsRefused() {
        // The signup's access token is only used to create the inquiry.
        val access = post("users/signup", """{"username":"kim@example.org","password":"pw1","acceptedTOS":true}""")["accessToken"].asString
        val inquiry = post("v1/store/inquiries", "{}", access).getAsJsonObject("data")
        val id = inquiry["inquiryId"].asString
        // Transitions authenticate with the inquiry's session token, not with the access token.
        val token = inquiry["sessionToken"].asString

        assertEquals(TransitionInquiryAction.TransitionOutput.TransitionSuccess, transition(token, id, "start", mapOf()))
        // An id_number of a single space counts as blank.
        val blank = transition(token, id, "government_id", mapOf("id_class" to "dl", "id_number" to " "))
            as TransitionInquiryAction.TransitionOutput.ComponentErrors
        assertEquals(listOf("can't be blank"), blank.componentErrors)
        // Sending start again after the inquiry has moved past it is refused with 409.
        val stale = transition(token, id, "start", mapOf()) as TransitionInquiryAction.TransitionOutput.NetworkError
        assertEquals(409, stale.cause.code)
        assertEquals(TransitionInquiryAction.TransitionOutput.TransitionSuccess,
            transition(token, id, "government_id", mapOf("id_class" to "dl", "id_number" to "D1234567")))
        // An unknown token is refused with 401 before any step logic.
        assertEquals(401, (transition("other", id, "selfie", mapOf()) as TransitionInquiryAction.TransitionOutput.NetworkError).cause.code)
        // Every transition is recorded in call order, including the refused and failed ones: five
        // events in all.
        assertEquals(listOf("start", "government_id", "start", "government_id", "selfie"), collector.events.map { it.name })
    }
}
