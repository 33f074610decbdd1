package app.calls

import androidx.lifecycle.asLiveData
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.telephony.CallingStack
import com.alleren.base.telephony.RegistrationState2
import cz.dorvezo.libsoftphone.Instance
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** When the softphone registers: a second request while one is under way, and the server's reset (diagnostics, ResetSIP push). */
@RunWith(RobolectricTestRunner::class)
class SipRegistrationTest {
    private val backend = SignedInBackend()
    private var calls: CallingStack? = null

    @After
    fun stop() {
        calls?.close()
        Instance.preferences = null
        backend.stop()
    }

    /**
     * A dial asks to register while the number update's request still waits for a worker (a busy
     * device): that request is left to go on and the SIP account gets saved.
     */
    @Test
    fun aRequestWhileOneIsWaitingLeavesItToFinish() {
        // the app's own connection (its graph's) takes the sync's number event and would register and clear the same softphone
        CallingStack.forgetEarlierTests()
        val user = backend.User("gina@example.org").apply { signInAndSync() }
        AppStart.online(backend.app)
        Instance.init(backend.app, null, null)
        val worker = Executors.newSingleThreadExecutor()
        val busy = CountDownLatch(1)
        worker.execute { busy.await() }
        val sip = SipRegistrationService(user.api, object : DispatchersProvider() {
            override val io: CoroutineDispatcher = worker.asCoroutineDispatcher()
        }, AccountsDBTransaction(backend.session), backend.accountManager, backend.numbers)

        sip.register()
        sip.register(false, user.number)
        busy.countDown()
        SignedInBackend.waitFor { Instance.Registration.getAccountCount() == 1 }
        worker.shutdown()
        assertEquals(1, Instance.Registration.getAccountCount())
    }

    /** The reset drops nothing for good: the registration is made afresh and comes back Registered. */
    @Test
    fun aResetRegistersAfresh() = with(CallingStack(backend, backend.User("hank@example.org")).also { calls = it }) {
        waitFor { sip.isRegistered }
        val states = ArrayList<RegistrationState2>()
        phone.pendingStateFlow.asLiveData().observeForever { states.add(it) }
        phone.setCallPending(true)
        waitFor { RegistrationState2.Registering in states && states.last() == RegistrationState2.Registered && sip.isRegistered }
    }
}
