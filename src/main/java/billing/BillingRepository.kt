/*
 * Drives in-app purchases through the Play Billing client and records them with the app's server.
 * reconnectIfNeeded builds the client and connects it; onBillingSetupFinished then loads billing
 * info and reconciles owned purchases and history, or retries with a doubling delay.
 * launchBillingFlow stores one pending request and a LiveData, then either opens the store flow
 * or, for account balance, goes straight on. onPurchasesUpdated routes store results into
 * processPurchase, which picks a complete method by request type. Each complete method posts the
 * order to the server, consumes or acknowledges the store purchase, saves results locally and ends
 * in postPurchaseResult, which emits once and clears the shared request state.
 */
package billing

import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.analytics.ErrorLogger
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryRecord
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber
import kotlin.coroutines.Continuation
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.entities.CreditPackagePurchase
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.PurchasedSubscription
import com.alleren.base.repository.http.entities.purchase.ExtendNumberPurchase
import com.alleren.base.repository.http.entities.purchase.NewNumberPurchase
import com.alleren.base.repository.http.entities.purchase.SubscriptionLine
import com.alleren.base.repository.http.entities.purchase.SubscriptionPurchase
import com.alleren.base.repository.http.json.SimpleResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import com.alleren.base.repository.purchases.BillingClientPurchaseHistoryResource
import com.alleren.base.repository.purchases.GooglePlayPurchase
import com.alleren.base.settings.account.AccountRestoreResource
import com.alleren.base.settings.account.AccountRestoreResource.AccountRestoreErrorState
import executors.AppExecutors
import dispatchers.DispatchersProvider
import billing.AddSubscriptionLine as SubscriptionLinePurchase
import billing.ExtendNumberPurchase as ExtendNumberPackagePurchase
import billing.NewNumberPurchase as NewNumberPackagePurchase
import billing.PurchaseRequest as CreditPurchase
import billing.SubscriptionPurchase as SubscriptionPackagePurchase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.HashMap
import java.util.HashSet

/**
 * Registers itself both as the connection listener (startConnection(this)) and as the purchases
 * listener of each client it builds, so setup, disconnect and purchase callbacks land in the
 * overrides below.
 */
