package app.autoreply

import com.alleren.base.repository.database.entities.PhoneNumber

/** The number whose voicemail greeting is replaced and the recorded file to upload for it. */
data class GreetingParams(val number: PhoneNumber, val filePath: String)
