/*
 * Shows the area codes of one country in a RecyclerView. Each row holds a flag, the region name
 * and its prefix in parentheses, and a tap reports that row's area code to the listener given to
 * the constructor. setData replaces the list contents and refreshes every row. onCreateViewHolder
 * inflates a row and hands it the listener, and the typed onBindViewHolder fills it from the entry
 * at its position, choosing the flag from the adapter's country code.
 */
package com.alleren.base.purchases.region;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class  SelectRegionAdapter extends RecyclerView.Adapter {
    private RegionSelectedListener regionSelectedListener;
    private String countryCode;
    /**
     * This list is never reassigned: setData changes its contents in place, and getData hands out
     * this same list rather than a copy.
     */
    private List<AllerenAreaCode> data = new ArrayList<>();

    public SelectRegionAdapter(@NonNull RegionSelectedListener regionSelectedListener, @NonNull String countryCode) {
        this.regionSelectedListener = regionSelectedListener;
        this.countryCode = countryCode;
    }

    public List<AllerenAreaCode> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The raw adapter override takes a plain ViewHolder; the cast holds because onCreateViewHolder
     * creates only SelectRegionViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SelectRegionViewHolder) holder, position);
    }

    public void setData(List<AllerenAreaCode> data) {
        // The input is copied before clear() because the caller may pass the list that getData
        // returned; clearing first would then empty the source too. A null input leaves the list
        // empty.
        List<AllerenAreaCode> source = data != null ? new ArrayList<>(data) : null;
        this.data.clear();
        if (source != null) {
            this.data.addAll(source);
        }
        // No per-item diff is computed, so every row is rebound.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull  SelectRegionViewHolder holder, int position) {
        holder.init(countryCode, data.get(position));
    }

    @Override
    @NonNull
    public SelectRegionViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new SelectRegionViewHolder(AppUtils.getLayoutInflater(parent).inflate(2131558587, parent, false), regionSelectedListener);
    }

    public interface RegionSelectedListener{
        void onRegionSelected(AllerenAreaCode allerenAreaCode);
    }

    public static class SelectRegionViewHolder extends RecyclerView.ViewHolder{
        @BindView(2131363553)
        ImageView icon;

        @BindView(2131363558)
        CustomFontTextView regionName;

        @BindView(2131363557)
        CustomFontTextView areaCode;

        /**
         * init sets this and onRegionSelected reads it; a recycled holder swaps it on every bind,
         * so a tap reports the row's current entry.
         */
        private AllerenAreaCode allerenAreaCode;

        private final View rootView;
        private RegionSelectedListener listener;

        public SelectRegionViewHolder(View itemView, @NonNull RegionSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
            this.rootView= itemView;

        }

        /**
         * Locale.ROOT keeps the lower-casing the same in every device locale, so "TR" always
         * becomes flags_tr. getIdentifier returns 0 when no drawable of that name exists in the
         * package.
         */
        public void init(@NonNull String countryCode, @NonNull AllerenAreaCode allerenAreaCode){
            this.allerenAreaCode=allerenAreaCode;
            regionName.setText(allerenAreaCode.getName());
            // For example, a prefix of 12 is shown as (12).
            areaCode.setText(String.format("(%s)", allerenAreaCode.getPrefix()));
            // Flag drawables are named after the lower-case country code
            icon.setImageResource(AllerenApp.instance.getResources().getIdentifier("flags_"+ countryCode.toLowerCase(Locale.ROOT), "drawable", AppUtils.unwrapContext(rootView).getPackageName()));
        }

        @OnClick(2131363554)
        public void onRegionSelected(){
            // allerenAreaCode stays null until init has run, so a tap before binding reports null.
            if(listener!=null){
                listener.onRegionSelected(allerenAreaCode);
            }
        }
    }
}
