/*
 * Renders system events in the message list. Date-change rows show a day label in a date-styled
 * bubble, while other system events go through the base bind. ButterKnife.bind in the constructor
 * fills the annotated fields from the layout and resources. The fields are package-private so that
 * the binding class can assign them.
 */
package com.alleren.base.number.messaging.viewholders;

import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.core.util.DateTimeUtils;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder;
import app.messages.EventViewObject;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SystemMessageViewHolder extends BaseEventViewObjectViewHolder {

    @BindColor(R.color.info_text)
    int infoText;

    @BindColor(R.color.legacy_defaultTextColor)
    int legacyDefaultTextColor;

    @BindString(R.string.contact_unknown)
    String contactUnknown;

    @BindString(R.string.today)
    String today;

    @BindString(R.string.yesterday)
    String yesterday;

    @BindView(R.id.messageTextView)
    CustomFontTextView messageTextView;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(EventViewObject message, boolean showOwner) {
        this.message = message;

        // Date-change rows skip the base bind entirely, so only the background and label below are
        // set for them.
        if (!Event.Type.SystemDateChange.equals(message.getType())) {
            super.bind(message, showOwner);
        }

        if (this.message.getType() == Event.Type.SystemDateChange) {
            content.setBackgroundResource(R.drawable.shape_message_system_date);
            // The helper's English labels are swapped for localized strings: "Today" becomes the
            // today resource and "Yesterday" the yesterday resource, while any other label is
            // shown as returned.
            String dayLabel = DateTimeUtils.getDayLabel(message.getTimestamp());

            if (dayLabel.equals("Today")) {
                dayLabel = today;
            } else if (dayLabel.equals("Yesterday")) {
                dayLabel = yesterday;
            }

            messageTextView.setText(dayLabel);
        }
    }

    /**
     * Left empty; the only text this class sets is the day label in bind.
     */
    @Override
    protected void bindContent() {
        // nothing to bind
    }

    @Override
    public void refresh() {
        // Dropping the message reference leaves the holder with no event until bind runs again.
        message = null;
    }
}
