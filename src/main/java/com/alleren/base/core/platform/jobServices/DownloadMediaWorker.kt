/*
 * Downloads the media attached to an event that arrives as JSON work input, then records the local
 * paths, metadata and error state on the stored event and announces the outcome on the event bus.
 * doWork parses the input and hands the event to processDownload. processDownload checks the
 * stored copy again, so media that is already on disk only triggers the optional notification. A
 * download or metadata failure marks the event with a download error and posts a failure status,
 * but the work result is still success.
 */
package com.alleren.base.core.platform.jobServices

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.analytics.ErrorLogger
import com.google.gson.Gson
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.MediaMetaData
import com.alleren.base.repository.http.apis.DownloadMediaService
import events.DownloadStatus
import events.DownloadStatusMessage
import java.io.IOException
import kotlinx.coroutines.withContext
import dispatchers.DispatchersProvider
import text.StringUtils
import org.greenrobot.eventbus.EventBus

class DownloadMediaWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val generator: NotificationHelper,
    private val fileRepository: FileRepository,
    private val dispatchersProvider: DispatchersProvider
) : CoroutineWorker(context, workerParams) {

    /**
     * Goes straight to the notification when the input event has no local id, has no url, or
     * already has a local file. Otherwise it reloads the event by local id and returns without
     * notifying if the event is no longer stored.
     */
    private suspend fun processDownload(event: Event, showMmsNotification: Boolean) {
        val localId = event.localId
        val url = event.url
        if (localId == null || url.isNullOrEmpty() || StringUtils.isNotEmpty(event.localFileLocation)) {
            showCompletionNotification(event, showMmsNotification)
            return
        }
        // From here on, the stored copy rather than the JSON input decides whether a download is
        // still needed, and it is the object that gets updated and saved.
        val latestEvent = EventsDBTransaction.getLocalEventByLocalID(localId) ?: return
        if (!StringUtils.isNotEmpty(latestEvent.localFileLocation)) {
            // doWork waits for the download to finish. The outcome is recorded on the event, not in
            // the work result.
            withContext(dispatchersProvider.io()) {
                val event = latestEvent
                // A false return from download is a failure without an exception, so it is logged
                // generically and marked as failed.
                if (!fileRepository.download(event)) {
                    onUnexpectedFailure(event)
                    return@withContext
                }
                try {
                    val attachmentPath = event.attachmentPath
                    val thumbnailPath = event.thumbnailPath
                    // The attachment and thumbnail paths are read from the event after the
                    // download. Copying them into the local location fields is what makes the
                    // early-exit checks skip this event on later runs.
                    event.localFileLocation = attachmentPath
                    event.localThumbnailLocation = thumbnailPath
                    event.localError = ErrorType.NONE
                    event.localFileTimeStamp = System.currentTimeMillis()
                    saveMetadata(event, attachmentPath!!)
                    // Setting localError to NONE before this save clears any earlier download
                    // error. The completion message is posted only after the save.
                    EventsDBTransaction.save(event, false)
                    EventBus.getDefault().post(DownloadStatusMessage(event, DownloadStatus.DOWNLOAD_COMPLETE))
                    showCompletionNotification(event, showMmsNotification)
                } catch (e: IOException) {
                    // Fields set before the exception, including localFileLocation, stay on the
                    // event and are saved by markDownloadFailed.
                    onDownloadIOFailure(event, e)
                } catch (e: NegativeArraySizeException) {
                    onDownloadIOFailure(event, e)
                }
            }
        } else {
            showCompletionNotification(latestEvent, showMmsNotification)
        }
    }

    private fun onUnexpectedFailure(event: Event) {
        ErrorLogger.logException(Throwable("Problem downloading event."))
        markDownloadFailed(event)
    }

    /**
     * Logs to logcat and to the error logger, then takes the same failure path as
     * onUnexpectedFailure.
     */
    private fun onDownloadIOFailure(event: Event, exception: Exception) {
        Log.e(DownloadMediaService::class.java.name, "DownloadFile IOException : ${exception.localizedMessage}")
        exception.printStackTrace()
        ErrorLogger.logException(exception)
        markDownloadFailed(event)
    }

    /**
     * Writes one metadata row keyed by the attachment path, and insertOrReplace overwrites the row
     * from any earlier download. Photos store width and height, videos also store rotation and
     * duration, and audio stores only duration. Any other media type writes no row.
     */
    private fun saveMetadata(event: Event, attachmentPath: String) {
        when {
            event.isMediaTypePhoto -> {
                val size = MediaMetaData.getImageDimension(attachmentPath)
                MediaMetaData.getDao().insertOrReplace(
                    MediaMetaData(
                        attachmentPath,
                        event.mediaType,
                        size.width,
                        size.height,
                        0,
                        0L
                    )
                )
            }
            event.isMediaTypeVideo -> {
                val size = MediaMetaData.processVideoInfo(attachmentPath)
                MediaMetaData.getDao().insertOrReplace(
                    MediaMetaData(
                        attachmentPath,
                        event.mediaType,
                        size.width,
                        size.height,
                        size.rotation,
                        size.duration
                    )
                )
            }
            event.isMediaTypeAudio -> {
                val size = MediaMetaData.processAudioInfo(attachmentPath)
                MediaMetaData.getDao().insertOrReplace(
                    MediaMetaData(
                        attachmentPath,
                        event.mediaType,
                        0,
                        0,
                        0,
                        size.duration.toLong()
                    )
                )
            }
            else -> Log.d("DownloadMediaWorker", "onHandleWork event of unknown type")
        }
    }

    /**
     * Saves the event with DOWNLOADERROR and posts DOWNLOAD_FAILED, so observers learn of the
     * failure only through the bus and the database.
     */
    private fun markDownloadFailed(event: Event) {
        event.localError = ErrorType.DOWNLOADERROR
        EventsDBTransaction.save(event, false)
        EventBus.getDefault().post(DownloadStatusMessage(event, DownloadStatus.DOWNLOAD_FAILED))
    }

    private fun showCompletionNotification(event: Event, showMmsNotification: Boolean) {
        if (showMmsNotification) {
            generator.notifyEvent(event)
        }
    }

    companion object {}

    override suspend fun doWork(): Result {
        // Returns failure when the "event" key is missing, the JSON throws while parsing, or
        // parsing yields null.
        inputData.getString("event")?.let {
            val event = try {
                Gson().fromJson(it, Event::class.java)
            } catch (exception: Exception) {
                ErrorLogger.logException(Throwable("Failed to parse event JSON", exception))
                null
            } ?: return Result.failure()

            // Success is returned whatever the download outcome, because that outcome is recorded
            // on the event.
            processDownload(event, inputData.getBoolean("showMMSNotification", false))

            return Result.success()
        }

        return Result.failure()
    }
}
