/*
 * Plays a video item on a SurfaceView and sizes the surface to fit the screen once the video is
 * prepared. The player follows the surface. surfaceCreated builds and loads a player when none
 * exists, and surfaceDestroyed releases it. bind reloads directly when a rebind finds a live
 * player.
 */
package app.carousel

import com.alleren.base.R
import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.messages.EventViewObject

internal class VideoCarouselHolder(parent: ViewGroup,
                                   carouselItemCallback: CarouselListener,
                                   lifecycleCoroutineScope: LifecycleCoroutineScope)
    : MediaCarouselHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_video, parent, false),
        carouselItemCallback,
        lifecycleCoroutineScope) {

    private val surfaceView = itemView.findViewById<SurfaceView>(R.id.surface_carousel_video)
    private val container = itemView.findViewById<RelativeLayout>(R.id.layout_item_carousel_video)

    private var windowManager: WindowManager = parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init {
        container.setOnClickListener(this::onItemClicked)
    }

    override fun bind(eventViewObject: EventViewObject) {
        // The player is captured and reset before super.bind, so the new item's data source can be
        // set on it.
        val player = mediaPlayer
        player?.reset()
        super.bind(eventViewObject)
        // The surface still exists, so no surfaceCreated will follow; load the new item here.
        if (player != null && !TextUtils.isEmpty(eventViewObject.localFileLocation)) {
            player.setDisplay(surfaceView.holder)
            loadSource()
        }
    }

    override fun display() {
        // The surface callback does the loading, so display() only registers it and shows the
        // view.
        attachSurfaceCallback()
        progressBar.visibility = View.GONE
        surfaceView.visibility = View.VISIBLE
    }

    override fun onPrepared(mp: MediaPlayer) {
        // The surface is sized before the base class hides the spinner and reports the item ready.
        fitVideoToScreen(mp)
        super.onPrepared(mp)
    }

    private fun onItemClicked(view: View?) {
        carouselItemCallback.onClick()
    }

    private fun fitVideoToScreen(player: MediaPlayer) {
        val metrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val videoWidth = player.videoWidth.toFloat()
        val videoHeight = player.videoHeight.toFloat()
        val videoProportion = videoWidth / videoHeight
        val screenProportion = screenWidth.toFloat() / screenHeight.toFloat()
        var scaleFactor: Float

        // A video wider than the screen fills the width, otherwise it fills the height. Example on
        // a 1080x1920 screen: a 1920x1080 video scales by 0.5625 to 1080x607, and a 720x1280 video
        // scales by 1.5 to 1080x1920.
        if (videoProportion > screenProportion) {
            scaleFactor = screenWidth / videoWidth
        } else {
            scaleFactor = screenHeight / videoHeight
        }
        val finalVideoWidth = scaleFactor * videoWidth
        val finalVideoHeight = scaleFactor * videoHeight
        surfaceView.layoutParams.width = finalVideoWidth.toInt()
        surfaceView.layoutParams.height = finalVideoHeight.toInt()
        surfaceView.requestLayout()
    }

    private fun attachSurfaceCallback() {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceCreated(holder: SurfaceHolder) {
                // Skipped when a player already exists, since bind loads a live player itself, or
                // when there is no file to play.
                if (!TextUtils.isEmpty(eventViewObject.localFileLocation) && mediaPlayer == null) {
                    initPlayer()
                    mediaPlayer!!.setDisplay(holder)
                    loadSource()
                }
            }

            // Releasing sets the player to null, so the next surfaceCreated builds a fresh one.
            override fun surfaceDestroyed(holder: SurfaceHolder) { release() }
        })
    }
}
