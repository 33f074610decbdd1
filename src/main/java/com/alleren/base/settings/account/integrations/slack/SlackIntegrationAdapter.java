/*
 * Shows each phone number as a row with its number, a Slack status line and an enable switch, and
 * reports switch flips to the listener given at construction. setItems replaces the whole list and
 * redraws every row. onBindViewHolder casts the holder and passes the item at that position to the
 * holder's bind. The holder keeps the number it shows so that a flip can be tied to it. It calls
 * the listener only when the new switch state differs from what that number already records.
 */
package com.alleren.base.settings.account.integrations.slack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SlackIntegrationAdapter extends RecyclerView.Adapter {

    /**
     * Raw list holding PhoneNumber objects; bindItem casts each entry, so any other element type
     * throws ClassCastException when the row binds.
     */
    protected List items = new ArrayList();

    public interface OnSlackToggleListener {
        void onSlackEnabledChanged(PhoneNumber phoneNumber, boolean enabled);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(SlackIntegrationViewHolder holder, int position) {
        PhoneNumber phoneNumber = (PhoneNumber) items.get(position);
        holder.bind(phoneNumber);
    }

    private OnSlackToggleListener listener;

    public SlackIntegrationAdapter(OnSlackToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public SlackIntegrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlackIntegrationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alleren_number_integration, parent, false), listener);
    }

    /**
     * The passed list is kept as given, and notifyDataSetChanged makes every visible row bind
     * again.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SlackIntegrationViewHolder) holder, position);
    }

    /**
     * The id equals the position, so an id follows the slot rather than the number shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    protected static class SlackIntegrationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNumber)
        public CustomFontTextView tvNumber;

        @BindView(R.id.tvStatus)
        public CustomFontTextView tvStatus;

        @BindView(R.id.swEnable)
        public SwitchCompat swEnable;

        @BindString(R.string.slack_status_connected)
        protected String slackStatusConnected;

        @BindString(R.string.slack_status_not_connected)
        protected String slackStatusNotConnected;

        PhoneNumber phoneNumber;

        SlackIntegrationViewHolder(View itemView, OnSlackToggleListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The switch is wired once per holder, and the lambda reads the holder's current
            // phoneNumber, so a recycled row reports the number it shows now.
            swEnable.setOnCheckedChangeListener((buttonView, isChecked) -> notifyToggle(listener, buttonView, isChecked));
        }

        private void notifyToggle(OnSlackToggleListener listener, CompoundButton buttonView, boolean isChecked) {
            // bind calls setChecked, which can also fire this listener. Comparing against
            // getSlackEnabled drops those programmatic changes: binding a number whose
            // slackEnabled is true sets the switch to true, and no callback is made. A flip before
            // any bind is ignored because phoneNumber is still null.
            if (phoneNumber != null && phoneNumber.getSlackEnabled() != isChecked) {
                listener.onSlackEnabledChanged(phoneNumber, isChecked);
            }
        }

        public void bind(PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
            tvNumber.setText(phoneNumber.getNumber());
            swEnable.setChecked(phoneNumber.getSlackEnabled());
            // A non-empty sync status from the number takes priority. If it is null or empty, the
            // label falls back to connected or not connected according to the enabled flag.
            if (phoneNumber.getSlackSyncStatus() != null && phoneNumber.getSlackSyncStatus().length() > 0) {
                tvStatus.setText(phoneNumber.getSlackSyncStatus());
            } else {
                if (phoneNumber.getSlackEnabled()) {
                    tvStatus.setText(slackStatusConnected);
                } else {
                    tvStatus.setText(slackStatusNotConnected);
                }
            }
        }
    }
}
