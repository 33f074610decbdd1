/*
 * RecyclerView row holder for a header with a title and a subtitle: the constructor binds both
 * text views through ButterKnife, and bind writes the two strings into them.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131362725)
    CustomFontTextView tvTitle;
    @BindView(2131362724)
    CustomFontTextView tvSubtitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Must run before bind, or the two text fields are still null.
        ButterKnife.bind(this, itemView);
    }

    public void bind(String title, String subtitle) {
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
    }
}
