/*
 * Binds an image message row. With no attachment it asks the action listener to load one and shows
 * the loading container. Otherwise it sizes the image view from the event's image dimensions and
 * loads the attachment as a still bitmap through Glide. For GIF content a play button appears, and
 * tapping the image loads the animated GIF. ResourceListener stores that drawable, caps it at
 * three loops and registers DrawableCallback, which reloads the still image when the animation
 * ends. refresh hides the overlays and unregisters that callback.
 */
package com.alleren.base.number.messaging.viewholders

import com.bumptech.glide.request.target.Target
import media.FileTypeFormatter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnLongClick
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.alleren.base.R
import com.alleren.base.core.util.AppUtils
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import kotlin.math.max

/**
 * maxWidth and maxHeight bound the box that applyDimensions fits the image into.
 */
class ImageMessageViewHolder(itemView: View, private val maxWidth: Int, private val maxHeight: Int, private val density: Float, messageLoadingCallback: BaseEventViewObjectViewHolder.EventActionListener) : BaseEventViewObjectViewHolder(itemView) {
    @JvmField
    @BindColor(R.color.blue_lightest)
    var selectedImageTint = 0

    @BindView(R.id.iv_attachment)
    lateinit var ivAttachment: ImageView

    @BindView(R.id.gif_play_button)
    lateinit var gifPlayButton: ImageView

    @JvmField
    @BindView(R.id.progress_container)
    var progressContainer: View? = null

    /**
     * Built once in init as a bitmap request. Each load reuses it with a new URL.
     */
    private val imageRequest: RequestBuilder<Bitmap>
    private val drawableCallback: Animatable2Compat.AnimationCallback = DrawableCallback()
    /**
     * The most recent GIF drawable, kept so refresh can detach drawableCallback from it.
     */
    private var resource: GifDrawable? = null
    /**
     * One LayoutParams instance, taken from ivAttachment in init, is resized and assigned to both
     * the image and the play button so they always match.
     */
    private val layoutParams: ViewGroup.LayoutParams

    private fun loadFullImage(url: String, view: View) {
        notifyItemSelected()
        gifPlayButton.visibility = View.GONE
        // Using the current still drawable as the placeholder keeps the frame on screen while the
        // GIF loads.
        val options = RequestOptions()
            .placeholder(ivAttachment.drawable)
        Glide.with(AppUtils.unwrapContext(ivAttachment))
            .asGif()
            .apply(options)
            .load(url)
            .listener(ResourceListener(this))
            .into(ivAttachment)
        // After the GIF starts, further taps on the image go to the retry path instead of loading
        // it again.
        ivAttachment.setOnClickListener { view: View -> onImageTapped(view) }
    }

    private fun onImageTapped(view: View) {
        onRetry()
    }

    private fun onPlaceholderTapped(view: View) {
        onRetry()
    }

    private fun applyDimensions(currentAttachment: String) {
        val dimension = eventViewObject.getImageDimension()
        val width = dimension.width
        val height = dimension.height
        val widthScale = maxWidth / (1.0f * width)
        // If the image fits inside the box, its longer side is scaled to maxWidth. For example,
        // with a 600 by 800 box, a 300 by 200 image gets scale 2 and becomes 600 by 400.
        if (width <= maxWidth && height <= maxHeight) {
            val scale = maxWidth.toFloat() / max(width, height)
            layoutParams.width = (width * scale).toInt()
            layoutParams.height = (scale * height).toInt()
            ivAttachment.layoutParams = layoutParams
            gifPlayButton.layoutParams = layoutParams
            imageRequest.load(currentAttachment).into(ivAttachment)
            return
        }
        // For larger images the width is fitted first. With a 600 by 800 box, a 1200 by 2000 image
        // has widthScale 0.5 and scaledHeight 1000, so it is center-cropped to 600 by 800. A 1200
        // by 800 image becomes 600 by 400.
        val scaledHeight = height * widthScale
        if (scaledHeight > maxHeight) {
            layoutParams.width = maxWidth
            layoutParams.height = maxHeight
            ivAttachment.layoutParams = layoutParams
            gifPlayButton.layoutParams = layoutParams
            (imageRequest.load(currentAttachment).centerCrop() as RequestBuilder<Bitmap>).into(ivAttachment)
        } else {
            layoutParams.width = maxWidth
            layoutParams.height = scaledHeight.toInt()
            ivAttachment.layoutParams = layoutParams
            gifPlayButton.layoutParams = layoutParams
            imageRequest.load(currentAttachment).into(ivAttachment)
        }
    }

