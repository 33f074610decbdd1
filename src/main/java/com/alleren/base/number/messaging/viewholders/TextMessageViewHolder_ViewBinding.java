/*
 * Connects a TextMessageViewHolder to its item view after the base binding. It looks up the text
 * view and the optional progress view. Taps and long presses on the content view go to the
 * holder's timestamp and bubble-action handlers, and taps on the outer container go to
 * onOuterBodyClicked. It then reads six colors. Views that carry listeners are kept in fields so
 * unbind can detach them before the base unbind; a second unbind throws.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

public final class TextMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private com.alleren.base.number.messaging.viewholders.TextMessageViewHolder target;

    private android.view.View viewLayoutContent;

    private android.view.View viewOuterBody;

    public TextMessageViewHolder_ViewBinding(final com.alleren.base.number.messaging.viewholders.TextMessageViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Required and type-checked: throws if tvText is missing or is not a CustomFontTextView.
        target.tvText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", com.alleren.base.widgets.customFont.CustomFontTextView.class);
        // Optional: stays null when the layout has no progressContainer.
        target.progressContainer = source.findViewById(R.id.progressContainer);
        android.view.View view2 = butterknife.internal.Utils.findRequiredView(source, R.id.layoutContentView, "method 'showTimestamp' and method 'showBubbleActions'");
        viewLayoutContent = view2;
        // Debounced, so a fast double tap on the content shows the timestamp once.
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
        // A true result consumes the long press, so no showTimestamp tap follows.
        view2.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showBubbleActions();
            }
        });
        // Only a tap is wired on the outer container; it has no long-press handler, so unbind
        // resets just its click listener.
        android.view.View view = butterknife.internal.Utils.findRequiredView(source, R.id.llTextMessageLayoutContainer, "method 'onOuterBodyClicked'");
        viewOuterBody = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onOuterBodyClicked();
            }
        });
        // The six colors are resolved once as ints; unbind leaves them in place because they hold
        // no views.
        final android.content.Context context = source.getContext();
        target.outgoingMessageBackground = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_outgoing);
        target.outgoingMessageBackgroundWithAlpha = androidx.core.content.ContextCompat.getColor(context, R.color.media_block_selected);
        target.incomingMessageBackground = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_incoming);
        target.brightTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.media_block_bright);
        target.darkTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_incoming_dark);
        target.selectedBackground = androidx.core.content.ContextCompat.getColor(context, R.color.message_selected_background_alpha);
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.TextMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any further unbind call fails the guard.
        this.target = null;
        target.tvText = null;
        target.progressContainer = null;
        // Listeners are removed so the views stop referring to the holder after unbind.
        viewLayoutContent.setOnClickListener(null);
        viewLayoutContent.setOnLongClickListener(null);
        viewLayoutContent = null;
        viewOuterBody.setOnClickListener(null);
        viewOuterBody = null;
        super.unbind();
    }
}
