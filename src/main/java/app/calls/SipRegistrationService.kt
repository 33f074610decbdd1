/*
 * Keeps one SIP account registered in the softphone library, using credentials fetched from the
 * backend for this device's id. register() marks the state Ongoing and starts an IO job. That job
 * fetches credentials, turns them into an "account" XML and saves it through Instance.Registration
 * on the main dispatcher. The state becomes Registered only when markRegistered is called with the
 * account name. A null fetch goes through handleRegistrationFailure, which clears the local
 * accounts and asks the backend to delete the credentials. unregister and synchronousUnregister do
 * the same teardown, one in the background and one blocking.
 */
package app.calls

import android.os.Handler
import android.util.Log

import app.analytics.ErrorLogger

import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.entities.DeviceIdPayload
import com.alleren.base.repository.http.entities.SipAccountCredentials

import cz.dorvezo.ali.Xml
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.account.AccountXml
import cz.dorvezo.libsoftphone.mergeable.MergeableNodeAttributes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import dispatchers.DispatchersProvider

import text.StringUtils

import okhttp3.ResponseBody

import network.NetworkChecker

class SipRegistrationService(
    val baseApiManager: BaseApiManager,
    val dispatchersProvider: DispatchersProvider,
    private val accountsDBTransaction: AccountsDBTransaction,
    private val accountManager: AccountManager,
    private val numbersDBTransaction: NumbersDBTransaction,
    ) {


    /**
     * Moves between None, Ongoing and Registered only through markOngoing, markRegistered and the
     * two clear methods; register reads it to skip duplicate attempts.
     */
    var state: RegistrationState2 = RegistrationState2.None
        private set

    /**
     * Has its own Job, so registrationJob and the blocking HTTP fetch run on the IO dispatcher and
     * can be cancelled apart from the callers.
     */
    private val ioScope = CoroutineScope(dispatchersProvider.io() + Job())

    /**
     * Softphone library account edits (delete and save) are posted here, on the main dispatcher.
     */
    private val mainScope = CoroutineScope(dispatchersProvider.main())




    /**
     * Set only by markRegistered and reset to null by both clear methods; while it is null,
     * buildLocalXml gives null, so userCallerId is null and setUserCallerId returns false.
     */
    var accountName: String? = null
        private set

    val isRegistered: Boolean
        get() = state == RegistrationState2.Registered

    val userCallerId: String?
        get() = buildLocalXml()?.getChildValue("userCallerId")

    /**
     * Only register synchronizes on this; the other methods change state without it.
     */
    private val lock: Any = Object()


    private var registrationJob: Job? = null

    /**
     * Holds the result of the latest fetch, or null when that fetch failed; only register writes
     * it.
     */
    private var credentials: SipAccountCredentials? = null

    private fun isRegisteredOrOngoing(): Boolean =
        state == RegistrationState2.Registered || state == RegistrationState2.Ongoing

    /**
     * The library accounts are deleted later, in a coroutine on the main scope, while the fields
     * below are reset at once, so state is None before the deletion has run.
     */
    private fun clearRegistration() {
        Log.d("acromig", "clearRegistration deleting local xml...")

        mainScope.launch {
            val accNames = Instance.Registration.getAccounts()
            accNames.forEach { name ->
                Instance.Registration.deleteAccount(name)
            }
            Log.d("acromig", "clearRegistration cleared local xml!")
        }

        accountName = null
        handler.removeCallbacks(removeRunnable)
        state = RegistrationState2.None
    }

    /**
     * Gives null in four cases: no active twilio number, no connectivity, a non-successful HTTP
     * response, or any exception from the call. The deviceId is sent as is, even when null.
     */
    private suspend fun fetchCredentials(): SipAccountCredentials? = withContext(ioScope.coroutineContext) {
        if (!numbersDBTransaction.findByTypeActive(PhoneNumber.Type.twilio).isNullOrEmpty() ) {
            val deviceId = accountManager.account?.deviceId
            Log.d("acromig", "Doing a clean registration with deviceId: $deviceId")
            if (!NetworkChecker.isConnected()) {
                Log.d("acromig", "fetchSipAccountCredentials no internet connectivity")
                return@withContext null
            }
            try {
                val result =
                    baseApiManager.baseApiService.getSipRegistrationCredentials(DeviceIdPayload(deviceId)).execute()

                if (result.isSuccessful) {
                    result.body()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Clones the library's account XML, so edits such as a new caller id change nothing there
     * until they are saved explicitly.
     */
    private fun buildLocalXml(): Xml? =
        accountName?.let { accountName ->
            Instance.Registration.getAccount(accountName)?.xml?.clone()
        }

    private val handler = Handler()
    /**
     * Calls register(); both clear methods and markRegistered remove it from the handler's queue,
     * so a pending one cannot start another registration.
     */
    private val removeRunnable = Runnable {
        register()
    }

    /**
     * Saving the XML here does not change state; it stays Ongoing until markRegistered is called.
     * The deviceId returned by the backend is first stored on the local account and saved.
     */
    private fun writeCredentials(credentials: SipAccountCredentials?, callerId: String?) {
        Log.d("acromig", "credentials: ${credentials != null}")
        if (credentials == null) {
            handleRegistrationFailure()
            return
        }

        mainScope.launch {
            Log.d(
                "DorvezoClient",
                "acro client got sip account credentials deviceId: ${credentials.deviceId} ${credentials.sipRegistrationCredentials.username}"
            )
            accountManager.account?.let { account ->
                account.deviceId = credentials.deviceId
                accountsDBTransaction.save(account, false)
            }
            credentials.sipRegistrationCredentials.host

            val sipAccountXml = Xml("account").also { xml ->
                xml.setAttribute("id", "sip")

                xml.setChildValue("username", credentials.sipRegistrationCredentials.username)
                xml.setChildValue("password", credentials.sipRegistrationCredentials.password)
                val port = credentials.sipRegistrationCredentials.port
                // The port is appended only when it is not -1: host "h" with port 5060 gives
                // "h:5060", and port -1 gives just "h".
                xml.setChildValue(
                    "host",
                    credentials.sipRegistrationCredentials.host + if (port == -1) "" else ":$port"
                )
                xml.setChildValue(
                    "transport",
                    credentials.sipRegistrationCredentials.transport
                )

                // The SDES values are written only when present, and the caller id method falls
                // back to "ppi" when the backend sends none.
                credentials.sdesOutgoing?.let { xml.setChildValue("sdesOutgoing", it) }
                credentials.sdesIncoming?.let { xml.setChildValue("sdesIncoming", it) }
                xml.setChildValue("userCallerIdMethod", credentials.userCallerIdMethod ?: "ppi")
                xml.setChildValue("sipisMustUnregister", "1")
                xml.setChildValue("ptime3G", "20")

                // STUN is written as "host:port" together with its login, and only when a host was
                // given; TURN below follows the same rule.
                if (credentials.stunCredentials.host.isNotEmpty()) {
                    xml.setChildValue(
                        "STUN",
                        "${credentials.stunCredentials.host}:${credentials.stunCredentials.port}"
                    )
                    xml.setChildValue("STUNUsername", credentials.stunCredentials.username)
                    xml.setChildValue("STUNPassword", credentials.stunCredentials.password)
                }

                if (credentials.turnCredentials.host.isNotEmpty()) {
                    xml.setChildValue(
                        "TURN",
                        "${credentials.turnCredentials.host}:${credentials.turnCredentials.port}"
                    )
                    xml.setChildValue("TURNUsername", credentials.turnCredentials.username)
                    xml.setChildValue("TURNPassword", credentials.turnCredentials.password)
                }

                // The SIPIS children are written only when useSipis is set; the prefix length is
                // stored as text.
                if (credentials.useSipis) {
                    xml.setChildValue("sipisHost", credentials.sipisCredentials.host)
                    xml.setChildValue("sipisRegServer", credentials.sipisCredentials.registrationServer)
                    xml.setChildValue(
                        "sipisHostPrefixLength", credentials.sipisCredentials.hostPrefixLength.toString()
                    )
                }

                // An empty codec order leaves that child out of the XML.
                if (credentials.codecOrder.isNotEmpty()) {
                    xml.setChildValue("codecOrder", credentials.codecOrder)
                }
                if (credentials.codecOrder3G.isNotEmpty()) {
                    xml.setChildValue("codecOrder3G", credentials.codecOrder3G)
                }
                if (credentials.codecOrderWebrtc.isNotEmpty()) {
                    xml.setChildValue("codecOrderWebrtc", credentials.codecOrderWebrtc)
                }

                // Comes from register's callerId argument; when it is null, no userCallerId child
                // is written.
                callerId?.let { xml.setChildValue("userCallerId", it) }
            }

            Log.d("DorvezoClient", "acroclient testing nonnull delegate expires/ttl ${credentials.ttl} some port: ${credentials.sipRegistrationCredentials.port}")
            Instance.Registration.saveAccount(AccountXml(sipAccountXml, MergeableNodeAttributes.gui()))
        }
    }

    /**
     * The recorded error tells apart a logged-out user from a failure with or without
     * connectivity. unregister then clears again and asks the backend to delete this device's
     * credentials.
     */
    fun handleRegistrationFailure() {
        clearRegistration()
        if (accountManager.account != null) {
            ErrorLogger.log("acromig", "Error in registration. Scheduling a registration with backoff")
            if (NetworkChecker.isConnected()) {
                ErrorLogger.record(Exception("SIP registration failed"))
            } else {
                ErrorLogger.record(Exception("SIP registration failed - no internet"))
            }
        } else {
            ErrorLogger.record(Exception("SIP registration failed Not logged in"))
        }
        unregister()
    }

    private var retryCount = 0

    /**
     * Works only while Registered. It edits a clone of the stored XML, saves it back, and returns
     * true when saveAccount's result is non-empty according to StringUtils.
     */
    fun setUserCallerId(callerId: String): Boolean {
        if (isRegistered) {
            val xml = buildLocalXml()?.apply {
                ErrorLogger.log("acromig", "DorvezoClient set callerId")
                setChildValue("userCallerId", callerId)
            }
            val savedAccount = xml?.let {
                Instance.Registration.saveAccount(
                    AccountXml(
                        it,
                        MergeableNodeAttributes.gui()
                    )
                )
            }
            return StringUtils.isNotEmpty(savedAccount)
        }
        return false
    }

    /**
     * Blocks the calling thread with runBlocking until the delete request finishes. The request is
     * sent only when a deviceId exists, and exceptions are recorded rather than thrown.
     */
    fun synchronousUnregister() {
        retryCount = 0
        synchronousClearRegistration()
        Log.d("acromig", "acromig synchronousUnregister begin")
        runBlocking {
            withContext(dispatchersProvider.io()) {
                if (accountManager.account?.deviceId != null) {
                    val call =
                        baseApiManager.baseApiService.deleteSipRegistrationCredentials(accountManager.account?.deviceId)

                    var response: Response<ResponseBody>? = null
                    try {
                        response = call.execute()
                    } catch (ex: Exception) {
                        ErrorLogger.record(ex)
                        ex.printStackTrace()
                    }
                    Log.d("acromig", "synchronousUnregister deleteSipRegistrationCredentials response " + response)
                }
            }
        }
        Log.d("acromig", "synchronousUnregister end")
    }

    /**
     * Unlike clearRegistration, this deletes the library accounts on the calling thread before
     * resetting the fields.
     */
    private fun synchronousClearRegistration() {
        Log.d("acromig", "SipAccountRegistrationService synchronousClearRegistration!")
        Instance.Registration.getAccounts().forEach { name ->
            Instance.Registration.deleteAccount(name)
        }
        Log.d("acromig", "SipAccountRegistrationService synchronousClearRegistration cleared local xml!")
        accountName = null
        handler.removeCallbacks(removeRunnable)
        state = RegistrationState2.None
    }




    /**
     * Clears locally first and then sends the delete request in the background, even when the
     * deviceId is null. A failed request is only logged and recorded, and the local state is None
     * whatever the outcome.
     */
    fun unregister() {


                Log.d("acromig", "unregistering...")
                retryCount = 0
                clearRegistration()
                baseApiManager.baseApiService.deleteSipRegistrationCredentials(accountManager.account?.deviceId).enqueue(object :
                    Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        t.printStackTrace()
                        Log.d("acromig", "failed to remove credentials, $t")
                        ErrorLogger.record(t)
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        Log.d("acromig", "credentials removed")
                        ErrorLogger.log("acromig", "deleted sip registration creds")
                    }
                })

    }

    /**
     * Only cancels the fetch coroutine; state and accountName stay as they are.
     */
    fun cancelRegistrationJob(){
        registrationJob?.cancel()
    }

    /**
     * With clear set, the current registration is dropped first, so the call starts again even
     * when already Registered. Without it, the call returns early while Registered or Ongoing.
     */
    fun register(clear: Boolean = false, callerId: String? = null) {
        synchronized(lock) {

        if(clear) {
            clearRegistration()
        }

        if (isRegisteredOrOngoing()) {
            Log.d("acromig", "Already registered with fetchSipAccountCredentials or an attempt is ongoing")
            return
        }

        // Only one fetch may run at a time, so a still-active earlier attempt is cancelled before
        // another starts (an attempt still Ongoing is left to finish: cancelling it and returning
        // above left the state Ongoing with no fetch, and the registration never came).
        registrationJob?.let { job ->
            if (job.isActive)
                registrationJob?.cancel()
        }

        // Set inside the lock before the launch, so a concurrent caller sees Ongoing and returns
        // instead of starting a second fetch.
        markOngoing();
        registrationJob = ioScope.launch {

            val fetched = fetchCredentials()
            credentials = fetched
            // Copy with the SIP password blanked so it can be logged
            val credsToLog = fetched?.sipRegistrationCredentials?.copy(password = "")?.let {
                fetched.copy(it)
            }
            ErrorLogger.log("acromig", "credsToLog: $credsToLog ")
            Log.d("acromig", "SipAccountRegistrationService fetch result: ${credentials != null}")
            // Passes this attempt's own result rather than the shared field, which a later
            // register call may overwrite.
            writeCredentials(fetched, callerId)
        }
        }
    }

    fun markOngoing() {
        state = RegistrationState2.Ongoing
    }

    /**
     * Expected to be called with the library's account name once registration succeeds. It resets
     * retryCount and drops any pending re-register runnable.
     */
    fun markRegistered(newAccountName: String) {
        accountName = newAccountName
        retryCount = 0
        handler.removeCallbacks(removeRunnable)
        state = RegistrationState2.Registered
    }

    companion object
}
