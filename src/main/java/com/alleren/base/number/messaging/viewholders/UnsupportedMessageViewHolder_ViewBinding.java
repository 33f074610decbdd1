/*
 * Binds an UnsupportedMessageViewHolder after the base binding. The required container view is
 * stored both as the holder's field and locally, and taps and long presses on it go to
 * downloadMedia and showBubbleActions. The file-type text view is then looked up. Unbind reverses
 * this and throws on a second call.
 */
package com.alleren.base.number.messaging.viewholders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class UnsupportedMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private UnsupportedMessageViewHolder target;

    private View viewUnsupported;

    public UnsupportedMessageViewHolder_ViewBinding(final UnsupportedMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Required lookup that throws if the container is missing; the quoted text names the field
        // and both handlers.
        View view = Utils.findRequiredView(source, R.id.unsupportedContainer, "field 'unsupportedView', method 'downloadMedia', and method 'showBubbleActions'");
        target.unsupportedView = view;
        viewUnsupported = view;
        // Debounced, so a quick double tap calls downloadMedia once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadMedia();
            }
        });
        // The boolean result decides whether the long press is consumed and the tap suppressed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.showBubbleActions();
            }
        });

        // Throws if fileType is missing or is not a CustomFontTextView.
        target.fileTypeText = Utils.findRequiredViewAsType(source, R.id.fileType, "field 'fileTypeText'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        UnsupportedMessageViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException(
                    "Bindings already cleared.");
        this.target = null;

        target.unsupportedView = null;
        target.fileTypeText = null;

        // Both listeners are removed from the container so it no longer refers to the holder.
        viewUnsupported.setOnClickListener(null);
        viewUnsupported.setOnLongClickListener(null);
        viewUnsupported = null;

        super.unbind();
    }
}
