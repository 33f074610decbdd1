/*
 * RecyclerView adapter that lists phone numbers, each row with a Dropbox sync switch and a status
 * line. setItems replaces the list and redraws every row. Each holder binds one PhoneNumber and
 * passes user switch changes to the OnSyncToggleListener given to the constructor. The status text
 * comes from the sync status string, the last-sync timestamp, or a not-synced fallback, in that
 * order.
 */
package com.alleren.base.settings.account.integrations.dropbox;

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
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.DateTimeUtils;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class DropboxIntegrationAdapter extends RecyclerView.Adapter {


    /**
     * setItems stores the caller's list itself rather than a copy, so later changes by the caller
     * appear only after another notify.
     */
    protected List items = new ArrayList<>();
    private OnSyncToggleListener listener;

    public DropboxIntegrationAdapter(OnSyncToggleListener listener) {

        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only DropboxIntegrationViewHolder
        // instances.
        bindItem((DropboxIntegrationAdapter.DropboxIntegrationViewHolder)holder,position);
    }

    public void bindItem(DropboxIntegrationAdapter.DropboxIntegrationViewHolder holder,final int position) {
        holder.bind((PhoneNumber) items.get(position));
    }

    @Override
    public DropboxIntegrationAdapter.DropboxIntegrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Specify the row layout file and click for each row.
        return new DropboxIntegrationAdapter.DropboxIntegrationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.integration_list_row, parent, false),listener);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so they change whenever the list order changes.
        return position;
    }

    /**
     * Show the data
     *
     * @param numbers list of adapter objects for each row
     */
    public void setItems(List<PhoneNumber> numbers) {
        items = numbers;
        notifyDataSetChanged();
    }

    /**
     * The view and string fields are filled by the generated
     * DropboxIntegrationViewHolder_ViewBinding.
     */
    protected static class DropboxIntegrationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.label)
        public CustomFontTextView tvNumber,tvStatus;

        @BindString(R.string.LastSynced)
        public String notSynced,lastSynced;

        @BindView(R.id.switch_compat)
        public SwitchCompat swEnable;

        PhoneNumber number;

        private OnSyncToggleListener listener;
        private String syncedKeyword;

        DropboxIntegrationViewHolder(View itemView, OnSyncToggleListener listener) {
            super(itemView);
            // The localized "Synced" word in lowercase, used below both to detect a synced status
            // and as the text shown for it.
            syncedKeyword = AllerenApp.getInstance().getResources().getString(R.string.Synced).toLowerCase();
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        private void setSwitchChecked(boolean enabled) {
            swEnable.setChecked(enabled);

        }

        /**
         * The listener fires only when the switch differs from the model's dropboxEnabled. The
         * programmatic setChecked in bind always matches the model, so only user toggles reach the
         * listener.
         */
        private void onToggleChanged(PhoneNumber phone, CompoundButton button, boolean isChecked) {
            if (phone.getDropboxEnabled() != isChecked) {
                listener.onSyncToggled(phone, isChecked);
            }
        }

        public void bind(PhoneNumber phone) {

            this.number = phone;
            tvNumber.setText(phone.getNumber());
            // The listener is replaced before setSwitchChecked. A recycled row therefore never
            // reports against its previous phone, and the check change made while binding is
            // filtered out by onToggleChanged.
            swEnable.setOnCheckedChangeListener((button, isChecked) -> onToggleChanged(phone,button, isChecked));
            setSwitchChecked(phone.getDropboxEnabled());
            // A non-empty status wins, shown as is, or as the synced keyword if it contains it:
            // "Synced 3 files" shows "synced". Otherwise a nonzero last-sync timestamp is
            // formatted into lastSynced. Failing both, notSynced is shown. Null and empty status
            // take the same fallback path.
            if(phone.getDropboxSyncStatus() != null){
                if(phone.getDropboxSyncStatus().length() > 0) {
                    tvStatus.setText(phone.getDropboxSyncStatus());
                    if(phone.getDropboxSyncStatus().toLowerCase().contains(syncedKeyword)){
                        tvStatus.setText(syncedKeyword);
                    }
                } else if(phone.getDropboxLastSyncAt() != 0){
                    tvStatus.setText(String.format(lastSynced, DateTimeUtils.formatTimestamp(phone.getDropboxLastSyncAt(),true)));
                }
                else{
                    tvStatus.setText(notSynced);
                }
            }
            else if(phone.getDropboxLastSyncAt() != 0){
                tvStatus.setText(String.format(lastSynced, DateTimeUtils.formatTimestamp(phone.getDropboxLastSyncAt(),true)));
            }
            else{
                tvStatus.setText(notSynced);
            }

        }
    }

    /**
     * Implemented by the owning screen; through onToggleChanged it is called only for user-driven
     * switch changes.
     */
    public interface OnSyncToggleListener {

        void onSyncToggled(PhoneNumber phone, boolean enableSync);
    }
}