class BillingRepository constructor(
    private val application: Application,
    private val accountManager: AccountManager,
    baseApiManager: BaseApiManager,
    private val notificationGenerator: NotificationGenerator,
    private val syncManager: SyncManager,
    private val appExecutors: AppExecutors,
    private val numbersDBTransaction: NumbersDBTransaction,
    private val accountSubscriptionsDbTransaction: AccountSubscriptionsDbTransaction,
    private val coroutineDispatchersProvider: DispatchersProvider,
    private val eventTrackerKt: AnalyticsTracker,
    private val userBillingInfoUseCase: AccountConfig
) : BillingClientStateListener, PurchasesUpdatedListener {


    companion object {
        /**
         * Ceiling for the reconnect backoff: 15 * 60 * 1000 = 900000 ms, fifteen minutes.
         */
        private const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L
        private const val TAG = "BillingRepository"
    }


    /**
     * CONNECTING covers both a live startConnection and a retry waiting in the handler;
     * reconnectIfNeeded does nothing while in it, and disconnectIfConnecting acts only in it.
     */
    enum class ConnectionState { CONNECTED, CONNECTING, DISCONNECTED }
    /**
     * Outcome handed to postPurchaseResult; ERROR_PENDING_TRANSACTION becomes an error response
     * carrying code 4100305, the same code handleBillingError maps back to it.
     */
    enum class PurchaseResult { CANCELLED, ERROR,ERROR_PENDING_TRANSACTION, SUCCESS }

    /**
     * Created only in reconnectIfNeeded; any earlier use throws
     * UninitializedPropertyAccessException, which is why isBillingClientReady checks isInitialized
     * and endDataSourceConnections catches that exception.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * True from launchBillingFlow until postPurchaseResult or endDataSourceConnections; while it
     * is set, launchBillingFlow refuses a second flow and refreshPurchases returns at once.
     */
    private var purchaseInProgress: Boolean = false
    /**
     * The request the current flow serves: its runtime type picks the complete method in
     * processPurchase, its storeId decides which store purchases match, and the log helpers report
     * it. postPurchaseResult clears it, so anything reading it has to run before the result is
     * posted.
     */
    private var pendingPurchase: AllerenPurchase? = null
    private var shouldConnect = false

    /**
     * One LiveData per flow, handed to the caller; postPurchaseResult sets it to null after one
     * post, so any later result for the same flow goes nowhere.
     */
    private var purchaseLiveData: MutableLiveData<GooglePlayPurchase>? = null
    /**
     * Refilled with the subscription purchase history after each successful setup;
     * getRestoreLiveData exposes this same instance.
     */
    private val restoreLiveData = MutableLiveData<BillingClientPurchaseHistoryResource>()

    /**
     * Guards building, connecting and checking the client, so reconnectIfNeeded,
     * connectToPlayBilling and the setup callbacks do not interleave.
     */
    private val lock = Any()
    /**
     * Serializes queryPurchasesForTypeAsync, so overlapping refreshes check and consume purchases
     * one batch at a time.
     */
    private val mutex = Mutex(false)
    private val apiService = baseApiManager.baseApiService

    /**
     * Store purchases, keyed by token, that are not yet known to be consumed or acknowledged.
     * onPurchasesUpdated and queryPurchasesForTypeAsync add entries, an OK consume or acknowledge
     * removes them, and the ITEM_ALREADY_OWNED branch searches them. Writes hold the map's own
     * monitor.
     */
    private val pendingPurchasesByToken = HashMap<String, Purchase>()
    /**
     * SkuDetails keyed by product ID and filled by queryProductDetails; nothing here removes
     * entries, so after the first successful query a product is read from here.
     */
    private val skuDetailsCache = HashMap<String?, SkuDetails?>()
    private var connectionState = ConnectionState.DISCONNECTED
    /**
     * Default UserBillingInfo until fetchBillingInfo replaces it after a successful setup.
     */
    private var subscriptionState: UserBillingInfo = UserBillingInfo()


    /**
     * Reset to Unspecified whenever a connection starts. refreshPurchases sets Completed when no
     * owned purchase awaits the server and Unacknowledged otherwise.
     */
    private val purchaseStateFlow: MutableStateFlow<PurchaseState> =
        MutableStateFlow<PurchaseState>(
            PurchaseState.Unspecified
        )
    /**
     * IO scope with a SupervisorJob, so one failing coroutine does not cancel the others launched
     * here.
     */
    private val coroutineScope =
        CoroutineScope(coroutineDispatchersProvider.io + SupervisorJob())


    /**
     * Main-looper handler, so delayed reconnects run on the main thread that connectToPlayBilling
     * is marked for.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Next reconnect delay: doubled each time a retry is scheduled, and reset to 1000 ms on a
     * successful setup and in reconnectIfNeeded.
     */
    private var retryDelayMs = 1_000L // start with 1 second


    /**
     * One shared Runnable, so removeCallbacks can find and cancel a retry that is already queued.
     */
    private val reconnectRunnable = Runnable { runReconnect() }


    @MainThread
    private fun scheduleReconnect() {
        // Dropping any queued retry first keeps at most one reconnect pending.
        handler.removeCallbacks(reconnectRunnable)
        connectionState = ConnectionState.CONNECTING
        // Posts with the current delay, then doubles it up to the cap. Successive failures wait 1
        // s, 2 s, 4 s and so on up to 512 s; the next doubling, 1024000 ms, is capped to 900000
        // ms, so later retries wait 15 minutes.
        handler.postDelayed(reconnectRunnable, retryDelayMs)
        // exponential backoff
        retryDelayMs = (retryDelayMs * 2).coerceAtMost(MAX_RETRY_DELAY_MS.toLong())
    }


    /**
     * Goes through connectToPlayBilling, so the shouldConnect gate and the readiness check still
     * apply when the retry fires.
     */
    private fun runReconnect() {
        connectToPlayBilling()
    }

    /**
     * The log helpers send the current pendingPurchase, which may be null, to Analytics, and call
     * the tracker only when it is set. Because postPurchaseResult clears that field, callers here
     * log before posting the result.
     */
    private fun logPurchaseAbandoned() {
        Analytics.logEvent("PURCHASE_ABANDON", pendingPurchase)
        pendingPurchase?.let {
            eventTrackerKt.trackPurchaseWithType("PURCHASE_ABANDON", it)
        }
    }

    private fun logPurchaseComplete() {
        Analytics.logEvent("PURCHASE_COMPLETE", pendingPurchase)
        pendingPurchase?.let {
            eventTrackerKt.trackPurchaseWithType("PURCHASE_COMPLETE", it)
        }
    }

    private fun logPurchaseError() {
        Analytics.logEvent("PURCHASE_ERROR", pendingPurchase)
        pendingPurchase?.let {
            eventTrackerKt.trackPurchaseWithType("PURCHASE_ERROR", it)
        }
    }


    /**
     * Unlike the other helpers, the tracker call here is trackPurchase, without an event type.
     */
    private fun logPurchaseRedeemed() {
        Analytics.logEvent("PURCHASE_REDEEMED", pendingPurchase)
        pendingPurchase?.let {
            eventTrackerKt.trackPurchase(it)
        }
    }

    private fun logPurchaseStart() {
        Analytics.logEvent("PURCHASE_START", pendingPurchase)
        pendingPurchase?.let {
            eventTrackerKt.trackPurchaseWithType("PURCHASE_START", it)
        }
    }

    /**
     * Acknowledges each purchase without waiting. The callback clears the token from
     * pendingPurchasesByToken on response 0 or logs the failure, and posts nothing to the flow's
     * LiveData. It is used here for subscription purchases, while one-time purchases are consumed.
     */
    private fun acknowledgeNonConsumablePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            playStoreBillingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                // 0 is the OK response code
                if (it.responseCode == 0) {
                    synchronized(pendingPurchasesByToken) {
                        // Removing by the token from the params matches the key onPurchasesUpdated
                        // stored.
                        pendingPurchasesByToken.remove(acknowledgePurchaseParams.purchaseToken)
                    }
                    Log.d(TAG, "Purchase completed")
                } else {
                    val exception = Exception("Billing Error - ${it.responseCode}")
                    ErrorLogger.log("acknowledgeNonConsumablePurchasesAsync response is ${it.debugMessage}")
                    ErrorLogger.logException(exception)
                }
            }
        }
    }


    /**
     * Builds the token string the server receives. Account-balance payments become "ACCOUNT;" plus
     * the account ID, so an account ID of 42 gives "ACCOUNT;42"; any other method uses the store
     * token with the "GOOGLE;" prefix.
     */
    private fun buildPurchaseToken(
        purchase: Purchase?,
        paymentMethod: PaymentMethod
    ): String {
        return if (paymentMethod == PaymentMethod.accountbalance) {
            "ACCOUNT;${accountManager.getAccountId()}"
        } else {
            buildGooglePurchaseToken(purchase?.purchaseToken)
        }
    }

    /**
     * The same prefixed form is used for hasPurchaseBeenCompleted lookups and for restored
     * subscriptions, so the server sees one format for store tokens.
     */
    private fun buildGooglePurchaseToken(token: String?): String {
        return "GOOGLE;$token"
    }


    /**
     * Sends a store-paid credit package to the server and is synchronized on the repository, like
     * postPurchaseResult and launchBillingFlow. On success, syncAccountAfterPurchase consumes the
     * purchase, syncs the account and posts SUCCESS; on failure the error is recorded and
     * reported.
     */
    @Synchronized
    private fun completeCreditPurchase(purchase: Purchase?) {

       // Captured once because postPurchaseResult nulls the field; the server callbacks below use
       // this reference rather than the field.
       val allerenPurchase  =  pendingPurchase

        // A credit purchase needs a store purchase: the account-balance path, which calls
        // processPurchase(null), stops here with ERROR.
        if (purchase == null ) {
            postPurchaseResult(PurchaseResult.ERROR)
            return
        }

        if(allerenPurchase is CreditPurchase){

            Log.d(TAG, "completeCreditPurchase called ")
            val paymentMethod = allerenPurchase.pos
            allerenPurchase.setPurchaseToken(
                buildPurchaseToken(
                    purchase,
                    paymentMethod
                )
            )
            // Logged once the store side is done and before the server answers; the server outcome
            // is logged later as redeemed or as an error.
            logPurchaseComplete()


            // Request body: package and reference from the request; receipt JSON, signature and
            // order ID from the store; plus the prefixed token just set.
            val creditPackagePurchase = CreditPackagePurchase(
                allerenPurchase.packageId,
                purchase.originalJson,
                purchase.signature,
                purchase.orderId,
                allerenPurchase.purchaseToken,
                allerenPurchase.referenceId,
            )

            // enqueue returns at once, and the result arrives in one of the two callbacks; each
            // path ends by posting a result.
            val buyCall = apiService.buyCreditPackage(creditPackagePurchase)
            buyCall.enqueue(object : Callback<SingleItemResponse<Account>> {
                override fun onFailure(call: Call<SingleItemResponse<Account>>, t: Throwable) {
                    ErrorLogger.logException(t)
                    postPurchaseResult(PurchaseResult.ERROR)
                }

                override fun onResponse(
                    call: Call<SingleItemResponse<Account>>,
                    rawResponse: Response<SingleItemResponse<Account>>
                ) {
                    val orderResponse = rawResponse.body()
                    Log.d(TAG, "buyCreditPackage called ${orderResponse}")

                    // A missing body, which Retrofit gives for non-2xx responses, also counts as
                    // an error.
                    if (orderResponse == null || orderResponse.isError()) {
                        // On a duplicate answer, or error code 4100304, the store purchase is
                        // still consumed so it stops being owned in the store, although the flow
                        // reports an error.
                        if (orderResponse?.isDuplicatedPurchase() == true || orderResponse?.errorCode == "4100304") {
                            handleConsumablePurchases(listOf(purchase))
                        }
                        // Set before logPurchaseError so the error event carries the server's code
                        // and reason.
                        allerenPurchase.setErrorCode(orderResponse?.errorCode)
                        allerenPurchase.setErrorReason(orderResponse?.reasonCode)
                        logPurchaseError()
                        // Posts the result and ends the flow: code 4100305 reports a pending
                        // transaction, and anything else reports ERROR.
                        handleBillingError(orderResponse?.errorCode)
                        return
                    }

                    // Launched on the IO scope because consuming suspends until the store answers.
                    coroutineScope.launch { syncAccountAfterPurchase(purchase, orderResponse)  }

                }



            })

        }else{
            postPurchaseResult(PurchaseResult.ERROR)
        }
    }

    private suspend fun SyncAccountAfterPurchase(purchase: Purchase, orderResponse: SingleItemResponse<*>) {
        handleConsumablePurchasesSync(listOf(purchase))
        logPurchaseRedeemed()
        postPurchaseResult(PurchaseResult.SUCCESS, orderResponse)
    }

    /**
     * Extends a number, paid either through the store or from the account balance. Only store
     * payments need a Purchase; for account balance it is null, and the receipt fields sent to the
     * server are null too.
     */
    private fun completeExtendNumberPurchase(purchase: Purchase?) {
        val allerenPurchase = pendingPurchase

        if (allerenPurchase is ExtendNumberPackagePurchase) {

            if (allerenPurchase.pos == PaymentMethod.appstore && purchase == null) {
                postPurchaseResult(PurchaseResult.ERROR)
                return
            }

            val paymentMethod = allerenPurchase.pos
            allerenPurchase.setPurchaseToken(
                buildPurchaseToken(
                    purchase,
                    paymentMethod
                )
            )
            logPurchaseComplete()

            // The token is read from the pendingPurchase field, which at this point still holds
            // the same request as allerenPurchase.
            val extendNumberPurchase = ExtendNumberPurchase(
                allerenPurchase.phoneNumber,
                allerenPurchase.referenceId,
                allerenPurchase.packageId,
                purchase?.originalJson,
                purchase?.signature,
                purchase?.orderId,
                pendingPurchase?.purchaseToken
            )

            val buyCall = apiService.extendPhoneNumber(extendNumberPurchase)
            buyCall.enqueue(object : Callback<SingleItemResponse<PhoneNumber>> {
                override fun onFailure(call: Call<SingleItemResponse<PhoneNumber>>, t: Throwable) {
                    ErrorLogger.logException(t)
                    postPurchaseResult(PurchaseResult.ERROR)
                }

                override fun onResponse(
                    call: Call<SingleItemResponse<PhoneNumber>>,
                    rawResponse: Response<SingleItemResponse<PhoneNumber>>
                ) {

                    val orderResponse = rawResponse.body()

                    if (orderResponse == null || orderResponse.isError()) {

                        // Only store payments have anything to consume, and purchase is non-null
                        // for them because a null one already returned ERROR above.
                        if ((orderResponse?.isDuplicatedPurchase() == true || orderResponse?.errorCode == "4100304")
                            && allerenPurchase.pos == PaymentMethod.appstore
                        ) {
                            handleConsumablePurchases(listOf(purchase!!))
                        }
                        allerenPurchase.setErrorCode(orderResponse?.errorCode)
                        allerenPurchase.setErrorReason(orderResponse?.reasonCode)

                        logPurchaseError()
                        handleBillingError(orderResponse?.errorCode)

                        return
                    }


                    // savePurchasedNumber consumes a store purchase, stores the number and posts
                    // SUCCESS.
                    coroutineScope.launch {
                        savePurchasedNumber(
                            allerenPurchase,
                            purchase,
                            orderResponse
                        )
                    }
                }
            })
        } else {
            // A request of any other type is logged as a warning and ends the flow with ERROR.
            ErrorLogger.logException(
                Exception("Extend Package wrong type"),
                ExceptionEventBuilder.Severity.Warning
            )
            postPurchaseResult(PurchaseResult.ERROR)
        }
    }

    private suspend fun SavePurchasedNumber(
        allerenPurchase: AllerenPurchase,
        purchase: Purchase?,
        orderResponse: SingleItemResponse<*>
    ) {
        if (allerenPurchase.pos == PaymentMethod.appstore && purchase != null) {
            handleConsumablePurchasesSync(listOf(purchase))
        } else {
            logPurchaseRedeemed()
        }
        postPurchaseResult(PurchaseResult.SUCCESS, orderResponse)
    }


    /**
     * Buys a new number with the chosen country code and number type, following the same steps as
     * completeExtendNumberPurchase; on success, savePurchasedNumberAndRefresh finishes it.
     */
    private fun completeNewNumberPurchase(purchase: Purchase?) {

        val allerenPurchase = pendingPurchase

        if (allerenPurchase is NewNumberPackagePurchase) {

            if (allerenPurchase.pos == PaymentMethod.appstore && purchase == null) {
                postPurchaseResult(PurchaseResult.ERROR)
                return
            }

            val paymentMethod = allerenPurchase.pos
            allerenPurchase.setPurchaseToken(
                buildPurchaseToken(
                    purchase,
                    paymentMethod
                )
            )

            logPurchaseComplete()


            val newNumberPurchase = NewNumberPurchase(
                allerenPurchase.referenceId,
                allerenPurchase.packageId,
                purchase?.originalJson,
                purchase?.signature,
                purchase?.orderId,
                pendingPurchase?.purchaseToken,
                allerenPurchase.phoneNumber,
                allerenPurchase.countryCode,
                allerenPurchase.numberType
            )

            val buyCall = apiService.buyPhoneNumber(newNumberPurchase)
            buyCall.enqueue(object : Callback<SingleItemResponse<PhoneNumber>> {
                override fun onFailure(call: Call<SingleItemResponse<PhoneNumber>>, t: Throwable) {
                    ErrorLogger.logException(t)
                    postPurchaseResult(PurchaseResult.ERROR)
                }

                override fun onResponse(
                    call: Call<SingleItemResponse<PhoneNumber>>,
                    rawResponse: Response<SingleItemResponse<PhoneNumber>>
                ) {

                    val orderResponse = rawResponse.body()

                    if (orderResponse == null || orderResponse.isError()) {
                        // Same rule as the extension: after a duplicate or 4100304 answer, only a
                        // store payment, whose purchase is non-null here, is consumed.
                        if ((orderResponse?.isDuplicatedPurchase() == true || orderResponse?.errorCode == "4100304") && allerenPurchase.pos == PaymentMethod.appstore) {
                            handleConsumablePurchases(listOf(purchase!!))
                        }
                        allerenPurchase.setErrorCode(orderResponse?.errorCode)
                        allerenPurchase.setErrorReason(orderResponse?.reasonCode)
                        logPurchaseError()
                        handleBillingError(orderResponse?.errorCode)
                        return
                    }


                    coroutineScope.launch {
                        savePurchasedNumberAndRefresh(
                            allerenPurchase,
                            purchase,
                            orderResponse
                        )
                    }
                }
            })

        } else {
            ErrorLogger.logException(
                Exception("Extend Package wrong type"),
                ExceptionEventBuilder.Severity.Warning
            )
            postPurchaseResult(PurchaseResult.ERROR)
        }
    }

    private suspend fun SavePurchasedNumberAndRefresh(
        allerenPurchase: AllerenPurchase,
        purchase: Purchase?,
        orderResponse: SingleItemResponse<*>
    ) {
        if (allerenPurchase.pos == PaymentMethod.appstore && purchase != null) {
            handleConsumablePurchasesSync(listOf(purchase))
        } else {
            logPurchaseRedeemed()
        }
        postPurchaseResult(PurchaseResult.SUCCESS, orderResponse)
    }

    /**
     * Entry point for both payment routes. A null purchase comes from account-balance payments; a
     * store purchase comes from onPurchasesUpdated or refreshPurchases. A store purchase in state
     * 2 ends the flow with ERROR_PENDING_TRANSACTION; otherwise the runtime type of
     * pendingPurchase picks the complete method, so state 1 with a credit request goes to
     * completeCreditPurchase.
     */
    private fun processPurchase(purchase: Purchase?) {

        // Purchase state 2 is a pending transaction
        if (purchase == null || purchase.purchaseState != 2) {

            when (pendingPurchase) {

                is CreditPurchase ->  completeCreditPurchase(purchase)
                is ExtendNumberPackagePurchase -> completeExtendNumberPurchase(purchase)
                is NewNumberPackagePurchase -> completeNewNumberPurchase(purchase)
                is SubscriptionPackagePurchase -> completeSubscriptionPurchase(purchase)
                else -> {
                    // With no request, or a type not listed above, the type name is logged and the
                    // flow ends with ERROR.
                    val message = "Unknown Purchase Type ${pendingPurchase?.typeName}"
                    ErrorLogger.log(message)
                    ErrorLogger.logException(Exception(message))
                    postPurchaseResult(PurchaseResult.ERROR)
                }
            }

        } else {
            // Pending purchase
            logPurchaseError()
            postPurchaseResult(PurchaseResult.ERROR_PENDING_TRANSACTION)
        }
    }


    /**
     * Buys a subscription through the store. On server success the store purchase is acknowledged,
     * the subscription saved and a reminder scheduled, and then subscribeAccountSubscription adds
     * the first line. That call replaces pendingPurchase but reuses purchaseLiveData, so the
     * caller's LiveData receives the line's result.
     */
    private fun completeSubscriptionPurchase(purchase: Purchase?) {

        // A subscription cannot complete without a store purchase; null ends the flow with ERROR.
        if(purchase == null){
            postPurchaseResult(PurchaseResult.ERROR)
            return
        }

        val allerenPurchase = pendingPurchase

        if(allerenPurchase is SubscriptionPackagePurchase){

            val paymentMethod = allerenPurchase.pos

            allerenPurchase.setPurchaseToken(  buildPurchaseToken(purchase, paymentMethod) )

            logPurchaseComplete()

            val subscriptionPurchase = SubscriptionPurchase(
                allerenPurchase.packageId,
                purchase.originalJson,
                purchase.signature,
                purchase.orderId,
                pendingPurchase?.purchaseToken
            )

            val buySubscriptionCall = apiService.buySubscription(subscriptionPurchase)

            buySubscriptionCall.enqueue(object : Callback<SingleItemResponse<AccountSubscription>> {
                override fun onFailure(call: Call<SingleItemResponse<AccountSubscription>>, t: Throwable) {
                    ErrorLogger.logException(t)
                    postPurchaseResult(PurchaseResult.ERROR)
                }

                override fun onResponse(
                    call: Call<SingleItemResponse<AccountSubscription>>,
                    rawResponse: Response<SingleItemResponse<AccountSubscription>>
                ) {

                    val subscriptionResponse = rawResponse.body()

                    if (subscriptionResponse == null || subscriptionResponse.isError()) {
                        // Duplicate or 4100304 answers still acknowledge the store purchase, then
                        // report the error.
                        if (subscriptionResponse?.isDuplicatedPurchase() == true || subscriptionResponse?.errorCode == "4100304") {
                            acknowledgeNonConsumablePurchases(listOf(purchase))
                        }
                        allerenPurchase.setErrorCode(subscriptionResponse?.errorCode)
                        allerenPurchase.setErrorReason(subscriptionResponse?.reasonCode)
                        logPurchaseError()
                        handleBillingError(subscriptionResponse?.errorCode)
                        return
                    }

                    // Acknowledged before anything is saved; the acknowledge runs asynchronously,
                    // and its outcome does not affect the flow.
                    acknowledgeNonConsumablePurchases(listOf(purchase))
                    logPurchaseRedeemed()

                    // The server's data has to be an AccountSubscription; the cast throws
                    // ClassCastException otherwise.
                    val subscription = subscriptionResponse.data as AccountSubscription


                    accountSubscriptionsDbTransaction.save(subscription)
                    // a day's reminder to pick numbers for the plan's free lines (SubscriptionReminderWorker)
                    AllerenApp.instance.subscriptionReminderScheduler.scheduleReminderIfNeeded(subscription)
                    // Carries the number, type and country chosen for the purchase into the line
                    // request.
                    val subscriptionLinePurchase = SubscriptionLinePurchase(
                        subscription,
                        allerenPurchase.phoneNumber,
                        allerenPurchase.numberType,
                        allerenPurchase.countryCode
                    )

                    // save = true makes a network failure of the line request show the buy-number
                    // prompt for this subscription.
                    subscribeAccountSubscription(subscription, subscriptionLinePurchase, true)

                }
            })

        }else{
            ErrorLogger.logException(
                Exception("Subscription Package wrong type"),
                ExceptionEventBuilder.Severity.Warning
            )
            postPurchaseResult(PurchaseResult.ERROR)
        }

    }

    /**
     * Starts a connection when shouldConnect is set and the client is not ready. It is reached
     * from reconnect retries, from reconnectIfNeeded, from a service disconnect, and from the -1
     * responses in isSubscriptionSupported2 and onPurchasesUpdated. The setup result arrives in
     * onBillingSetupFinished.
     */
    @MainThread
    private fun connectToPlayBilling() {
        if (!shouldConnect) return
        connectionState = ConnectionState.CONNECTING
        synchronized(lock) {
            Log.d(TAG, "connectToPlayBillingService")
            // Synchronize on lock to avoid starting a connection while another is pending.
            if (!isBillingClientReady()) {
                // Observers are reset to Unspecified, so a Completed or Unacknowledged from an
                // earlier connection is not shown while the new one is set up.
                coroutineScope.launch { purchaseStateFlow.emit(PurchaseState.Unspecified) }
                playStoreBillingClient.startConnection(this)
            }
        }
    }

    /**
     * Ends a purchase flow. It posts one GooglePlayPurchase to the flow's LiveData with postValue,
     * so it can be called from any thread, then clears the LiveData, the in-progress flag and the
     * pending request. If purchaseLiveData is already null the post is skipped, but the clearing
     * still happens.
     */
    @Synchronized
    private fun postPurchaseResult(purchaseResult: PurchaseResult, dataResponse: Any? = null) {

        when (purchaseResult) {
            PurchaseResult.CANCELLED -> purchaseLiveData?.postValue(GooglePlayPurchase().cancel())
            PurchaseResult.ERROR -> purchaseLiveData?.postValue(GooglePlayPurchase().error(null))
            PurchaseResult.SUCCESS -> {
                purchaseLiveData?.postValue(GooglePlayPurchase().success(dataResponse))
            }

            PurchaseResult.ERROR_PENDING_TRANSACTION ->{
                // Wraps code 4100305 in an error response so observers can tell a pending store
                // transaction from other errors.
                val simpleResponse =  SimpleResponse()
                simpleResponse.setErrorCode("4100305")
                purchaseLiveData?.postValue(GooglePlayPurchase().error(ErrorResponse(simpleResponse)))
            }
        }
        purchaseLiveData = null
        purchaseInProgress = false
        pendingPurchase = null
    }

    /**
     * Queries the subscription purchase history and posts the result.
     *
     * @param purchaseHistoryResult - receives the loading state and the result
     */
    private fun queryPurchaseHistory(purchaseHistoryResult: MutableLiveData<BillingClientPurchaseHistoryResource>) {

        // Observers first see loading. With subscriptions supported, an OK answer with a list
        // posts success, an OK answer with a null list posts nothing further, and any other code
        // posts an error; without support, an error is posted right away.
        purchaseHistoryResult.postValue(BillingClientPurchaseHistoryResource().loading())
        if (isSubscriptionSupported2()) {

            playStoreBillingClient.queryPurchaseHistoryAsync("subs") { billingResult, list ->
                if (billingResult.responseCode == 0) {

                    if (list != null) {
                        Log.d(TAG, "subs $list")
                        coroutineScope.launch(coroutineDispatchersProvider.main) {
                            purchaseHistoryResult.postValue(
                                BillingClientPurchaseHistoryResource().success(list)
                            )
                        }
                    }
                } else {
                    ErrorLogger.logWithTag(
                        TAG,
                        "queryPurchaseHistoryAsync BillingResult responseCode was NOT BillingResponseCode.OK"
                    )
                    coroutineScope.launch(coroutineDispatchersProvider.main) {
                        purchaseHistoryResult.postValue(
                            BillingClientPurchaseHistoryResource().error(ErrorResponse())
                        )
                    }
                }
            }
        } else {
            purchaseHistoryResult.postValue(
                BillingClientPurchaseHistoryResource()
                    .error(ErrorResponse())
            )
        }
    }

    /**
     * Looks up store details for the request's storeId, passing the request's sku value as the
     * product type. It returns null when storeId is missing or the store has no details for it;
     * launchBillingFlow casts a non-null result to SkuDetails.
     */
    private suspend fun getSkuDetails(
        purchase: AllerenPurchase
    ): Any? {

        val storeId = purchase.storeId

        if (storeId != null) {
            val skuType = purchase.sku
            return querySkuDetailsForPurchase(
                skuType, listOf(purchase.storeId)
            )
        }

        ErrorLogger.logException(BillingException("StoreId missing while trying to getSkuDetails"))

        return null
    }

    /**
     * Uses only the first product ID: a cached entry is returned at once; otherwise the store is
     * queried and the cache read again, giving null if the query stored nothing. Runs on
     * Dispatchers.IO, and an empty list throws IndexOutOfBoundsException at skus[0].
     */
    private suspend fun querySkuDetailsForPurchase(
        skuType: String,
        skus: List<String?>
    ) = withContext(Dispatchers.IO) {

        skuDetailsCache[skus[0]]?.let {
            return@withContext it
        }
        queryProductDetails(
        skuType,
            skus,
        )
        skuDetailsCache[skus[0]]
    }

    /**
     * Consumes the given purchases asynchronously.
     *
     * @param skus purchases to consume
     */
    private fun handleConsumablePurchases(skus: List<Purchase>) {
        // Consumes without waiting, which suits the error paths where the flow's result does not
        // depend on the consume; handleConsumablePurchasesSync is the waiting variant.
        Log.d(TAG, "handleConsumablePurchasesAsync called")
        for (sku in skus) {

            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(sku.purchaseToken).build()

            playStoreBillingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                handlePlayConsumeResponse(billingResult, purchaseToken)
            }
        }
    }

    /**
     * Shared by both consume paths: response 0 drops the token from pendingPurchasesByToken, while
     * any other code is logged with its debug message and the token stays in the map.
     */
    private fun handlePlayConsumeResponse(
        billingResult: BillingResult,
        purchaseToken: String
    ) {
        when (billingResult.responseCode) {
            // OK
            0 -> {
                synchronized(pendingPurchasesByToken) { pendingPurchasesByToken.remove(purchaseToken) }
                Log.d(TAG, "Purchase completed")
            }

            else -> {
                val message = "handlePlayConsumeResponse response is ${billingResult.debugMessage}"
                val exception = Exception("Billing Error - ${billingResult.responseCode}")
                ErrorLogger.log(message)
                ErrorLogger.logException(exception)
            }
        }
    }

    /**
     * Consumes one purchase at a time, each call suspending until the store answers, so callers
     * post SUCCESS only after every consume has returned.
     */
    private suspend fun handleConsumablePurchasesSync(skus: List<Purchase>) {
        Log.d(TAG, "handleConsumablePurchasesSync called")
        for (sku in skus) {
            consumePurchase(sku.purchaseToken)
        }
    }

    /**
     * Bridges consumeAsync to a coroutine. It resumes with null whatever the response, so a failed
     * consume is only logged and does not throw; a response that arrives after cancellation is
     * ignored.
     */
    private suspend fun consumePurchase(purchaseToken: String) =
        suspendCancellableCoroutine<Unit?> { continuation ->

            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

            playStoreBillingClient.consumeAsync(params,
                object : ConsumeResponseListener {
                    override fun onConsumeResponse(
                        billingResult: BillingResult,
                        token: String
                    ) {
                        handlePlayConsumeResponse(billingResult, token)
                        continuation.resume(null)
                    }

                })
        }


    /**
     * Asks the server whether the given Play Store purchase has already been processed.
     *
     * @param purchase - we get this from Google
     * @return true if the server call was successful.
     */
    private fun hasPurchaseBeenCompleted(purchase: Purchase): Boolean {

        // Blocking server lookup of the prefixed store token, so it has to run off the main
        // thread; queryPurchasesForTypeAsync runs it on IO. Any 2xx answer counts as completed. An
        // error status, or an exception such as a network failure, returns false, and the purchase
        // is then treated as still pending.
        val purchaseCompletedCall = apiService.getPurchaseType(
            buildPurchaseToken(
                purchase,
                PaymentMethod.appstore
            )
        )

        return try {
            val validationResponseBodyResponse = purchaseCompletedCall.execute()
            Log.e(TAG, "call.execute $validationResponseBodyResponse")
            validationResponseBodyResponse.isSuccessful
        } catch (exception: Exception) {
            Log.e(TAG, "hasPurchaseBeenCompleted $exception")
            Log.e(TAG, "call.execute return false")
            return false
        }
    }

    /**
     * Reads the user's billing info through the current client; onBillingSetupFinished calls it
     * before purchases are refreshed.
     */
    private suspend fun fetchBillingInfo() {
        subscriptionState = userBillingInfoUseCase.getUserBillingInfo(playStoreBillingClient)
    }

    /**
     * Attaches the account ID to the store flow and opens it; the outcome does not come back here
     * but through onPurchasesUpdated.
     */
    private fun initiateStorePurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails
    ) {
            Log.e(TAG, ">> initiateStorePurchaseFlow called ")
            val purchaseParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(accountManager.getAccountId())
                .setSkuDetails(skuDetails)
                .build()

            playStoreBillingClient.launchBillingFlow(activity, purchaseParams)
    }

    /**
     * Public entry point for connecting; it does nothing while CONNECTING or when shouldConnect is
     * false. Otherwise it ends the old client, resets the backoff, builds a fresh client with
     * pending purchases enabled and this repository as listener, and connects it.
     */
    fun reconnectIfNeeded() {
        synchronized(lock) {
            if (connectionState !=  ConnectionState.CONNECTING  && shouldConnect) {
                if (::playStoreBillingClient.isInitialized) {
                    playStoreBillingClient.endConnection()
                }
                connectionState = ConnectionState.CONNECTING

                resetReconnectDelay()
                playStoreBillingClient =  BillingClient.newBuilder(application.applicationContext)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build()
                connectToPlayBilling()
            }
        }
    }

    /**
     * Returns false until reconnectIfNeeded has built a client, instead of throwing on the
     * lateinit.
     */
    fun isBillingClientReady(): Boolean{
        synchronized(lock) {
            return ::playStoreBillingClient.isInitialized && playStoreBillingClient.isReady()
        }
    }


    /**
     * Matches a store purchase to the current request by comparing its first product ID with the
     * request's storeId, so "a" against "a" gives true. With no request it returns false.
     */
    private fun isPurchaseForPendingType(pendingPurchase: Purchase): Boolean {

        val purchaseRequest = this.pendingPurchase ?: return false

        val purchaseSku = pendingPurchase.skus[0]

        return TextUtils.equals(purchaseSku, purchaseRequest.storeId)
    }

    /**
     * Reconciles owned purchases after connecting, and is skipped while a purchase flow runs or
     * the client is not ready. With a pending request, every owned purchase goes to
     * processPurchase. Otherwise each purchase is checked with the server, and the state flow
     * becomes Completed or Unacknowledged.
     */
    suspend fun refreshPurchases() {

        if (!playStoreBillingClient.isReady() || purchaseInProgress) return

        Log.d(TAG, "Refreshing purchases.")
        // Query one-time purchases first, then subscriptions when the device supports them.

        val inappPurchaseResult = playStoreBillingClient.queryPurchases("inapp")

        // A failed query leaves the set empty and is only logged, so the rest of the refresh works
        // with no in-app purchases.
        val inappPurchases: MutableSet<Purchase> =
            HashSet()

        if (inappPurchaseResult.billingResult.responseCode !=
            0
        ) {
            Log.e(TAG, "Problem getting purchases: " + inappPurchaseResult.billingResult.debugMessage)
        } else {
            inappPurchases.addAll(inappPurchaseResult.purchasesList)
        }


        Log.d(TAG, "queryPurchasesAsync INAPP results: " + inappPurchaseResult.purchasesList.size)
        var subscriptionPurchases = mutableSetOf<Purchase>()

        // Subscriptions are read only when supported; on a -1 response that check starts a
        // reconnect, and the set stays empty.
        if (isSubscriptionSupported2()) {

            subscriptionPurchases = HashSet<Purchase>()
            val subscriptionResult = playStoreBillingClient.queryPurchases("subs")
            if (subscriptionResult.billingResult.responseCode !=
                0
            ) {
                Log.e(TAG, "Problem getting subscriptions: " + subscriptionResult.billingResult.debugMessage)
            } else {
                subscriptionPurchases.addAll(subscriptionResult.purchasesList)
                Log.d(
                    TAG,
                    "queryPurchasesAsync SUBS results: " + subscriptionResult.purchasesList.size
                )
            }
        }

        // With a request pending, purchases go straight to processPurchase, and the state flow is
        // not updated.
        if (this.pendingPurchase != null) {
            for (purchase in inappPurchases) {
                processPurchase(purchase)
            }
            for (purchase in subscriptionPurchases) {
                processPurchase(purchase)
            }
            Log.d(TAG, "Refreshing purchases finished.")
            return
        }

        // Checks in-app purchases first and subscriptions second, each under the mutex; an empty
        // set returns false.
        val inAppPurchaseResult = queryPurchasesForTypeAsync(
            inappPurchases,
            "inapp",
        )


        val subscriptionState = queryPurchasesForTypeAsync(
            subscriptionPurchases,
            "subs",
        )
        // Completed only when neither type left a purchase that the server has not recorded.
        if (!inAppPurchaseResult && !subscriptionState) {
            Log.d(TAG, "Purchase PendingState " + " Completed")
            purchaseStateFlow.emit(PurchaseState.Completed)
        } else {
            purchaseStateFlow.emit(PurchaseState.Unacknowledged)
        }
        Log.d(TAG, "Refreshing purchases finished.")
    }


    /**
     * Asks the server, for each purchase, whether its token is recorded. Unrecorded purchases set
     * the result to true and are kept in pendingPurchasesByToken, recorded in-app purchases are
     * consumed now, and recorded subscriptions are left alone here. The mutex stops overlapping
     * refreshes from checking and consuming the same purchases at once, and finally releases it on
     * error or cancellation.
     */
    private suspend fun queryPurchasesForTypeAsync(
        purchases: MutableSet<Purchase>,
        skuType: String
    ): Boolean {

        mutex.lock()
        try {
            var subscriptionPending = false
            // Switched to the IO dispatcher because hasPurchaseBeenCompleted blocks on the
            // network.
            withContext(CoroutineScope(coroutineDispatchersProvider.io).coroutineContext) {
                for (purchase in purchases) {
                    if (!hasPurchaseBeenCompleted(purchase)) {
                        subscriptionPending = true
                        // kept by token, as filterPurchases keeps it: the next request for its product, which the
                        // store answers ITEM_ALREADY_OWNED, completes it (onPurchasesUpdated) instead of paying again
                        synchronized(pendingPurchasesByToken) { pendingPurchasesByToken[purchase.purchaseToken] = purchase }
                    } else if (skuType == "inapp") {
                        handleConsumablePurchasesSync(listOf(purchase))
                    }
                }
            }
            return subscriptionPending
        } finally {
            mutex.unlock()
        }
    }


    /**
     * Suspends until querySkuDetailsAsync answers and caches the first returned entry under the
     * first requested ID. The response code is not checked, so a failed query caches nothing.
     */
    private suspend fun queryProductDetails(skuType: String, skuList: List<String?>) = suspendCoroutine<Unit?> { continuation ->

        val productDetailParams = SkuDetailsParams.newBuilder()
        if (skuList == null || skuList.isEmpty()) continuation.resume(null)
        productDetailParams.setType(skuType)
        productDetailParams.setSkusList(skuList)
        val skuDetailsParams = productDetailParams.build()

        playStoreBillingClient.querySkuDetailsAsync(skuDetailsParams) { _, skuDetailsList ->
            // Only one SKU is requested at a time, so the first result belongs to it.
            skuDetailsList?.firstOrNull()?.let { skuDetailsCache[skuList.first()] = it }
            continuation.resume(null)
        }

    }

    /**
     * Cancels a queued retry and ends the client, but only while CONNECTING; in any other state it
     * does nothing.
     */
    @MainThread
    fun disconnectIfConnecting() {

        if (connectionState != ConnectionState.CONNECTING) return
        handler.removeCallbacks(reconnectRunnable)

        playStoreBillingClient.endConnection()

        connectionState = ConnectionState.DISCONNECTED
    }

    /**
     * Adds a number line to an account subscription on the server. It reuses the flow's LiveData
     * when one exists, so a line added right after buying a subscription reports to the buyer's
     * LiveData, and it makes the line request the pending one. save matters only on network
     * failure, where it shows the buy-number prompt.
     */
    fun subscribeAccountSubscription(
        accountSubscription: AccountSubscription,
        subscriptionLinePurchase: SubscriptionLinePurchase,
        save: Boolean
    ): LiveData<GooglePlayPurchase>? {

        if (purchaseLiveData == null) {
            purchaseLiveData = MutableLiveData()
        }
        pendingPurchase = subscriptionLinePurchase

        val subscriptionLine = SubscriptionLine(
            subscriptionLinePurchase.phoneNumber,
            subscriptionLinePurchase.countryCode
        )
        val id = accountSubscription.id

        val phoneCall = apiService.addSubscription(id, subscriptionLine)
        phoneCall.enqueue(object : Callback<SingleItemResponse<PhoneNumber>> {
            override fun onFailure(call: Call<SingleItemResponse<PhoneNumber>>, t: Throwable) {

                if (save) {
                    notificationGenerator.showBuyNumberPrompt(accountSubscription)
                }

                ErrorLogger.logException(t)
                postPurchaseResult(PurchaseResult.ERROR)
            }

            override fun onResponse(
                call: Call<SingleItemResponse<PhoneNumber>>,
                rawResponse: Response<SingleItemResponse<PhoneNumber>>
            ) {
                val orderResponse = rawResponse.body()

                // A missing body or a server error ends the flow with ERROR, without the prompt.
                if (orderResponse == null || orderResponse.isError()) {
                    postPurchaseResult(PurchaseResult.ERROR)
                    return
                }

                // On success the number is stored and SUCCESS posted; passing isLifetime as false
                // skips the remaining-lines reminder in saveSubscribedNumber.
                coroutineScope.launch {
                    // the plan's reminder to pick its free lines comes a day after it began (SubscriptionReminderWorker), not now
                    saveSubscribedNumber(
                        orderResponse,
                        accountSubscription,
                        false
                    )
                }
            }
        })

        // Returns the LiveData at once; the result arrives later from the callbacks.
        return purchaseLiveData
    }

    private fun SaveSubscribedNumber(
        orderResponse: SingleItemResponse<*>,
        save: Boolean,
        subscription: AccountSubscription
    ) {
        postPurchaseResult(PurchaseResult.SUCCESS, orderResponse)
        if (save) {
            notificationGenerator.showBuyNumberPrompt(subscription)
        }
    }

    /**
     * Clears the current flow's state and closes the connection without posting a result. A ready
     * client is ended directly; otherwise disconnectIfConnecting handles a pending attempt, and
     * the catch covers the case where no client was ever built. shouldConnect is left as it is.
     */
    fun endDataSourceConnections() {
        purchaseInProgress = false
        pendingPurchase = null
        try {
            if (isBillingClientReady()) {
                playStoreBillingClient.endConnection()
                connectionState = ConnectionState.DISCONNECTED
            } else {
                disconnectIfConnecting()
            }
        } catch (ignored: UninitializedPropertyAccessException) {
        }
        Log.d(TAG, "endDataSourceConnections")
    }

    fun getPurchaseState(): StateFlow<PurchaseState> {return purchaseStateFlow}
    fun getRestoreLiveData(): MutableLiveData<BillingClientPurchaseHistoryResource>{return restoreLiveData}
    fun getSubscriptionState(): UserBillingInfo = subscriptionState
    /**
     * Besides answering, a -1 response starts a reconnect, so the caller gets false for this
     * attempt, and the next successful setup refreshes again; other non-zero codes are logged as
     * warnings.
     */
    private fun isSubscriptionSupported2(): Boolean {

        val billingResult = playStoreBillingClient.isFeatureSupported(
            "subscriptions"
        )
        // 0: OK, -1: service disconnected
        return when (billingResult.responseCode) {
            0 -> true
            -1 -> {
                connectToPlayBilling()
                false
            }

            else -> {
                Log.w(
                    TAG,
                    "isSubscriptionSupported() error: " + billingResult.debugMessage
                )
                false
            }
        }
    }

    /**
     * No connection is started or ended here; reconnectIfNeeded and connectToPlayBilling read the
     * flag and act only when it is true.
     */
    fun setShouldConnect(value: Boolean) {
        this.shouldConnect = value
    }

    /**
     * Starts a purchase and returns the LiveData that will carry its result, which first holds
     * loading. When another flow runs or the client is not ready, it returns a new LiveData
     * already holding a generic error and leaves the state untouched. It is synchronized with
     * postPurchaseResult, so a flow cannot start while another flow's result is being cleared.
     */
    @Synchronized
    fun launchBillingFlow(
        activity: Activity,
        allerenPurchase: AllerenPurchase
    ): LiveData<GooglePlayPurchase>? {

        Log.d(TAG, "launchBillingFlow called")

        if (!purchaseInProgress && isBillingClientReady()) {
            purchaseLiveData = MutableLiveData()
            purchaseLiveData?.postValue(GooglePlayPurchase().loading())
            purchaseInProgress = true
            pendingPurchase = allerenPurchase
            // Logged after pendingPurchase is set, because the helper reads that field.
            logPurchaseStart()
            when (pendingPurchase?.pos) {

                PaymentMethod.appstore -> {
                    // Store payments look up SkuDetails first: the main-dispatcher coroutine
                    // suspends while the lookup runs on IO, then opens the store flow from the
                    // main thread.
                    coroutineScope.launch(coroutineDispatchersProvider.main) {
                        val skuDetails = getSkuDetails(pendingPurchase!!)

                        // Without details the store flow cannot be opened, so the flow ends with
                        // ERROR, and the log gets a reason.
                        if(skuDetails == null){
                            pendingPurchase?.setErrorReason("Did not retrieve purchase info from google")
                            Log.e(TAG, "Did not retrieve purchase info from google")
                            logPurchaseError()
                            postPurchaseResult(PurchaseResult.ERROR)
                        }else{
                            AllerenApp.markExternalActivityLaunch()
                            initiateStorePurchaseFlow(activity, skuDetails as SkuDetails)
                        }
                    }
                }

                // Account-balance payments skip the store: processPurchase(null) goes straight to
                // the server request for the pending type, and a JSONException thrown there ends
                // the flow with ERROR.
                PaymentMethod.accountbalance -> try {
                    processPurchase(null)
                } catch (e: JSONException) {
                    pendingPurchase?.setErrorReason(e.message)
                    logPurchaseError()
                    postPurchaseResult(PurchaseResult.ERROR)
                }

                else -> postPurchaseResult(PurchaseResult.ERROR)
            }
        } else {
            val response = ErrorResponse()
            response.setMessage(activity.getString(R.string.message_error_generic))

            return MutableLiveData(
                GooglePlayPurchase().error(
                    response
                )
            )
        }

        return purchaseLiveData
    }

    /**
     * Called on a successful setup and in reconnectIfNeeded, so the next failure waits 1 s again.
     */
    @MainThread
    private fun resetReconnectDelay() {
        retryDelayMs = 1_000L
    }

    /**
     * Posts loading, sends the store's subscriptions to the server with a blocking call, and posts
     * success only when the call returns 2xx and the body reports success. Because it blocks, it
     * runs on the network executor; an IOException, such as a network failure, is reported as
     * SUBSCRIPTION_RESTORATION_FAILED.
     */
    private fun restoreSubscriptions(
        subscriptions: List<PurchasedSubscription>,
        restoreResource: MutableLiveData<AccountRestoreResource>
    ) {
        try {

            val restoreCall = apiService.restoreSubscription(subscriptions)
            restoreResource.postValue(AccountRestoreResource().markLoading())
            val restoreResponse = restoreCall.execute()
            if (restoreResponse.isSuccessful) {

                val subscriptionResponse =
                    restoreResponse.body()

                if (subscriptionResponse != null && subscriptionResponse.isSuccess()) {
                    restoreResource.postValue(AccountRestoreResource().markSuccess())
                } else {
                    restoreResource.postValue(
                        AccountRestoreResource().markError(
                            HTTPHelper.getErrorResponse(restoreResponse.errorBody()),
                            AccountRestoreErrorState.SUBSCRIPTION_RESTORATION_FAILED
                        )
                    )
                }

            } else {
                ErrorLogger.logException(
                    Exception("restoreSubscriptions: SUBSCRIPTION_RESTORATION_FAILED"),
                    ExceptionEventBuilder.Severity.Info
                )
                restoreResource.postValue(
                    AccountRestoreResource().markError(
                        ErrorResponse(),
                        AccountRestoreErrorState.SUBSCRIPTION_RESTORATION_FAILED
                    )
                )
            }

        } catch (e: IOException) {
            e.printStackTrace()
            restoreResource.postValue(
                AccountRestoreResource().markError(
                    ErrorResponse(),
                    AccountRestoreErrorState.SUBSCRIPTION_RESTORATION_FAILED
                )
            )
        }
    }

    /**
     * Lists the owned subscriptions with their first product ID and the GOOGLE-prefixed token. Any
     * non-OK response is logged and yields an empty list, which restoreAccountSubscriptions
     * reports as NO_PURCHASES_FOUND.
     */
    private suspend fun loadSubscriptions(): List<PurchasedSubscription> {
        val subscriptionResult = playStoreBillingClient.queryPurchases("subs")
        val billingResult = subscriptionResult.billingResult
        if (billingResult.responseCode == 0) {
            return subscriptionResult.purchasesList.map { purchase ->
                PurchasedSubscription(
                    purchase.signature,
                    purchase.skus[0],
                    buildGooglePurchaseToken(purchase.purchaseToken),
                    purchase.orderId
                )
            }
        }
        Log.d(TAG, "problem, subs query response code is: " + billingResult.responseCode)
        val message = "loadSubscriptions debugMessage: " + billingResult.debugMessage + " Response code: " + billingResult.responseCode
        ErrorLogger.logException(Exception(message), ExceptionEventBuilder.Severity.Info)
        return emptyList()
    }

    /**
     * Sends the subscriptions found in the Play Store to the server to restore them on the account.
     */
    fun restoreAccountSubscriptions(
    ): LiveData<AccountRestoreResource> {

        // Returns at once; the coroutine reads the store's subscriptions and hands a non-empty
        // list to the network executor, because restoreSubscriptions blocks.
        val restoreResourceLiveData =
            MutableLiveData<AccountRestoreResource>()
        coroutineScope.launch {
            val subscriptions = loadSubscriptions()
            if (subscriptions.isNotEmpty()) {
                appExecutors.networkIO().execute {
                    restoreSubscriptions(subscriptions, restoreResourceLiveData)
                }
            } else {
                ErrorLogger.logException(
                    Exception("restoreAccountSubscriptions: NO_PURCHASES_FOUND"),
                    ExceptionEventBuilder.Severity.Info
                )
                val restoreResource = AccountRestoreResource()
                restoreResource.markError(ErrorResponse(), AccountRestoreErrorState.NO_PURCHASES_FOUND)
                restoreResourceLiveData.postValue(restoreResource)
            }
        }
        return restoreResourceLiveData
    }


    /**
     * Reconnects immediately, without the backoff delay; the backoff applies only when setup
     * itself fails.
     */
    @MainThread
    override fun onBillingServiceDisconnected() {
        synchronized(lock) {
            Log.d(TAG, "onBillingServiceDisconnected")
            connectionState = ConnectionState.DISCONNECTED
            connectToPlayBilling()
        }
    }


    /**
     * On response 0 it marks CONNECTED, resets the backoff and, in one main-dispatcher coroutine,
     * loads billing info, reconciles owned purchases and reloads the purchase history, in that
     * order. Any other code is logged, marks DISCONNECTED and schedules a retry, which sets
     * CONNECTING again.
     */
    @MainThread
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        synchronized(lock) {
            when (billingResult.responseCode) {
                // OK
                0 -> {

                    Log.d(TAG, "onBillingSetupFinished successfully")
                    connectionState = ConnectionState.CONNECTED
                    resetReconnectDelay()

                    coroutineScope.launch(coroutineDispatchersProvider.main) {
                        fetchBillingInfo()
                        refreshPurchases()
                        queryPurchaseHistory(restoreLiveData)
                    }
                }

                else -> {
                    Log.d(TAG, billingResult.debugMessage)
                    ErrorLogger.logException(
                        Exception("Billing debugMessage: "+ billingResult.debugMessage +" Response code: "+ billingResult.responseCode),
                        ExceptionEventBuilder.Severity.Info
                    )
                    connectionState = ConnectionState.DISCONNECTED
                    scheduleReconnect()
                }
            }
        }
    }

    /**
     * Maps the server's error code to the posted result: 4100305 becomes
     * ERROR_PENDING_TRANSACTION, and any other code or null becomes ERROR.
     */
    private fun handleBillingError(errorCode: String?) {
        if(errorCode == "4100305"){
            postPurchaseResult(PurchaseResult.ERROR_PENDING_TRANSACTION)
        }else{
            postPurchaseResult(PurchaseResult.ERROR)
        }
    }


    /**
     * Every delivered purchase is first stored by token, so the ITEM_ALREADY_OWNED case and later
     * callbacks can find it. On OK, only purchases whose first product ID matches the current
     * request are processed; when none matches, nothing is posted here and the flow stays in
     * progress.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (purchases != null) {
            synchronized(pendingPurchasesByToken) {
                for (p in purchases) {
                    pendingPurchasesByToken[p.purchaseToken] = p
                }
            }
        }
        when (billingResult.responseCode) {
            // OK
            0 -> purchases?.forEach { purchase ->
                if (isPurchaseForPendingType(purchase)) {
                    processPurchase(purchase)
                }
            }

            // USER_CANCELED
            1 -> {
                logPurchaseAbandoned()
                postPurchaseResult(PurchaseResult.CANCELLED)
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                // The store reports the product as already owned, so the purchase is looked up
                // among the stored tokens, which refreshPurchases may have filled. Each one
                // matching the request is processed; with no match, the flow ends with ERROR.
                var handled = false
                for (purchase in pendingPurchasesByToken.values) {
                    if (isPurchaseForPendingType(purchase)) {
                        processPurchase(purchase)
                        handled = true
                    }
                }
                if (!handled) {
                    postPurchaseResult(PurchaseResult.ERROR)
                }
            }

            // SERVICE_DISCONNECTED
            -1 -> {
                // Ends the flow with ERROR before reconnecting, so the caller is not left waiting
                // on the lost connection.
                postPurchaseResult(PurchaseResult.ERROR)
                connectToPlayBilling()
            }

            else -> {
                // Any other code ends the flow with ERROR and logs the store's message.
                postPurchaseResult(PurchaseResult.ERROR)
                Log.i(
                    TAG,
                    billingResult.debugMessage
                )
            }
        }
    }

    private inner class SkuDetailsListener(
        private val continuation: Continuation<List<SkuDetails>?>
    ) : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(
            billingResult: BillingResult,
            skuDetailsList: MutableList<SkuDetails>?
        ) {
            if (billingResult.responseCode != 0) {
                Log.e("BillingRepository", billingResult.debugMessage)
                val exception = SkuDetailsException(
                    "querySkuDetailsAsync: " + billingResult.debugMessage +
                        " Response code: " + billingResult.responseCode
                )
                ErrorLogger.logException(exception, ExceptionEventBuilder.Severity.Info)
                continuation.resumeWith(Result.success(null))
                return
            }

            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                for (skuDetails in skuDetailsList) {
                    skuDetailsCache[skuDetails.sku] = skuDetails
                }
            }

            continuation.resumeWith(Result.success(skuDetailsList))
        }
    }

    /**
     * Stores the number returned for a subscription line, keeping the local per-number settings of
     * an existing copy. With isLifetime set and more lines left, a reminder is shown:
     * remainingLines 3 gives 3 - 1 = 2 > 0 and shows it, while remainingLines 1 gives 0 and does
     * not. SUCCESS is then posted with the number.
     */
    private suspend fun saveSubscribedNumber(
        handlerResponse: SingleItemResponse<*>,
        accountSubscription: AccountSubscription,
        isLifetime: Boolean
    ) {
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDBTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDBTransaction.save(payload, true)
        } else {
            // The local copy's tones and vibrate flags replace the server's values before saving,
            // so the save keeps the settings held locally.
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDBTransaction.save(payload, true)
        }

        if (isLifetime && accountSubscription.remainingLines - 1L > 0L) {
            notificationGenerator.showBuyNumberReminder(accountSubscription)
        }

        postPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    /**
     * Waits for the consume before posting, then copies the returned Account's fields into the
     * local account and posts SUCCESS without data.
     */
    private suspend fun syncAccountAfterPurchase(
        purchase: Purchase,
        handlerResponse: SingleItemResponse<*>
    ) {
        handleConsumablePurchasesSync(listOf(purchase))
        logPurchaseRedeemed()
        accountManager.syncAccountFields(handlerResponse.data as Account)
        postPurchaseResult(PurchaseResult.SUCCESS)
    }

    /**
     * Finishes a number extension. It consumes a store payment (non-null here, because a null one
     * was rejected earlier), logs the redemption, stores the number with the same settings
     * carry-over as saveSubscribedNumber, requests a sync and posts SUCCESS with the number.
     */
    private suspend fun savePurchasedNumber(
        purchaseSource: AllerenPurchase,
        purchase: Purchase?,
        handlerResponse: SingleItemResponse<*>
    ) {
        if (purchaseSource.pos == PaymentMethod.appstore) {
            handleConsumablePurchasesSync(listOf(purchase!!))
        }

        logPurchaseRedeemed()
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDBTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDBTransaction.save(payload, true)
        } else {
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDBTransaction.save(payload, true)
        }

        // an extension paid from the account's balance changed the account: the sync reads it again
        syncManager.requestSync(false, false)
        postPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    /**
     * Finishes a new number purchase with the same steps as savePurchasedNumber: a consume for
     * store payments, the settings carry-over, a sync request, then SUCCESS with the number.
     */
    private suspend fun savePurchasedNumberAndRefresh(
        purchasePlan: AllerenPurchase,
        purchase: Purchase?,
        handlerResponse: SingleItemResponse<*>
    ) {
        if (purchasePlan.pos == PaymentMethod.appstore) {
            handleConsumablePurchasesSync(listOf(purchase!!))
        }

        logPurchaseRedeemed()
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDBTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDBTransaction.save(payload, true)
        } else {
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDBTransaction.save(payload, true)
        }

        syncManager.requestSync(false, false)
        postPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    private suspend fun purchaseHistorySuccess(
        purchaseHistory: MutableLiveData<BillingClientPurchaseHistoryResource>,
        purchases: List<PurchaseHistoryRecord>
    ) {
        purchaseHistory.value = BillingClientPurchaseHistoryResource().success(purchases)
    }

    private suspend fun purchaseHistoryError(purchaseHistory: MutableLiveData<BillingClientPurchaseHistoryResource>) {
        purchaseHistory.value = BillingClientPurchaseHistoryResource().error(ErrorResponse())
    }

    private suspend fun filterPurchases(
        purchases: Set<Purchase>,
        skuType: String,
        hasPendingPurchases: Ref.BooleanRef
    ): Boolean {
        val completedPurchases = HashSet<Purchase>(purchases.size)
        for (purchase in purchases) {
            // 1 = purchased, 2 = pending
            when (purchase.purchaseState) {
                1 -> {
                    querySkuDetailsForPurchase(skuType, purchase.skus)
                    if (!purchase.isAcknowledged) {
                        if (hasPurchaseBeenCompleted(purchase)) {
                            completedPurchases += purchase
                        } else {
                            hasPendingPurchases.element = true
                            synchronized(pendingPurchasesByToken) {
                                pendingPurchasesByToken[purchase.purchaseToken] = purchase
                            }
                        }
                    }
                }
                2 -> {
                    android.util.Log.d(
                        "BillingRepository",
                        "Received a pending purchase of SKU: ${purchase.skus}"
                    )
                    logPurchaseError()
                    postPurchaseResult(PurchaseResult.ERROR_PENDING_TRANSACTION)
                }
            }
        }

        val inAppPurchases = ArrayList<Purchase>()
        for (purchase in completedPurchases) {
            val skuDetails = querySkuDetailsForPurchase(skuType, purchase.skus)
            if (skuDetails?.type == "inapp") {
                inAppPurchases += purchase
            }
        }

        val subscriptionPurchases = ArrayList<Purchase>()
        for (purchase in completedPurchases) {
            val skuDetails = querySkuDetailsForPurchase(skuType, purchase.skus)
            val type = skuDetails?.type
            if (type == "subs" && !purchase.isAcknowledged) {
                subscriptionPurchases += purchase
            }
        }
        handleConsumablePurchasesSync(inAppPurchases)
        acknowledgeNonConsumablePurchases(subscriptionPurchases)

        return hasPendingPurchases.element
    }
}
