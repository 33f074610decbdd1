/*
 * Shows one media attachment as a grid tile and routes taps to an AttachmentActions listener. bind
 * stores the item and resets the tile through clearState. updateContent then picks the audio,
 * video, photo or unsupported display. An item with no local file triggers onDownloadRequested. A
 * GIF photo gets a play button, and tapping it loads the animation through ImageLoadListener.
 */
package com.alleren.base.media;

import app.analytics.ErrorLogger;

import media.FileTypeFormatter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.TouchStateAwareFrameLayout;

import app.messages.EventViewObject;

public class MediaGridViewHolder extends RecyclerView.ViewHolder {
    /**
     * Host callbacks: open an attachment of a known type, start a download for any other type, or
     * fetch a missing local file.
     */
    public interface AttachmentActions {
        void onOpenAttachment(EventViewObject attachment, Context context);
        void onStartDownload(EventViewObject attachment, Context context);
        void onDownloadRequested(EventViewObject attachment);
    }

    /**
     * Raw view and resource IDs that MediaGridViewHolder_ViewBinding repeats; both lists must
     * change together.
     */
    @BindView(2131363292) TouchStateAwareFrameLayout presser;
    @BindView(2131362851) ImageView ivCenterIcon;
    @BindView(2131363028) ImageView mediaImageView;
    @BindView(2131361974) RelativeLayout attachmentProgressContainer;
    @BindView(2131361973) ProgressBar attachmentProgressBar;
    @BindView(2131363815) CustomFontTextView tvBottomRight;
    @BindView(2131362664) ImageView gifPlayButton;

    @BindDrawable(2131231406) Drawable soundIcon;
    @BindDrawable(2131231285) Drawable fileUnsupported;
    @BindColor(2131099803) int backgroundUnsupported;
    @BindColor(2131100590) int backgroundSoundClip;

    private MediaGridViewHolder.AttachmentActions listener;
    /**
     * File loaded into mediaImageView. playGifAnimation reloads from it, so it must be set before
     * the play button is tapped.
     */
    private String mediaUrl = "";
    protected EventViewObject mediaItem;

    /**
     * Last GifDrawable that ImageLoadListener delivered, kept so clearState can detach imageTarget
     * from it on rebind.
     */
    private GifDrawable pendingRequest;

