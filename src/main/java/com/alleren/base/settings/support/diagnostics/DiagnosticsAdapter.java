/*
 * Backs the diagnostics ListView with the adapter's own list of DiagnosticResult rows and draws
 * each row by its level: icon, background drawable, spinner and title opacity. setItems replaces
 * the whole list and resetAll sets every row back to LEVEL_NONE in place. Both call
 * notifyDataSetChanged so the list redraws. Rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.alleren.base.settings.support.diagnostics;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsAdapter extends BaseAdapter {

    /**
     * The list belongs to the adapter, but the DiagnosticResult objects in it are shared with
     * whoever passed them to setItems. When resetAll changes their level, the caller sees that
     * change too.
     */
    private List<DiagnosticResult> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public DiagnosticsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void resetAll() {
        for(DiagnosticResult r : items) {
            r.level = DiagnosticResult.ResultLevel.LEVEL_NONE;
        }

        notifyDataSetChanged();
    }

    public void setItems(List<DiagnosticResult> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across calls to setItems.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {

        DiagnosticResult item = items.get(i);
        ViewHolder holder;

        // Only a newly inflated row looks up its child views. A recycled row reuses the holder
        // from its tag, so every property below must be set on every pass, or the row keeps the
        // previous item's look.
        if(v == null) {
            v = inflater.inflate(R.layout.diagnostics_result_item, null);

            holder = new ViewHolder();
            holder.title = (CustomFontTextView) v.findViewById(R.id.diagnosticResultTitle);
            holder.background = v.findViewById(R.id.diagnosticResultBackground);
            holder.icon = (ImageView) v.findViewById(R.id.diagnosticResultIcon);
            holder.spinner = (ProgressBar) v.findViewById(R.id.diagnosticResultSpinner);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.spinner.setVisibility(item.level == DiagnosticResult.ResultLevel.LEVEL_RUNNING ? View.VISIBLE : View.GONE);

        holder.title.setText(item.message);
        holder.title.setTextColor(AllerenApp.getAppContext().getResources().getColor(R.color.diagTextColor));
        holder.title.setGravity(Gravity.LEFT);
        // Icon and background are made visible before the switch because only LEVEL_NONE hides
        // them, and a recycled row may have been hidden.
        holder.icon.setVisibility(View.VISIBLE);
        holder.background.setVisibility(View.VISIBLE);

        switch(item.level) {

            case LEVEL_ERROR:
                holder.icon.setImageResource(R.drawable.alert_icon);
                holder.background.setBackgroundResource(R.drawable.diag_error);
                holder.title.setAlpha(1f);

                break;

            case LEVEL_SUCCESS:
                holder.icon.setImageResource(R.drawable.checked_badge_icon);
                holder.background.setBackgroundResource(R.drawable.diag_success);
                holder.title.setAlpha(1f);

                break;

            case LEVEL_WARN:
                holder.icon.setImageResource(R.drawable.alert_warn_icon);
                holder.background.setBackgroundResource(R.drawable.diag_warn);
                holder.title.setAlpha(1f);

                break;

            // An idle row hides its icon and background and dims the title to 30% opacity.
            case LEVEL_NONE:
                holder.icon.setVisibility(View.GONE);
                holder.background.setVisibility(View.GONE);

                holder.title.setTextColor(AllerenApp.getAppContext().getResources().getColor(R.color.diagTextColor));

                holder.title.setAlpha(0.3f);

                break;

            case LEVEL_RUNNING:
                holder.icon.setImageDrawable(null);
                holder.background.setBackgroundResource(R.drawable.diag_info);
                holder.title.setAlpha(1f);
                break;

            // Reached by levels that have no case here, such as DEVICE_RESETTING or
            // RESET_FAILED_NO_INTERNET. It clears the icon and the background.
            default:
                holder.icon.setImageDrawable(null);
                holder.background.setBackgroundResource(0);
                holder.title.setAlpha(1f);
                break;
        }

        return v;
    }

    private static class ViewHolder {
        public CustomFontTextView title;
        public View background;
        public ImageView icon;
        public ProgressBar spinner;
    }

}
