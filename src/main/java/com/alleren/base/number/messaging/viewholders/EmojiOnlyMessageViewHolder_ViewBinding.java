/*
 * Wires an EmojiOnlyMessageViewHolder to its item view after the base binding. The text view
 * becomes both a holder field and a listener host, while the three status views get listeners but
 * no holder fields. Each view that takes a listener is kept in its own field, so unbind can detach
 * exactly what was attached before passing to the base unbind. A second unbind throws.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

/**
 * Binds the emoji-only bubble: one text view that also takes the tap and long-press handlers, and
 * the status icon, timestamp and message status, which take the tap handler too.
 */
public final class EmojiOnlyMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private com.alleren.base.number.messaging.viewholders.EmojiOnlyMessageViewHolder target;

    /**
     * These views are kept only to undo their listeners at unbind; the holder itself never sees
     * the status icon, timestamp or status views.
     */
    private android.view.View viewTvText;

    private android.view.View viewStatusIcon;

    private android.view.View viewTimestamp;

    private android.view.View viewMessageStatus;

    public EmojiOnlyMessageViewHolder_ViewBinding(final com.alleren.base.number.messaging.viewholders.EmojiOnlyMessageViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Required: a layout missing tvText throws here, and the quoted text names the field and
        // both handlers in the error message.
        android.view.View view = butterknife.internal.Utils.findRequiredView(source, R.id.tvText, "field 'tvText', method 'showTimestamp', and method 'showBubbleActions'");
        // castView throws if the found view is not a CustomFontTextView, so the field is never
        // given a view of the wrong type.
        target.tvText = butterknife.internal.Utils.castView(view, R.id.tvText, "field 'tvText'", com.alleren.base.widgets.customFont.CustomFontTextView.class);
        viewTvText = view;
        // Debounced: a second tap that arrives before the first is handled is dropped, so
        // showTimestamp runs once per quick double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
        // When showBubbleActions returns true, the long press is consumed and no tap follows it.
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showBubbleActions();
            }
        });
        // The same local is reused for each view, so each one must be stored in its own field
        // before reassignment, or unbind could not reach it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.status_icon, "method 'showTimestamp'");
        viewStatusIcon = view;
        // Tapping the status icon, the timestamp or the status line all call showTimestamp, so the
        // bubble area acts as one tap target; these three views get no long-press handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.timestamp, "method 'showTimestamp'");
        viewTimestamp = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.message_status, "method 'showTimestamp'");
        viewMessageStatus = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.EmojiOnlyMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so the null check turns any repeat call into an
        // exception.
        this.target = null;
        target.tvText = null;
        // Only listeners that were set are cleared: the three status views had no long-press
        // listener, so only their click listener is reset.
        viewTvText.setOnClickListener(null);
        viewTvText.setOnLongClickListener(null);
        viewTvText = null;
        viewStatusIcon.setOnClickListener(null);
        viewStatusIcon = null;
        viewTimestamp.setOnClickListener(null);
        viewTimestamp = null;
        viewMessageStatus.setOnClickListener(null);
        viewMessageStatus = null;
        super.unbind();
    }
}
