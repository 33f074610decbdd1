/*
 * Captures a greeting: startRecording opens an AudioRecord and a worker thread copies PCM bytes
 * into a memory buffer until stopped or full; stopAndSave stops the worker, then writes a 44-byte
 * WAV header and the bytes to the cache directory. State is set through LiveData.value, so the
 * public methods must run on the main thread. releaseRecorder drops a recording without writing
 * it.
 */
package app.autoreply

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alleren.base.core.AllerenApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread

/**
 * Records the voicemail greeting from the microphone into a WAV file (16-bit mono PCM at 8 kHz),
 * at most 30 seconds of it, and tells its progress through getState().
 */
class GreetingRecorder {
    private val state = MutableLiveData(GreetingRecorderState.INITIALIZING)
    /**
     * A negative error code when the format is unsupported or the query fails; isSupported reads
     * this.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
    private val pcm = ByteArrayOutputStream()
    private var audioRecord: AudioRecord? = null
    private var worker: Thread? = null
    /**
     * Volatile because the worker thread reads it in its loop while the caller's thread clears it.
     */
    @Volatile private var recording = false

    /** False when the device has no microphone input in this format. */
    val isSupported: Boolean
        get() = bufferSize > 0

    fun getState(): LiveData<GreetingRecorderState> = state

    fun getWavPath(): String = File(AllerenApp.getAppContext().cacheDir, "greeting.wav").path

    fun markReady() {
        state.value = if (isSupported) GreetingRecorderState.READY else GreetingRecorderState.NOT_READY
    }

    /** The caller checks the microphone permission first. */
    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Stops any earlier recording first, so only one AudioRecord holds the microphone.
        releaseRecorder()
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        } catch (e: RuntimeException) {
            null
        }
        // Construction may throw or leave the record uninitialized; either way it is released and
        // the state becomes ERROR.
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            state.value = GreetingRecorderState.ERROR
            return
        }
        pcm.reset()
        record.startRecording()
        audioRecord = record
        recording = true
        state.value = GreetingRecorderState.RECORDING
        worker = thread(name = "greeting-recorder") {
            val buffer = ByteArray(bufferSize)
            // MAX_BYTES is 8000 samples × 2 bytes × 30 s = 480,000; each read asks only for what
            // is left, so the buffer never grows past it.
            while (recording && pcm.size() < MAX_BYTES) {
                val read = record.read(buffer, 0, minOf(buffer.size, MAX_BYTES - pcm.size()))
                // A zero or negative count, which is an error code, ends the loop.
                if (read <= 0) break
                pcm.write(buffer, 0, read)
            }
        }
    }

    /** Ends the recording and writes the WAV file; false when nothing was being recorded. */
    fun stopAndSave(): Boolean {
        if (audioRecord == null) return false
        state.value = GreetingRecorderState.SAVING
        // Joining the worker before pcm is read ensures every byte it wrote is in the buffer.
        stopRecorder()
        return try {
            writeWav(File(getWavPath()), pcm.toByteArray())
            state.value = GreetingRecorderState.SAVED
            true
        } catch (e: IOException) {
            state.value = GreetingRecorderState.ERROR
            false
        }
    }

    /** Stops a recording in progress and frees the microphone, keeping nothing. */
    fun releaseRecorder() {
        if (audioRecord != null) stopRecorder()
    }

    private fun stopRecorder() {
        recording = false
        worker?.join()
        worker = null
        audioRecord?.run {
            stop()
            release()
        }
        audioRecord = null
    }

    private fun writeWav(file: File, data: ByteArray) {
        // For 8 kHz 16-bit mono the byte rate is 8000 × 2 = 16,000 and the block align is 2; the
        // RIFF size is the data size plus the 36 header bytes after that field.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        file.outputStream().use {
            it.write(header.array())
            it.write(data)
        }
    }

    private companion object {
        const val SAMPLE_RATE = 8000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        const val MAX_BYTES = SAMPLE_RATE * 2 * 30
    }
}
