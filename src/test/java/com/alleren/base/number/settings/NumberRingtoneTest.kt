/*
 * Saves a ringtone through SettingsHelper on a NumberSettingsRepository built for a signed-in
 * calling user, and checks the server's copy of the number. It then delivers an incoming-call push
 * to that number and waits until a MediaPlayer on the same tone is playing. Created players are
 * captured through a shadow listener, and the tone's content URI is registered with media info so
 * players on it can be prepared.
 */
package com.alleren.base.number.settings

import android.Manifest
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.os.bundleOf
import app.autoreply.SettingsHelper
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.telephony.CallState
import com.alleren.base.telephony.CallingStack
import com.google.firebase.messaging.RemoteMessage
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The ringtone chosen on the number's ringer screen is saved on the server and rings the number's incoming calls. */
@RunWith(RobolectricTestRunner::class)
class NumberRingtoneTest {
    private val backend = SignedInBackend()
    /**
     * Assigned inside the test rather than at construction; stop() closes it before stopping the
     * backend it was built on.
     */
    private lateinit var calls: CallingStack

    @After
    fun stop() {
        calls.close()
        backend.stop()
    }

    @Test
    fun aChosenRingtoneIsSavedAndRingsTheNumbersIncomingCall() {
        calls = CallingStack(backend, backend.User("erin@example.org"))
        val user = calls.user
        // Built from the user's own API and tokens, so saves reach the server as this user.
        val repository = NumberSettingsRepository(backend.executors, user.api,
            FileRepository(backend.service(MediaApiService::class.java), user.tokens, backend.dispatchers, OkHttpClient.Builder()),
            backend.session, backend.events, backend.blocked, backend.numbers, backend.subscriptions)
        val tone = Uri.parse("content://media/internal/audio/media/12")
        val source = DataSource.toDataSource(backend.app, tone)
        // Registers a 1000 ms duration and no preparation delay for the tone's source.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(1000, 0))
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }

        // the ringer screen (ringtone mode) picks the tone for the number
        val screen = SettingsHelper(repository).apply { setRingtoneMode(true) }
        // The result is taken before setTone so that the save it triggers is the one waited on.
        val saved = screen.getUpdateResult()
        screen.setTone(backend.numbers.findById(user.phoneId)!!, tone)
        assertEquals(FetchResource.State.SUCCESS, SignedInBackend.settled(saved).state)
        // Reads the numbers back from the server; first throws if the user's number is missing
        // from the list.
        val onServer = user.api.baseApiService.syncNumbers().execute().body()!!.data.first { it.id == user.phoneId }
        assertEquals(tone.toString(), onServer.ringTone)

        // a call to the number rings with that tone
        shadowOf(backend.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A push carrying a caller number and this user's number as callee, handed straight to the
        // phone.
        calls.phone.handleMessage(RemoteMessage(bundleOf("callerNumber" to "+14155550170", "calleeNumber" to user.number)))
        // Both conditions must hold together: an incoming-call state was seen, and some created
        // player is playing from the chosen tone's source.
        calls.waitFor { calls.states.any { it is CallState.CallInitiatedIncoming } && players.any { shadowOf(it).dataSource == source && it.isPlaying } }
        // Ends the ringing call before teardown closes the calling stack.
        calls.phone.rejectCall(false)
    }
}
