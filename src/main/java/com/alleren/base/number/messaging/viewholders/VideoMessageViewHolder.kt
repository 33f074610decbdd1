/*
 * Renders a video message as a thumbnail with its duration, sized to fit maxWidth by maxHeight.
 * When the message has no attachment path yet, it hides the media views and shows the loading
 * container. It also passes the message to the callback given at construction. Otherwise it dims
 * the thumbnail and shows progress while the state is "client_sending". It then lays the thumbnail
 * out from stored video metadata, or from metadata read on an IO coroutine when none is stored.
 * refresh cancels that pending coroutine.
 */
package com.alleren.base.number.messaging.viewholders

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.alleren.base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.alleren.base.repository.database.entities.MediaMetaData
import com.alleren.base.widgets.customFont.CustomFontTextView
import formatters.VideoDurationFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class VideoMessageViewHolder(
    itemView: View, private val maxWidth: Int, private val maxHeight: Int,
    private val density: Float, messageLoadingCallback: BaseEventViewObjectViewHolder.EventActionListener
) : BaseEventViewObjectViewHolder(itemView) {
    /**
     * One Glide bitmap builder is created per holder and reused for every thumbnail load.
     */
    private val bitmapRequest: RequestBuilder<Bitmap>
    /**
     * This single params object is mutated in place and assigned to both ivAttachment and
     * videoInfoContainer, so the two views always share one size.
     */
    private val layoutParams: ViewGroup.LayoutParams

    @BindView(R.id.videoInfoContainer)
    lateinit var videoInfoContainer: View

    @BindView(R.id.progressContainer)
    @JvmField
    var progressContainer: View? = null

    @BindView(R.id.ivAttachment)
    lateinit var ivAttachment: ImageView

    @BindView(R.id.tvVideoDuration)
    lateinit var tvVideoDuration: CustomFontTextView

    @BindColor(R.color.media_bot_selected)
    @JvmField
    var selectedImageTint = 0
    /**
     * Kept so cancelLoading can stop a metadata read still in flight.
     */
    private var loadJob: Job? = null
    override fun bindContent() {
        if (TextUtils.isEmpty(message.attachment())) {
            ivAttachment.visibility = View.GONE
            videoInfoContainer.visibility = View.GONE
            // A missing attachment path is handed to the callback passed in as
            // messageLoadingCallback.
            clickListener.onAction(message)
            loadingContainer?.visibility = View.VISIBLE
            progressContainer?.visibility = View.GONE
        } else {
            ivAttachment.visibility = View.VISIBLE
            videoInfoContainer.visibility = View.VISIBLE
            loadingContainer?.visibility = View.GONE
            // State is compared against the literal "client_sending".
            if (message.state == "client_sending") {
                ivAttachment.alpha = 0.3f
                progressContainer?.visibility = View.VISIBLE
            } else {
                ivAttachment.alpha = 1f
                progressContainer?.visibility = View.GONE
            }
            message.attachment()?.let { loadVideoInfo(it) }
        }
    }

    override fun refresh() {
        super.refresh()
        videoInfoContainer.visibility = View.GONE
        progressContainer?.visibility = View.GONE
        loadingContainer?.visibility = View.GONE
        cancelLoading()
    }

    override fun onBindDefault() {
        ivAttachment.clearColorFilter()
    }

    override fun onBindReceived() {
        ivAttachment.setColorFilter(selectedImageTint)
    }

    @OnLongClick(R.id.ivAttachment)
    fun showVideoOptionsDialog(v: View): Boolean {
        // Without an attachment this returns false, leaving the long press unconsumed.
        return !TextUtils.isEmpty(message.attachment()) && itemLongPressed()
    }

    @OnClick(R.id.ivAttachment)
    fun viewVideo(v: View) {
        // A tap on the thumbnail is delegated to onResend.
        onResend()
    }

    private fun layoutVideoThumbnail(videoInfo: MediaMetaData.VideoInfo, currentAttachment: String) {
        val (originalWidth, originalHeight) = videoInfo.let { Pair(it.width, it.height) }
        val duration = videoInfo.duration
        val rotation = videoInfo.rotation
        // Odd multiples of 90 swap the sides. For example, rotation 90 gives 1 and 270 gives 3 % 2
        // = 1, so they swap, while 180 gives 2 % 2 = 0 and keeps them.
        val rotationTimes = rotation / 90 % 2
        val (iWidth, iHeight) = if (rotationTimes == 0) {
            Pair(originalWidth, originalHeight)
        } else {
            Pair(originalHeight, originalWidth)
        }
        // Width-fit scale. For example, a 1200x900 frame with maxWidth 600 gives 0.5.
        val scale = maxWidth / (1f * iWidth)
        // Too big in either dimension: fit width first. Continuing the example, the height becomes
        // 450; if that is within maxHeight, the view is 600x450. A 1200x2000 frame would need
        // 1000, exceeding a maxHeight of 800, so the view is clamped to 600x800 and centerCrop
        // fills it.
        if (iWidth > maxWidth || iHeight > maxHeight) {
            val imageHeight = scale * iHeight
            if (imageHeight > maxHeight) {
                layoutParams.width = maxWidth
                layoutParams.height = maxHeight
                ivAttachment.layoutParams = layoutParams
                videoInfoContainer.layoutParams = layoutParams
                bitmapRequest.load(currentAttachment).centerCrop().into(ivAttachment)
            } else {
                layoutParams.width = maxWidth
                layoutParams.height = imageHeight.toInt()
                ivAttachment.layoutParams = layoutParams
                videoInfoContainer.layoutParams = layoutParams
                bitmapRequest.load(currentAttachment).into(ivAttachment)
            }
        } else {
            // Frames inside the bounds are scaled so the longer side equals maxWidth. For example,
            // 300x400 with maxWidth 600 gives ratio 1.5 and a 450x600 view.
            val ratio = maxWidth.toFloat() / max(iWidth, iHeight)
            val adjustedWidth = iWidth * ratio
            val adjustedHeight = iHeight * ratio
            layoutParams.width = adjustedWidth.toInt()
            layoutParams.height = adjustedHeight.toInt()
            ivAttachment.layoutParams = layoutParams
            videoInfoContainer.layoutParams = layoutParams
            bitmapRequest.load(currentAttachment).into(ivAttachment)
        }
        tvVideoDuration.text = VideoDurationFormatter.format(this, duration)
    }

    private fun loadVideoInfo(currentAttachment: String) {
        val info = message.videoInfo()
        if (info.isEmpty()) {
            // Video metadata is read off the main thread, then the thumbnail is laid out on it
            loadJob = CoroutineScope(Dispatchers.Main).launch {
                val videoInfo = withContext(Dispatchers.IO) { MediaMetaData.processVideoInfo(message.attachment()) }
                layoutVideoThumbnail(videoInfo, currentAttachment)
            }
        } else {
            layoutVideoThumbnail(info, currentAttachment)
        }
    }

    fun cancelLoading() {
        loadJob?.cancel()
    }

    /**
     * Binding must come first, because ivAttachment is lateinit and its layoutParams are captured
     * right after.
     */
    init {
        ButterKnife.bind(this, itemView)
        bitmapRequest = Glide.with(itemView).asBitmap()
        layoutParams = ivAttachment.layoutParams
        clickListener = messageLoadingCallback
    }
}
