/*
 * Connects a VideoMessageViewHolder to its item view after the base binding. The attachment image
 * takes taps, sent to viewVideo, and long presses, sent to showVideoOptionsDialog. The info
 * container and the duration text are plain required fields, and the progress container is
 * optional. The selected-image tint is read once. Unbind clears the view fields and the
 * attachment's listeners before the base unbind, and it throws if called twice.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

public final class VideoMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private com.alleren.base.number.messaging.viewholders.VideoMessageViewHolder target;

    private android.view.View viewIvAttachment;

    public VideoMessageViewHolder_ViewBinding(final com.alleren.base.number.messaging.viewholders.VideoMessageViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Optional: null when the layout has no progressContainer.
        target.progressContainer = source.findViewById(R.id.progressContainer);
        android.view.View view = butterknife.internal.Utils.findRequiredView(source, R.id.ivAttachment, "field 'ivAttachment', method 'viewVideo', and method 'showVideoOptionsDialog'");
        // Throws if ivAttachment is not an ImageView; the required lookup above has already thrown
        // if it is absent.
        target.ivAttachment = butterknife.internal.Utils.castView(view, R.id.ivAttachment, "field 'ivAttachment'", android.widget.ImageView.class);
        viewIvAttachment = view;
        // Debounced: a fast double tap opens the video once, and the tapped view is passed to
        // viewVideo.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.viewVideo(v);
            }
        });
        // If showVideoOptionsDialog returns true, the long press is consumed and no viewVideo tap
        // follows.
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showVideoOptionsDialog(v);
            }
        });
        // Required but given no listener, so it needs no separate field for unbind to detach.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.videoInfoContainer, "field 'videoInfoContainer'");
        target.videoInfoContainer = view;
        target.tvVideoDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", com.alleren.base.widgets.customFont.CustomFontTextView.class);
        // Resolved once as an int; unbind does not clear it.
        target.selectedImageTint = androidx.core.content.ContextCompat.getColor(source.getContext(), R.color.media_bot_selected);
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.VideoMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressContainer = null;
        target.ivAttachment = null;
        target.videoInfoContainer = null;
        target.tvVideoDuration = null;
        // Only the attachment carries listeners, so it is the only view detached here.
        viewIvAttachment.setOnClickListener(null);
        viewIvAttachment.setOnLongClickListener(null);
        viewIvAttachment = null;
        super.unbind();
    }
}
