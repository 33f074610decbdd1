package policy

import com.alleren.base.core.AllerenApp

/** Whether the app may play its message sounds now: only while the phone's ringer is on. */
class SoundPolicy private constructor() {
    fun isSoundAllowed(): Boolean = AllerenApp.isRingingEnabled()

    companion object {
        private val shared by lazy { SoundPolicy() }

        @JvmStatic
        fun getInstance(): SoundPolicy = shared
    }
}
