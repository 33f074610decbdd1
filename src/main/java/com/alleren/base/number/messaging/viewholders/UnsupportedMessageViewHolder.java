/*
 * Shows a placeholder for messages whose media cannot be displayed, naming the file type from the
 * message's MIME type. Tapping the placeholder selects the item and asks for it to be opened. A
 * long press hands over to the shared long-press handling.
 */
package com.alleren.base.number.messaging.viewholders;

import media.FileTypeFormatter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class UnsupportedMessageViewHolder extends BaseEventViewObjectViewHolder {

    @BindView(R.id.unsupportedContainer)
    public View unsupportedView;

    @BindView(R.id.fileType)
    public CustomFontTextView fileTypeText;

    public UnsupportedMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.unsupportedContainer)
    public void downloadMedia() {
        // Selection is notified before the open request, so listeners see the item as selected
        // when the open arrives.
        notifyItemSelected();
        notifyOpen();
    }

    @OnLongClick(R.id.unsupportedContainer)
    public boolean showBubbleActions() {
        // Returns the base result, so a true value consumes the long press.
        return itemLongPressed();
    }

    @Override
    protected void bindContent() {
        // Made visible on each bind, so a recycled holder always shows the placeholder.
        unsupportedView.setVisibility(View.VISIBLE);
        fileTypeText.setText(FileTypeFormatter.format(message.getMimeType()));
    }
}
