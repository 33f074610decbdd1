/*
 * Binds an ImageMessageViewHolder after the base binding. It looks up the optional progress
 * container and the required attachment and GIF play views, attaches a long-press handler to the
 * attachment, and reads the selected-image tint color. Unbind undoes each step before the base
 * unbind.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

public final class ImageMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private com.alleren.base.number.messaging.viewholders.ImageMessageViewHolder target;

    private android.view.View viewIvAttachment;

    public ImageMessageViewHolder_ViewBinding(final com.alleren.base.number.messaging.viewholders.ImageMessageViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Optional: null when the layout has no progressContainer.
        target.progressContainer = source.findViewById(R.id.progressContainer);
        android.view.View view = butterknife.internal.Utils.findRequiredView(source, R.id.ivAttachment, "field 'ivAttachment' and method 'showImageOptionsDialog'");
        target.ivAttachment = butterknife.internal.Utils.castView(view, R.id.ivAttachment, "field 'ivAttachment'", android.widget.ImageView.class);
        viewIvAttachment = view;
        // Only a long press is wired here; when showImageOptionsDialog returns true, no tap is
        // delivered after it.
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showImageOptionsDialog(v);
            }
        });
        target.gifPlayButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gifPlayButton, "field 'gifPlayButton'", android.widget.ImageView.class);
        // Resolved once as an int from the view's context; unbind does not clear it.
        target.selectedImageTint = androidx.core.content.ContextCompat.getColor(source.getContext(), R.color.media_bot_selected);
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.ImageMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressContainer = null;
        target.ivAttachment = null;
        target.gifPlayButton = null;
        // Detached so the attachment view no longer refers to the holder; a second unbind call
        // fails at the guard above.
        viewIvAttachment.setOnLongClickListener(null);
        viewIvAttachment = null;
        super.unbind();
    }
}
