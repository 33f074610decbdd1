/*
 * Downloads message media to local paths and uploads files or bitmaps to the media service.
 * Downloads go through getMediaUriPath first. A media-host URL or an S3 URL becomes a relative
 * path fetched through mediaApiService, and any other URL gets a plain OkHttp GET. Both routes
 * stream the body to disk through writeFile. downloadFileToDevice instead hands the URL to the
 * system DownloadManager once an access token is available. Uploads wrap the data in a multipart
 * part named "upload", and doUpload reads the stored location from the "file" field of the JSON
 * reply.
 */
package com.alleren.base.repository

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.alleren.base.R
import app.analytics.ErrorLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.token.TokenRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dispatchers.DispatchersProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import media.FileTypeFormatter

open class FileRepository constructor(
    private val mediaApiService: MediaApiService,
    private val tokenRepository: TokenRepository,
    private val dispatchers: DispatchersProvider,
    okHttpClientBuilder: OkHttpClient.Builder,
) : AllerenImageUploader {

    /**
     * Built once from the injected builder and reused for every unauthenticated download.
     */
    private val okHttpClient = okHttpClientBuilder.build()

    companion object {
        const val TAG = "FileRepository"
        // Group 1 is everything after the media host, and it can be empty when the URL ends right
        // after the slash.
        private val allerenMediaUrl = """https://media.staging.messaging.example/(.*)""".toRegex()
        // Path-style S3 URL: the lazy group stops at the first slash, so the first segment is the
        // bucket and the rest is the key.
        private val oldStyleS3Url = """https://s3\.amazonaws\.com/(.*?)/(.*)""".toRegex()
        // Virtual-hosted S3 URL, where the bucket is the subdomain in front of s3.amazonaws.com.
        private val newStyleS3Url = """https://(.+?)\.s3\.amazonaws\.com/(.*)""".toRegex()
        const val addressDocsSizeLimit = 10_485_710L

        fun extractBucketAndKey(s3Url: String): Pair<String, String>? {
            val matchResult = newStyleS3Url.find(s3Url) ?: oldStyleS3Url.find(s3Url)
            val bucket = matchResult?.groupValues?.get(1)
            val key = matchResult?.groupValues?.get(2)
            return if (bucket != null && key != null) Pair(bucket, key) else null
        }

        fun getMediaUriPath(url: String): String? {
            val matchResult = allerenMediaUrl.find(url)
            matchResult?.groupValues?.get(1)?.let { path ->
                return path
            }
            val bucket = extractBucketAndKey(url)
            bucket?.let {
                return "v1/media/${bucket.first}/${bucket.second}"
            }
            return null
        }
    }

    /**
     * A content length of -1 means the size is unknown, so the byte-count check is skipped and any
     * copy that completes counts as success. Exceptions are logged and turned into false.
     */
    private suspend fun writeFile(responseBody: ResponseBody, attachmentPath: String): Boolean {
        val fileSize = responseBody.contentLength()
        return withContext(Dispatchers.IO) {
            // an error writing data will bubble up as an exception
            try {
                // The use blocks close both streams even when the copy throws.
                val totalWritten = responseBody.byteStream().use { inputStream ->
                    FileOutputStream(attachmentPath).use { fileOutputStream ->
                        val copied = inputStream.copyTo(fileOutputStream)
                        fileOutputStream.flush()
                        copied
                    }
                }

                // Example: the header declares 1000 bytes but only 800 were copied, so the result
                // is false.
                if (fileSize >= 0 && totalWritten != fileSize) {
                    Log.e(TAG, "error writing file")
                    false
                } else {
                    // trying to write the file succeeded (didn't throw an exception)
                    true
                }
            } catch (ex: Exception) {
                Log.e(TAG, "error writing file")
                ErrorLogger.log(ex)
                false
            }
        }
    }

    /**
     * Reached only when getMediaUriPath returns null. It sends no auth header, and the call runs
     * synchronously through the Firebase Performance wrapper.
     */
    private suspend fun noAuthDownloadAndWriteFile(
        mediaUri: String,
        localFilePath: String,
    ): Boolean {
        Log.d(
            TAG,
            "couldn't parse media uri from $mediaUri, falling back to regular download"
        )
        try {
            val request = Request.Builder().url(mediaUri).build()
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            if (!response.isSuccessful) {
                Log.d(TAG, "download not successful")
                // A failed response is closed here to release its connection. On success,
                // writeFile's use block closes the body stream instead.
                response.close()
                return false
            } else {
                val responseBody = response.body
                Log.d(
                    TAG,
                    "download response ok, content-type is ${responseBody?.contentType()} writing to file at $localFilePath ..."
                )
                return writeFile(responseBody = responseBody!!, attachmentPath = localFilePath)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            return false
        }
    }

    /**
     * mediaUri here is the relative path produced by getMediaUriPath, not the full URL. A failed
     * response returns false, and thrown exceptions are logged and return false.
     */
    private suspend fun authDownloadAndWriteFile(
        mediaUri: String,
        localFilePath: String
    ): Boolean {
        // the media path was found on the media server, so do an authed http get
        Log.d(TAG, "FileRepository attempting download with mediaUri $mediaUri")
        try {
            val response = mediaApiService.retrieveMedia(mediaUri)
            if (!response.isSuccessful) {
                Log.d(TAG, "download not successful")
                return false
            } else {
                val responseBody = response.body()
                Log.d(
                    TAG,
                    "download response ok, content-type is ${responseBody?.contentType()} writing to file at $localFilePath ..."
                )
                return writeFile(responseBody = responseBody!!, attachmentPath = localFilePath)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            return false
        }
    }

    private suspend fun downloadUrl(uri: String, localFilePath: String): Boolean {
        val mediaUriPath = getMediaUriPath(uri)
        return if (mediaUriPath == null) {
            noAuthDownloadAndWriteFile(uri, localFilePath)
        } else {
            authDownloadAndWriteFile(mediaUriPath, localFilePath)
        }
    }

    /**
     * The thumbnail is fetched only after the main file succeeds, and its result becomes the
     * return value. A failed thumbnail therefore reports false even though the main file is
     * already written.
     */
    suspend fun download(event: Event): Boolean {
        val downloadSuccess = downloadUrl(event.url, event.attachmentPath)

        return if (!downloadSuccess) {
            false
        } else {
            if (!TextUtils.isEmpty(event.mediaThumbnail)) {
                Log.d(TAG, "event has thumbnail")
                // if there is a thumbnail to download, download it to the
                // thumbnail's path from the database
                downloadUrl(event.mediaThumbnail, event.thumbnailPath)
            } else {
                // if there's no thumbnail to download, quickly return a success value
                // since downloading the event's file was successful
                true
            }
        }
    }

    /**
     * addAuthHeader is set only when getMediaUriPath yields a non-empty path. In that case S3 URLs
     * are rewritten onto the media host, and every other URL is passed through unchanged.
     */
    fun downloadFileToDevice(context: Context, event: Event) {
        var addAuthHeader = false
        val downloadUri = getMediaUriPath(event.url)?.let {
            if (it.isNotEmpty()) {
                addAuthHeader = true
                Uri.parse("https://media.staging.messaging.example/$it")
            } else {
                Uri.parse(event.url)
            }
        } ?: Uri.parse(event.url)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(downloadUri)

        // Fetching the token suspends, so finishing and enqueueing the request happen in a
        // separate coroutine, and this method returns before the download is queued.
        CoroutineScope(dispatchers.io()).launch {
            val token = tokenRepository.getAccessToken()
            var fileName = downloadUri.lastPathSegment
            // Incoming files get an extension from FileTypeFormatter appended to the last path
            // segment. For example, segment "abc" becomes "abc.jpg" if the formatter returns
            // "jpg". Outgoing files keep the bare segment.
            if (event.direction != Event.Direction.Outgoing) {
                fileName = String.format("%s.%s", downloadUri.lastPathSegment, FileTypeFormatter.format(event.mediaType))
            }

            // With a null or empty token nothing is enqueued, even for URLs that would not carry
            // the auth header.
            if (!token.isNullOrEmpty()){
                if (addAuthHeader) {
                  request.addRequestHeader("Authorization", "Bearer $token")
                }
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setTitle(context.getString(R.string.saved_attachment_filename)).setVisibleInDownloadsUi(true)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                downloadManager.enqueue(request)
            }

        }

        // Shown immediately, independently of whether the coroutine later enqueues the download.
        Toast.makeText(context, context.getString(R.string.saved_attachment_filename), Toast.LENGTH_SHORT).show()
    }

    // On success uploading, returns a String for the location of the file on the server,
    // otherwise returns null. contentType allows uploading file types other than .jpg files
    fun upload(localFilePath: String, contentType: String, isPrivateRead: Boolean): String? {
        // The request body streams straight from this file, and the file's name becomes the
        // multipart filename.
        val file = File(localFilePath)

        val requestFile = file.asRequestBody(contentType.toMediaType())
        val body =
            MultipartBody.Part.createFormData("upload", file.name, requestFile)

        return doUpload(body, isPrivateRead, localFilePath)
    }

    /**
     * True for lengths at or above addressDocsSizeLimit bytes.
     */
    private fun photoTooLarge(len: Long): Boolean = len >= addressDocsSizeLimit

    /**
     * call.execute() runs synchronously and blocks the calling thread. fileName is used only in
     * log messages. Every failure path, including exceptions, leaves the result null.
     */
    private fun doUpload(
            body: MultipartBody.Part,
            isPrivateRead: Boolean,
            fileName: String
    ) : String? {
        var downloadURL: String? = null
        val call = mediaApiService.uploadMedia(body, isPrivateRead)

        try {
            val mediaUploadResponse = call.execute()
            if (mediaUploadResponse.isSuccessful) {
                Log.d(
                        TAG,
                        "uploading $fileName successful"
                )
                val fileJson: JsonObject? = mediaUploadResponse.body()
                Log.d(TAG, "response data: $fileJson")
                // Returns null when the body or its "file" field is missing. A value that is not a
                // string primitive makes asString throw, which the catch below also turns into
                // null.
                val file: JsonElement? = fileJson?.get("file")

                if (file != null)
                    downloadURL = file.asString
            } else {
                Log.d(
                        TAG,
                        "failed to upload attachment"
                )
            }
        } catch (e: Exception) {
            Log.d(TAG, "Exception trying to upload attachment $e")
            ErrorLogger.log(e)
        }

        return downloadURL
    }

    // On success uploading, returns a String for the location of the image on the server,
    // otherwise returns null
    override fun uploadImage(bitmap: Bitmap): String? {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
        bitmap.recycle()
        val imageData = bos.toByteArray()

        val requestFile = imageData.toRequestBody("image/jpeg".toMediaType())

        val body =
                MultipartBody.Part.createFormData("upload", "image.jpg", requestFile)

        return doUpload(body, false, "image.jpg")
    }
}
