package upload

import app.hub.PoseKinds
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.squareup.workflow1.Worker
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.flow

/**
 * Sends the selfies taken to the inquiry server: [send] hands on the step's fields, each selfie's
 * picture (Base64) under its pose's field ("selfie" for the centre, "selfie_left", "selfie_right").
 */
class UploadWorker(
    private val selfies: List<PoseKinds.Selfie>,
    private val send: suspend (Map<String, Any?>) -> Output,
) : Worker<UploadWorker.Output> {
    sealed class Output {
        data class Success(val value: String) : Output()
        data class Failure(val cause: InternalErrorInfo) : Output()
    }

    fun interface Factory {
        fun create(selfies: List<PoseKinds.Selfie>): UploadWorker
    }

    override fun run() = flow {
        emit(send(selfies.associate { selfie ->
            (if (selfie.pose == PoseKinds.Pose.Center) "selfie" else "selfie_" + selfie.pose.name.lowercase()) to
                Base64.getEncoder().encodeToString(File(selfie.filePath).readBytes())
        }))
    }
}
