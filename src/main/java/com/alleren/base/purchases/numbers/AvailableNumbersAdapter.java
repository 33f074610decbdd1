/*
 * Lists available phone numbers in a RecyclerView and reports the one the user taps. setData
 * copies the given list into the adapter's own list and redraws every row. Each row shows the
 * formatted number and an icon chosen from the number-type string given at construction, so all
 * rows share that icon. A tap on a row's container goes to its holder's numberRowClicked, which
 * passes the holder's current item to the NumberSelectedListener.
 */
package com.alleren.base.purchases.numbers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.IconResolver;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import com.alleren.base.core.util.PhoneNumberFormatter;

public class AvailableNumbersAdapter extends RecyclerView.Adapter<AvailableNumbersAdapter.AvailableNumberViewHolder> {

    public interface NumberSelectedListener {
        void onNumberSelected(AvailableNumber availableNumber);
    }

    /**
     * The adapter's own list: setData copies elements into it, so later changes to the caller's
     * list only show after another setData call.
     */
    private List<AvailableNumber> data = new ArrayList<>();
    private String numberTypeIcon;

    public AvailableNumbersAdapter(String numberTypeIcon) {
        this.numberTypeIcon = numberTypeIcon;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list empties the adapter instead of failing; notifyDataSetChanged redraws all rows
     * because no finer change is worked out.
     */
    public void setData(List<AvailableNumber> data) {
        this.data.clear();

        if (data != null) {
            this.data.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Each holder receives the listener when it is created, so holders created before this setter
     * runs keep the earlier listener, which may be null.
     */
    private NumberSelectedListener numberSelectedListener;
    public void setNumberSelectedListener(NumberSelectedListener listener) {
        this.numberSelectedListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableNumberViewHolder holder, int position) {
        // A recycled holder gets its item replaced here, so a tap always reports the number that
        // row is currently showing.
        holder.init(data.get(position), numberTypeIcon);
    }

    @NonNull
    @Override
    public AvailableNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(parent.getContext()).
                inflate(2131558599, parent, false);

        return new AvailableNumberViewHolder(viewItem, numberSelectedListener);
    }


    public static class AvailableNumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.number_icon)
        ImageView icon;
        @BindView(R.id.number_row)
        CustomFontTextView numberText;

        private AvailableNumber availableNumber;
        private NumberSelectedListener listener;

        /**
         * The adapter passes whatever listener it holds, possibly null, and numberRowClicked
         * checks for null before using it.
         */
        public AvailableNumberViewHolder(View itemView, @NonNull NumberSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        private Drawable getImageDrawable(@NonNull String numberTypeIcon) {
            // IconResolver maps the number-type string to a drawable id, which is loaded from the
            // app-wide resources instead of the row's context.
            return AllerenApp.getAppResources().getDrawable (IconResolver.getNumberGroupIcon(numberTypeIcon, false));
        }

        public void init(AvailableNumber availableNumber, String phoneNumberType) {
            this.availableNumber = availableNumber;

            numberText.setText(PhoneNumberFormatter.format(availableNumber.getNumber()));
            icon.setImageDrawable(getImageDrawable(phoneNumberType));
        }

        @OnClick(R.id.number_row_container)
        public void numberRowClicked() {
            if (listener != null) {
                // Reports the item that the last init call stored in this holder.
                listener.onNumberSelected(availableNumber);
            }
        }
    }


}