    /**
     * When a GIF photo finishes its loops, the tile reloads as a still bitmap, bringing back the
     * play button and its tap handler.
     */
    private AnimationCallback imageTarget = new AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            refreshImage();
        }
    };

    public MediaGridViewHolder(View contentView, MediaGridViewHolder.AttachmentActions actionListener) {
        super(contentView);

        // Fills every bound field and wires presser to openAttachment; all other methods read
        // these fields.
        ButterKnife.bind(this, contentView);

        listener = actionListener;
    }

    AnimationCallback getImageTarget() {
        return imageTarget;
    }

    GifDrawable getPendingRequest() {
        return pendingRequest;
    }

    void setPendingRequest(GifDrawable request) {
        pendingRequest = request;
    }

    private void hideProgress() {
        attachmentProgressContainer.setVisibility(View.GONE);
        attachmentProgressBar.setVisibility(View.GONE);
        attachmentProgressBar.setProgress(100);
    }

    private void loadImage() {
        // Only photo items are drawn here; for any other type, or a null local path, the tile is
        // left as is.
        if (mediaItem.isPhoto()) {
            // Reads the item's path again instead of reusing mediaUrl, so a refresh after a GIF
            // ends uses the current item's file.
            mediaUrl = mediaItem.getLocalFileLocation();

            if (mediaUrl != null) {
                mediaImageView.setVisibility(View.VISIBLE);
                // asBitmap decodes only a still frame, even from a GIF file; only playGifAnimation
                // loads the animation.
                Glide.with(AppUtils.unwrapContext(mediaImageView)).asBitmap().apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.ALL)).load(mediaUrl).into(mediaImageView);

                // GIF tiles wait for a tap to animate; other photos open straight away. Either way
                // this replaces the click listener set up at binding time.
                if (FileTypeFormatter.isGifType(mediaItem.getMediaType())) {
                    gifPlayButton.setVisibility(View.VISIBLE);
                    presser.setOnClickListener(this::playGifAnimation);
                } else {
                    presser.setOnClickListener(this::onStaticClick);
                }
            }
        }

    }

    private void onLoadedGifClick(View i) {
        openAttachment(i);
    }

    private void playGifAnimation(View i) {
        gifPlayButton.setVisibility(View.GONE);

        // The current still frame serves as the placeholder, so the tile doesn't go blank while
        // the GIF decodes.
        RequestOptions options = (new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mediaImageView.getDrawable());
        Glide.with(AppUtils.unwrapContext(mediaImageView)).asGif().apply(options).load(mediaUrl).listener(new ImageLoadListener(this)).into(mediaImageView);
        // After the first tap, a further tap opens the attachment instead of restarting the
        // animation.
        presser.setOnClickListener(this::onLoadedGifClick);
    }

    private void onStaticClick(View v) {
        openAttachment(v);
    }

    private void refreshImage() {
        loadImage();
    }

    private void updateContent() {
        // Checks run as audio, then video, then photo; the first match wins and anything else
        // shows as unsupported.
        if (this.mediaItem.isAudio()) {
            showSoundClip();
        } else if(this.mediaItem.isVideo()) {
            showGif();
        } else if (this.mediaItem.isPhoto()) {
            showImage();
        } else {
            showUnsupported();
        }
    }

    private void showSoundClip() {
        String ff = this.mediaItem.getLocalFileLocation();
        if (TextUtils.isEmpty(ff)) {
            try {
                // With no local file, only a download is requested: icon and duration stay hidden,
                // and unlike photos and videos no progress bar appears.
                listener.onDownloadRequested(mediaItem);
            } catch(IllegalStateException e){

                // Logged and dropped, so a listener throwing IllegalStateException doesn't stop
                // the tile from binding.
                ErrorLogger.logException(e);
            }
        } else {
            mediaImageView.setBackgroundColor(backgroundSoundClip);
            ivCenterIcon.setImageDrawable(soundIcon);
            ivCenterIcon.setVisibility(View.VISIBLE);
            showDuration(this.mediaItem);
            tvBottomRight.setVisibility(View.VISIBLE);
        }
    }

    private void showImage() {
        mediaImageView.setVisibility(View.VISIBLE);

        String localFilePath = this.mediaItem.getLocalFileLocation();
        // Both a null and an empty path count as missing.
        if (TextUtils.isEmpty(localFilePath)) {
            mediaImageView.setVisibility(View.GONE);
            try {
                listener.onDownloadRequested(mediaItem);
            } catch(IllegalStateException e){
                ErrorLogger.logException(e);
            }
            showProgress();
        } else {
            hideProgress();
            mediaUrl = localFilePath;
            loadImage();
        }
    }

    private void showUnsupported() {
        mediaImageView.setBackgroundColor(backgroundUnsupported);
        ivCenterIcon.setImageDrawable(fileUnsupported);
        ivCenterIcon.setVisibility(View.VISIBLE);
        tvBottomRight.setText(FileTypeFormatter.format(this.mediaItem.getMediaType()).toUpperCase());
        tvBottomRight.setVisibility(View.VISIBLE);
    }

    /**
     * Videos show a still bitmap and their duration. The tap handler from clearState stays in
     * place, so taps go to openAttachment.
     */
    private void showGif() {
        String localFile = this.mediaItem.getLocalFileLocation();
        if (TextUtils.isEmpty(localFile)) {
            try {
                listener.onDownloadRequested(mediaItem);
            } catch(IllegalStateException e){
                ErrorLogger.logException(e);
            }
            showProgress();
        } else {
            mediaUrl = localFile;
            hideProgress();
            tvBottomRight.setVisibility(View.VISIBLE);
            showDuration(this.mediaItem);
            mediaImageView.setVisibility(View.VISIBLE);
            Glide.with(AppUtils.unwrapContext(mediaImageView)).asBitmap().load(mediaUrl).into(mediaImageView);
        }
    }

    private void clearState() {
        hideProgress();
        ivCenterIcon.setVisibility(View.GONE);
        gifPlayButton.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        // Puts back the open handler that loadImage may have replaced for the last item.
        presser.setOnClickListener(this::openAttachment);
        // Without this, a GIF from the previous item could still trigger refreshImage after the
        // holder shows another item.
        if (pendingRequest != null) {
            pendingRequest.unregisterAnimationCallback(imageTarget);
        }
    }

    private void showDuration(EventViewObject attachment) {
        // A null duration shows as 0; otherwise the value is narrowed with intValue before
        // formatting.
        tvBottomRight.setText(ExpiryFormatter.formatMillisClock(attachment.getDuration() == null ? 0 : attachment.getDuration().intValue()));
    }

    private void showProgress() {
        attachmentProgressContainer.setVisibility(View.VISIBLE);
        attachmentProgressBar.setVisibility(View.VISIBLE);
        attachmentProgressBar.setProgress(0);
    }

    /**
     * Resetting before drawing keeps state from the item this recycled holder showed last from
     * carrying over to the new one.
     */
    public void bind(EventViewObject alarmAttachment) {
        mediaItem = alarmAttachment;
        clearState();
        updateContent();
    }

    /**
     * Default tap handler; the GIF and static photo handlers also call it. Audio, photo and video
     * items open, and any other type starts a download.
     */
    @Optional
    @OnClick({2131363292})
    public void openAttachment(View v) {
        if (this.mediaItem.isAudio() || this.mediaItem.isPhoto() || this.mediaItem.isVideo()) {
            this.listener.onOpenAttachment(this.mediaItem, AppUtils.unwrapContext(mediaImageView));
        } else {
            this.listener.onStartDownload(this.mediaItem, AppUtils.unwrapContext(mediaImageView));
        }

    }
}
