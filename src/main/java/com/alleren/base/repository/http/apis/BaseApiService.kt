/*
 * Declares the Retrofit endpoints for the main API. These cover account and number sync, number
 * inventory and store purchases, blocking and auto-reply rules, voicemail, push-token
 * registration, and the message and contact streams. Paths that start with a slash resolve from
 * the host root and drop any path on the base URL, while the others resolve relative to it.
 * Methods that return Call send nothing until they are executed or enqueued. The single suspend
 * method sends its request when called.
 */
package com.alleren.base.repository.http.apis

import com.google.gson.JsonObject
import com.alleren.base.core.platform.notifications.PushTokenPayload
import com.alleren.base.repository.AvailableTrialNumber
import com.alleren.base.repository.account.TosAgreementPayload
import com.alleren.base.repository.contacts.ContactPayload
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.AccountIntegration
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.database.entities.BlockedNumber
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.entities.AutoReplyRulePayload
import com.alleren.base.repository.http.entities.AvailableNumber
import com.alleren.base.repository.http.entities.CountryCodesGroup
import com.alleren.base.repository.http.entities.CreditPackagePurchase
import com.alleren.base.repository.http.entities.CreditPackagesResponse
import com.alleren.base.repository.http.entities.DeleteEventsPayload
import com.alleren.base.repository.http.entities.DeleteReplyRulesPayload
import com.alleren.base.repository.http.entities.DeviceIdPayload
import com.alleren.base.repository.http.entities.AllerenAreaCode
import com.alleren.base.repository.http.entities.MarkReadEventsPayload
import com.alleren.base.repository.http.entities.NumberGroup
import com.alleren.base.repository.http.entities.NumberPackages
import com.alleren.base.repository.http.entities.PurchasedSubscription
import com.alleren.base.repository.http.entities.SMSPayload
import com.alleren.base.repository.http.entities.SipAccountCredentials
import com.alleren.base.repository.http.entities.TrialEligibility
import com.alleren.base.repository.http.entities.kyc.InquiryPayload
import com.alleren.base.repository.http.entities.kyc.InquiryResponse
import com.alleren.base.repository.http.entities.purchase.ExtendNumberPurchase
import com.alleren.base.repository.http.entities.purchase.NewNumberPurchase
import com.alleren.base.repository.http.entities.purchase.PurchaseType
import com.alleren.base.repository.http.entities.purchase.SubscriptionLine
import com.alleren.base.repository.http.entities.purchase.SubscriptionPurchase
import com.alleren.base.repository.http.json.ListItemResponse
import com.alleren.base.repository.http.json.SimpleResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import com.alleren.base.repository.http.json.VerifyRestoreResponse
import com.alleren.base.repository.integrations.IntegrationAuthenticationParams
import com.alleren.base.repository.settings.BlockedNumbersParams
import retrofit2.Call
import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BaseApiService {
    /**
     * The path is absolute, so it ignores any path prefix on the base URL. The device id becomes
     * the last segment.
     */
    @DELETE("/c/dorvezo/credentials/{deviceId}")
    fun deleteSipRegistrationCredentials(@Path("deviceId") deviceId: String?) : Call<ResponseBody>

    /**
     * Uses the same absolute path as the delete above, but the device id travels in a
     * DeviceIdPayload body.
     */
    @POST("/c/dorvezo/credentials")
    fun getSipRegistrationCredentials(@Body deviceId: DeviceIdPayload): Call<SipAccountCredentials>

    @GET("users-api/@device")
    fun testLatencyToServer(): Call<ResponseBody>

    @GET("users-api/?flow=login")
    fun afterLoginPreauthSuccess(): Call<SingleItemResponse<Account>>

    /**
     * Uses the same endpoint as afterLoginPreauthSuccess, with flow=signup and acceptedTOS=true
     * fixed in the URL, so the method takes no parameters.
     */
    @GET("users-api/?flow=signup&acceptedTOS=true")
    fun afterSignup(): Call<SingleItemResponse<Account>>

    /**
     * The request is sent on invocation. HTTP error statuses come back inside the Response, while
     * I/O failures throw.
     */
    @GET("users-api/")
    suspend fun syncAccount(): Response<SingleItemResponse<Account>>?

    @POST("v2/users-api/phones/trialNumber/{number}")
    fun claimTrialNumber(@Path("number") number: String, @Body payload: Map<String, String>): Call<SingleItemResponse<PhoneNumber>>

    /**
     * The result is a plain list and is not wrapped in SingleItemResponse or ListItemResponse like
     * the users-api calls.
     */
    @GET("v2/inventory/availableTrialNumbers")
    fun getFreeNumbers(@Query("areaCode") areaCode: String) : Call<List<AvailableTrialNumber>>

    @POST("tel-api/phones/{id}/bridge/{otherNumber}")
    fun bridgeCall(@Path("id") id: String, @Path("otherNumber") otherNumber: String): Call<SingleItemResponse<Account>>

    /**
     * The country code fills the path and numberGroupId goes in the query. For example, US and g1
     * give v1/inventory/countryCodes/US/areaCodes?numberGroupId=g1.
     */
    @GET("v1/inventory/countryCodes/{countryCode}/areaCodes")
    fun getAreaCodes(@Path("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String) : Call<List<AllerenAreaCode>>

    @GET("v1/inventory/countryCodes/{countryCode}/numberGroups")
    fun getNumberGroups(@Path("countryCode") countryCode: String) : Call<List<NumberGroup>>

    /**
     * Overloads the method above on the same path and adds subscriptionId as a query parameter.
     * The two getCountries methods below are paired the same way.
     */
    @GET("v1/inventory/countryCodes/{countryCode}/numberGroups")
    fun getNumberGroups(@Path("countryCode") countryCode: String, @Query("subscriptionId") subscriptionId: String) : Call<List<NumberGroup>>

    @GET("v1/inventory/countryCodes")
    fun getCountries() : Call<List<CountryCodesGroup>>

    @GET("v1/inventory/countryCodes")
    fun getCountries(@Query("subscriptionId") subscriptionId: String) : Call<List<CountryCodesGroup>>

    /**
     * The four availableNumbers methods share one path and each sends countryCode and
     * numberGroupId. They differ only in the extra filter: latitude and longitude, location,
     * areaCode, or none. Doubles are written with toString, so 40.7 becomes latitude=40.7.
     */
    @GET("v1/inventory/availableNumbers")
    fun getAvailableNumbersByLatLon(@Query("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String, @Query("latitude") latitude: Double, @Query("longitude") longitude: Double) : Call<List<AvailableNumber>>

    @GET("v1/inventory/availableNumbers")
    fun getAvailableNumbersByLocation(@Query("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String, @Query("location") location: String) : Call<List<AvailableNumber>>

    @GET("v1/inventory/availableNumbers")
    fun getAvailableNumbersByAreaCode(@Query("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String, @Query("areaCode") areaCode: String) : Call<List<AvailableNumber>>

    @GET("v1/inventory/availableNumbers")
    fun getAvailableNumbersByCountryCodeAndNumberGroupId(@Query("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String) : Call<List<AvailableNumber>>

    @GET("users-api/@device")
    fun diagnosticPortTest() : Call<SimpleResponse>

    @POST("users-api/diagnostics/notification")
    fun diagnosticPushNotificationTest(@Body diagnosticData: Map<String, String>) : Call<SimpleResponse>

    /**
     * Each sync call from here through syncAutoReply GETs one users-api collection and returns it
     * wrapped in a ListItemResponse.
     */
    @GET("users-api/phones")
    fun syncNumbers(): Call<ListItemResponse<PhoneNumber>>

    @GET("users-api/subscriptions")
    fun syncSubscription(): Call<ListItemResponse<AccountSubscription>>

    @GET("users-api/integrations")
    fun syncIntegration(): Call<ListItemResponse<AccountIntegration>>

    @GET("users-api/numbers/blocked")
    fun syncBlockedNumbers(): Call<ListItemResponse<BlockedNumber>>

    @GET("users-api/phones/replyrules")
    fun syncAutoReply(): Call<ListItemResponse<AutoReplyRule>>

    /**
     * Bulk unblocking sends a body to a v1 path, while blockNumber and unblockNumber below act on
     * one number given as a path segment.
     */
    @POST("v1/users/numbers/unblock")
    fun unblockNumbers(@Body blockedNumbersParams: BlockedNumbersParams) : Call<SimpleResponse>

    /**
     * The parameter named blockedNumberParams is the number string itself, substituted into the
     * path.
     */
    @POST("users-api/numbers/{number}/block")
    fun blockNumber(@Path("number") blockedNumberParams: String) : Call<SingleItemResponse<BlockedNumber>>

    @POST("users-api/numbers/{number}/unblock")
    fun unblockNumber(@Path("number") blockedNumberParams: String) : Call<SingleItemResponse<BlockedNumber>>

    @PUT("users-api/phones/{id}")
    fun updatePhone(@Path("id") id: String, @Body payload: PhoneNumber) : Call<SingleItemResponse<PhoneNumber>>

    @HTTP(method = "DELETE", path = "users-api/accounts/{id}", hasBody = true)
    fun deleteAccount(@Path("id") id: String, @Body payload: Map<String, String>) : Call<SimpleResponse>

    /**
     * Uses the same path as saveVoicemail, which POSTs a body instead.
     */
    @DELETE("users-api/phones/{id}/voicemail")
    fun deleteVoicemail(@Path("id") id: String): Call<SimpleResponse>

    @POST("users-api/phones/dropbox/syncAll")
    fun dropboxSyncAll() : Call<SimpleResponse>

    /**
     * The reply is parsed into a Gson JsonObject, which leaves its fields untyped.
     */
    @DELETE("users-api/phones/{numberId}")
    fun deleteNumber(@Path("numberId") numberId: String) : Call<JsonObject>

    @PUT("users-api/phones/replyrules/{ruleId}")
    fun updateRule(@Path("ruleId") ruleId: String, @Body payload: AutoReplyRulePayload) : Call<SingleItemResponse<AutoReplyRule>>

    /**
     * Packages for a new number are keyed by country and number group, while
     * getExtendNumberPackages keys them by an existing phone id.
     */
    @GET("v1/store/numberPackages")
    fun getNumberPackages(@Query("countryCode") countryCode: String, @Query("numberGroupId") numberGroupId: String) : Call<NumberPackages>

    @GET("v1/store/phones/{phoneId}/numberPackages")
    fun getExtendNumberPackages(@Path("phoneId") phoneId : String): Call<NumberPackages>

    @POST("users-api/buy/extendPackage")
    fun extendPhoneNumber(@Body payload: ExtendNumberPurchase): Call<SingleItemResponse<PhoneNumber>>

    @POST("users-api/buy/numberPackage")
    fun buyPhoneNumber(@Body payload: NewNumberPurchase): Call<SingleItemResponse<PhoneNumber>>

    @GET("users-api/creditPackages/v2")
    fun getCreditPackages() : Call<SingleItemResponse<CreditPackagesResponse>>

    @POST("v1/store/inquiries")
    fun getInquiry(@Body inquiryPayload: InquiryPayload) : Call<SingleItemResponse<InquiryResponse>>

    @POST("users-api/buy/creditPackage")
    fun buyCreditPackage(@Body payload: CreditPackagePurchase) : Call<SingleItemResponse<Account>>

    /**
     * The body is a JSON array of PurchasedSubscription rather than an object.
     */
    @POST("users-api/restore/subscriptionPackage")
    fun restoreSubscription(@Body payload: List<PurchasedSubscription>) : Call<SimpleResponse>

    @POST("users-api/buy/subscriptionPackage")
    fun buySubscription(@Body subscriptionPurchase: SubscriptionPurchase) : Call<SingleItemResponse<AccountSubscription>>

    @PUT("users-api/subscriptions/{subscriptionId}/phones")
    fun addSubscription(@Path("subscriptionId") subscriptionId: String, @Body payload: SubscriptionLine) : Call<SingleItemResponse<PhoneNumber>>

    /**
     * The path is absolute, so it bypasses any base URL path prefix, unlike the relative v1/store
     * paths.
     */
    @GET("/v1/store/subscriptions/adr/trial")
    fun getTrialEligibility() : Call<TrialEligibility>

    @POST("users-api/tos/agree")
    fun agreeToTOS(@Body payload: TosAgreementPayload) : Call<SimpleResponse>

    @GET("users-api/phones/{numberId}/canRestore")
    fun canRestore(@Path("numberId") numberId: String) : Call<VerifyRestoreResponse>

    @GET("v1/store/purchases/{transactionId}")
    fun getPurchaseType(@Path("transactionId") transactionId: String) : Call<PurchaseType>

    @POST("users-api/phones/{id}/voicemail")
    fun saveVoicemail(@Path("id") id: String, @Body voiceMailURL: Map<String, String>) : Call<SingleItemResponse<String>>

    @GET("users-api/options")
    fun loadAppOptions() : Call<ResponseBody>

    @PUT("/registration/v1/registration/devices/deviceId/tokens")
    fun saveFCMToken(@Body payload: PushTokenPayload) : Call<ResponseBody>

    @HTTP(method = "DELETE", path = "/registration/v1/registration/devices/{deviceId}/tokens", hasBody = true)
    fun signOut(@Path("deviceId") token: String?, @Body payload: PushTokenPayload) : Call<ResponseBody>

    /**
     * Disabling and enabling share one path and differ only in method: DELETE here, POST below.
     */
    @DELETE("users-api/marketing/notifications")
    fun disableNotifications() : Call<SimpleResponse>

    @POST("users-api/marketing/notifications")
    fun enableNotifications() : Call<SimpleResponse>

    /**
     * The account id goes in the path and the timestamp in the query. For example, a1 and 1000
     * give /v1/users/a1/contacts?timestamp=1000. The body is left raw for the caller to parse.
     */
    @GET("/v1/users/{accountId}/contacts")
    fun syncContactsStream(@Path("accountId") accountId: String, @Query("timestamp") timeStamp: Long) : Call<ResponseBody>

    @GET("/v1/users/{accountId}/items")
    fun syncStream(@Path("accountId") accountId: String, @Query("timestamp") timeStamp: Long) : Call<ResponseBody>

    /**
     * timestamp is appended after the fixed orderby query, giving
     * phones?orderby=desc&timestamp=<value>.
     */
    @GET("/v1/users/{accountId}/phones?orderby=desc")
    fun syncSmsStream(@Path("accountId") accountId: String, @Query("timestamp") timeStamp: Long) : Call<ResponseBody>

    /**
     * The first markRead overload sends the events in a body. The second marks one event by its id
     * in the path.
     */
    @PUT("v1/users/{accountId}/items/markread")
    fun markRead(@Path("accountId") acc: String, @Body payload: MarkReadEventsPayload) : Call<ResponseBody>

    /**
     * Uses the same path as the bulk markRead, but picks the conversation by the profileId and
     * groupId query parameters. It returns Call<Void>, so any reply body is discarded.
     */
    @PUT("v1/users/{accountId}/items/markread")
    fun markGroupAsRead(@Path("accountId") accountId: String, @Query("profileId") numberId: String, @Query("groupId") groupId: String) : Call<Void>

    @PUT("v1/users/{accountId}/items/{eventId}/markread")
    fun markRead(@Path("accountId") acc: String, @Path("eventId") eventId: String) : Call<ResponseBody>

    @HTTP(method = "DELETE", path = "v1/users/{userId}/items", hasBody = true)
    fun deleteEvents(@Path("userId") acc: String, @Body payload: DeleteEventsPayload) : Call<ResponseBody>

    @POST("users-api/phones/{numberId}/replyrules")
    fun createNewRule(@Path("numberId") numberId: String, @Body payload: AutoReplyRulePayload) : Call<SingleItemResponse<AutoReplyRule>>

    /**
     * Rule deletion is a POST that carries DeleteReplyRulesPayload, not an HTTP DELETE.
     */
    @POST("v1/users/phones/{numberId}/replyrules")
    fun deleteRules(@Path("numberId") numberId: String, @Body payload: DeleteReplyRulesPayload) : Call<ResponseBody>

    @DELETE("v1/users/{userId}/items/{itemId}")
    fun deleteFromStream(@Path("userId") userId: String, @Path("itemId") itemId: String) : Call<String>

    @DELETE("v1/users/{userId}/items")
    fun deleteStreamMessagesForConversation(@Path("userId") userId: String, @Query("groupId") groupId: String?) : Call<ResponseBody>

    @DELETE("users-api/contact/{id}")
    fun deleteContact(@Path("id") id: String) : Call<String>

    /**
     * The body is a map of ContactPayload, so the JSON is an object whose key names come from the
     * caller.
     */
    @POST("users-api/contact/{id}")
    fun saveContact(@Path("id") id: String, @Body contact: Map<String, ContactPayload>) : Call<SingleItemResponse<ContactPayload>>

    @POST("users-api/integrations")
    fun saveAccountIntegrationAuthorization(@Body integrationAuthenticationParams: IntegrationAuthenticationParams) : Call<SingleItemResponse<AccountIntegration>>

    /**
     * Uses the same PUT path and PhoneNumber body as updatePhone, but the reply is parsed as
     * SimpleResponse.
     */
    @PUT("users-api/phones/{numberId}")
    fun saveNumber(@Path("numberId") numberId: String, @Body number : PhoneNumber) : Call<SimpleResponse>

    /**
     * Uses the tel-api prefix, like bridgeCall. The reply is parsed as an Event wrapped in
     * SingleItemResponse.
     */
    @POST("tel-api/sms/send")
    fun sendSms(@Body smsPayload: SMSPayload) : Call<SingleItemResponse<Event>>
}
