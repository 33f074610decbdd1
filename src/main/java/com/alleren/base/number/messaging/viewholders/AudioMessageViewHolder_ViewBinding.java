/*
 * Connects an AudioMessageViewHolder to its item view. The constructor first runs the base binding
 * through super, then looks up the holder's views. It attaches tap and long-press handlers to the
 * bubble and to the content area, and reads the bubble and waveform block colors once from the
 * view's context. Unbind undoes this work, detaching listeners before it hands over to the base
 * class. A binding is unbound once; a second unbind throws because target is already null.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

public final class AudioMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    /**
     * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private com.alleren.base.number.messaging.viewholders.AudioMessageViewHolder target;

    /**
     * Kept only so unbind can detach the listeners set on the bubble view.
     */
    private android.view.View viewBubble;

    private android.view.View viewLayoutContent;

    public AudioMessageViewHolder_ViewBinding(final com.alleren.base.number.messaging.viewholders.AudioMessageViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Plain findViewById lookups are optional: playBtn and progressContainer stay null when
        // the layout has no such id, so holder code must check them for null.
        target.playBtn = source.findViewById(R.id.playBtn);
        target.progressContainer = source.findViewById(R.id.progressContainer);
        // Optional typed lookup: it gives null when the view is absent, but throws if the view
        // exists as a type other than FixedWaveFormView; the quoted text only names the field in
        // that error.
        target.audioView = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.audioView, "field 'audioView'", space.siy.waveformview.FixedWaveFormView.class);
        target.tvTimer = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tvTimer, "field 'tvTimer'", com.alleren.base.widgets.customFont.CustomFontTextView.class);
        // Required lookup that throws if the layout lacks bubbleView, so every audio layout must
        // contain it.
        android.view.View view2 = butterknife.internal.Utils.findRequiredView(source, R.id.bubbleView, "method 'showTimestamp' and method 'showBubbleActions'");
        viewBubble = view2;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a quick double tap calls showTimestamp once.
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showTimestamp();
            }
        });
        // Returning the holder's result matters: true consumes the long press, so Android delivers
        // no click, and no showTimestamp, after it.
        view2.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showBubbleActions();
            }
        });
        android.view.View view = butterknife.internal.Utils.findRequiredView(source, R.id.layoutContentView, "method 'layoutContentClicked' and method 'showAudioOptionsDialog'");
        viewLayoutContent = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.layoutContentClicked();
            }
        });
        // The content area has its own pair of handlers: a tap calls layoutContentClicked, and a
        // long press passes the pressed view to showAudioOptionsDialog.
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return target.showAudioOptionsDialog(v);
            }
        });
        // Colors are resolved once here as ints, so a later theme change needs a new binding;
        // unbind leaves them in place because they hold no view references.
        final android.content.Context context = source.getContext();
        target.outgoingBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_outgoing);
        target.incomingBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_incoming);
        target.selectedBgColor = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_incoming_dark);
        target.blockColorBright = androidx.core.content.ContextCompat.getColor(context, R.color.media_block_bright);
        target.blockColorDark = androidx.core.content.ContextCompat.getColor(context, R.color.bubble_incoming_dark);
        target.blockColorIncoming = androidx.core.content.ContextCompat.getColor(context, R.color.media_block);
        target.blockColorPlayedSelectedOutgoing = androidx.core.content.ContextCompat.getColor(context, R.color.media_block_selected_played);
        target.blockColorPlayedSelectedIncoming = androidx.core.content.ContextCompat.getColor(context, R.color.media_block_bright_alpha_50);
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.AudioMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above trips on any later call even if a step below throws.
        this.target = null;
        target.playBtn = null;
        target.progressContainer = null;
        target.audioView = null;
        target.tvTimer = null;
        // The listeners refer to the holder, so they are removed before the view references are
        // dropped; super.unbind runs last to clear the base fields.
        viewBubble.setOnClickListener(null);
        viewBubble.setOnLongClickListener(null);
        viewBubble = null;
        viewLayoutContent.setOnClickListener(null);
        viewLayoutContent.setOnLongClickListener(null);
        viewLayoutContent = null;
        super.unbind();
    }
}
