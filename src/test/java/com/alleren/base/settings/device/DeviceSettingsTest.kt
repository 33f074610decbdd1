package com.alleren.base.settings.device

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.analytics.FirebaseUserProperties
import app.flags.RemoteConfigImpl
import com.alleren.base.R
import com.alleren.base.core.platform.jobServices.FileDeletionService
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.SettingDBTransaction
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.settings.signUpAndLogIn
import com.alleren.base.widgets.SettingsItemView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alleren.base.core.util.AesCrypto
import dagger.android.AndroidInjector
import home.VerificationResultEvent
import lockscreen.LockScreenHelper
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Device settings: the switches the user flips are saved and shown again on the next start of the app. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    /** A start of the app: a fresh settings store over the same database, and the screen shown with it. */
    private fun store() = with(backend) {
        AllerenSettings(SettingDBTransaction(session), accountManager, RemoteConfigImpl(FirebaseRemoteConfig.getInstance()), dispatchers)
    }

    private fun open(): Pair<AllerenSettings, SettingsScreenHost> = with(backend) {
        val settings = store()
        val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get()
        host.injector = AndroidInjector { screen ->
            if (screen is DeviceSettingsFragment) {
                DeviceSettingsFragmentInjector.injectSettings(screen, settings)
                DeviceSettingsFragmentInjector.injectLockScreenHelper(screen, LockScreenHelper())
                DeviceSettingsFragmentInjector.injectPasscodeManager(screen, FirebaseUserProperties(FirebaseAnalytics.getInstance(app)))
            }
        }
        host.show(DeviceSettingsFragment.newInstance())
        settings to host
    }

    private fun SettingsScreenHost.switch(id: Int) = findViewById<SettingsItemView>(id).settingsSwitch

    @Test
    fun switchedSettingsAreShownAgainOnTheNextStart() {
        backend.signUpAndLogIn("secret1")
        val (settings, host) = open()
        val sound = host.switch(R.id.inAppSoundSettings).isChecked
        val proximity = host.switch(R.id.callProximitySensorSettings).isChecked
        host.switch(R.id.inAppSoundSettings).performClick()
        host.switch(R.id.callProximitySensorSettings).performClick()
        assertEquals(!sound, settings.inAppSound)

        // the store saves in the background: the next start reads what was saved
        waitFor { store().let { it.inAppSound != sound && it.isProximitySensorEnabled != proximity } }
        val next = open()
        assertEquals(!sound, next.second.switch(R.id.inAppSoundSettings).isChecked)
        assertEquals(!proximity, next.second.switch(R.id.callProximitySensorSettings).isChecked)
        assertEquals(!proximity, next.first.isProximitySensorEnabled)
    }

    @Test
    fun thePasscodeLockGoesOffOnlyOnceThePasscodeIsTyped() {
        backend.signUpAndLogIn("secret1")
        store().apply { pINLockPassword = AesCrypto.encrypt("secure", "2468"); isLockScreenEnabled = true }
        waitFor { store().isLockScreenEnabled }
        val (settings, host) = open()
        val lockRow = host.findViewById<View>(R.id.passCodeLockScreenSettings).findViewById<TextView>(R.id.tvRightTitle)
        assertEquals("On", lockRow.text.toString())

        // the row asks for the passcode; the lock screen is left without it, then typed right (LockScreenHelper's report)
        for (typed in listOf(false, true)) {
            host.findViewById<View>(R.id.passCodeLockScreenSettings).performClick()
            EventBus.getDefault().post(VerificationResultEvent(typed))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(!typed, settings.isLockScreenEnabled)
        }
        assertEquals("", settings.pINLockPassword)
        assertEquals(host.getString(R.string.screen_status_text_off), lockRow.text.toString())
    }

    @Test
    fun clearingCachedDataEmptiesTheCacheFolder() {
        backend.signUpAndLogIn("secret1")
        val cache = backend.app.cacheDir
        File(cache, "media/clip.mp4").apply { parentFile!!.mkdirs() }.writeText("clip")
        val (_, host) = open()
        // its row and a row with a chevron, laid out on a phone-wide screen, leave their titles room
        for (id in listOf(R.id.cachedData, R.id.changePasscodeSettings)) {
            val row = host.findViewById<View>(id).apply { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0) }
            row.layout(0, 0, 320, row.measuredHeight)
            assertTrue(row.findViewById<View>(R.id.tvTitle).width > 0)
        }
        host.findViewById<View>(R.id.cachedData).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the screen starts the app's service, which Robolectric only records: it runs as the system would run it
        val started = generateSequence { shadowOf(backend.app).nextStartedService }.first { it.component?.className == FileDeletionService::class.java.name }
        Robolectric.buildService(FileDeletionService::class.java, started).create().startCommand(0, 1)
        // what the screen reads as the cached data's size: the files left in the cache folder
        val files = { cache.walk().filter { it.isFile }.toList() }
        waitFor { files().isEmpty() }
        assertEquals(emptyList<File>(), files())
    }
}