    fun loadImage() {
        // With no attachment, sizes, listeners and content stay as they are.
        val currentAttachment = eventViewObject.getAttachment() ?: return
        applyDimensions(currentAttachment)
        // GIF content gets the play button and loads the animation on tap. Any other image retries
        // on tap.
        if (FileTypeFormatter.isGifType(eventViewObject.getContentType())) {
            gifPlayButton.visibility = View.VISIBLE
            ivAttachment.setOnClickListener { view: View -> loadFullImage(currentAttachment, view) }
        } else {
            ivAttachment.setOnClickListener { view: View -> onPlaceholderTapped(view) }
        }
    }

    override fun bindContent() {
        // With no attachment, the image is hidden, a load is requested through the action listener
        // and only the loading container shows.
        if (TextUtils.isEmpty(eventViewObject.getAttachment())) {
            ivAttachment.visibility = View.GONE
            clickListener.onAction(eventViewObject)
            loadingContainer?.visibility = View.VISIBLE
            progressContainer?.visibility = View.GONE
        } else {
            ivAttachment.visibility = View.VISIBLE
            loadingContainer?.visibility = View.GONE
            // A message still sending is dimmed to 30% opacity and shows the progress overlay over
            // the image.
            if ("client_sending" == eventViewObject.state) {
                ivAttachment.alpha = 0.3f
                progressContainer?.visibility = View.VISIBLE
            } else {
                ivAttachment.alpha = 1.0f
                progressContainer?.visibility = View.GONE
            }
            loadImage()
        }
    }

    override fun refresh() {
        super.refresh()
        loadingContainer?.visibility = View.GONE
        progressContainer?.visibility = View.GONE
        gifPlayButton.visibility = View.GONE
        // A local copy lets the mutable property be used as non-null.
        val r = resource
        if (r != null) {
            // Unregistering keeps a finished animation from calling loadImage on a row that has
            // since been refreshed.
            r.unregisterAnimationCallback(drawableCallback)
        }
    }

    private class ResourceListener(private val holder: ImageMessageViewHolder) : RequestListener<GifDrawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
            // Returning false lets Glide go on with its normal failure handling for the target.
            return false
        }

        /**
         * Limits the GIF to three loops and listens for the end of its animation.
         */
        override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>,
                       dataSource: DataSource, isFirstResource: Boolean): Boolean {
            holder.resource = resource
            holder.resource?.setLoopCount(3)
            holder.resource?.registerAnimationCallback(holder.drawableCallback)
            // Returning false lets Glide put the GIF into the target itself.
            return false
        }
    }



    override fun onBindDefault() {
        ivAttachment.clearColorFilter()
    }

    override fun onBindReceived() {
        // Selection is shown by tinting the image. onBindDefault clears the tint again.
        ivAttachment.setColorFilter(selectedImageTint)
    }

    /**
     * Shows the still image again once the GIF animation has ended.
     */
    private inner class DrawableCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            // loadImage reapplies the sizing and still bitmap, and for GIFs shows the play button
            // again.
            loadImage()
        }
    }

    @OnLongClick(R.id.iv_attachment, R.id.gif_play_button)
    fun showImageOptionsDialog(view: View): Boolean {
        // Returns false when there is no attachment, leaving the long press unconsumed.
        return !TextUtils.isEmpty(eventViewObject.getAttachment()) && itemLongPressed()
    }

    init {
        // The Glide request is prepared first, and binding happens before ivAttachment is read,
        // since the lateinit view is not yet injected before ButterKnife.bind.
        imageRequest = Glide.with(itemView).asBitmap()
        ButterKnife.bind(this, itemView)
        layoutParams = ivAttachment.layoutParams
        clickListener = messageLoadingCallback
    }
}
