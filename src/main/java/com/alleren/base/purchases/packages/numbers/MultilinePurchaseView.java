/*
 * A vertical, centred LinearLayout that shows a purchase amount either as up to four text lines or
 * as an infinity image. Every constructor inflates the same layout into this view, binds the five
 * child views, and leaves only the first text visible. setInfinite hides all four texts and shows
 * the image. setText always shows the first text and shows each other text only when its argument
 * is non-null.
 */
package com.alleren.base.purchases.packages.numbers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class MultilinePurchaseView extends LinearLayout {
  @BindView(R.id.tvFirst)
  CustomFontTextView tvFirst;
  @BindView(R.id.tvFirstSmall)
  CustomFontTextView tvFirstSmall;
  @BindView(R.id.tvSecond)
  CustomFontTextView tvSecond;
  @BindView(R.id.tvSecondSmall)
  CustomFontTextView tvSecondSmall;
  @BindView(R.id.ivInfinite)
  ImageView ivInfinite;

  public MultilinePurchaseView(Context context) {
    super(context);
    init(context);
  }

  public MultilinePurchaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MultilinePurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public MultilinePurchaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    // The layout is attached to this view as its parent, so its children become direct children
    // here.
    inflate(context, 2131558657, this);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    // Binding must follow inflate, because the bound ids exist only once the layout's children
    // have been added.
    ButterKnife.bind(this);
    tvFirst.setVisibility(VISIBLE);
    tvFirstSmall.setVisibility(GONE);
    tvSecond.setVisibility(GONE);
    tvSecondSmall.setVisibility(GONE);
    ivInfinite.setVisibility(GONE);
  }

  public void setInfinite() {
    tvFirst.setVisibility(GONE);
    tvFirstSmall.setVisibility(GONE);
    tvSecond.setVisibility(GONE);
    tvSecondSmall.setVisibility(GONE);
    ivInfinite.setVisibility(VISIBLE);
  }

  public void setText(@NonNull String first) {
    // Example: setText("5") leaves only tvFirst visible, and setText("5", "GB", null, "min") also
    // shows tvFirstSmall and tvSecondSmall while tvSecond stays gone.
    setText(first, null, null, null);
  }

  public void setText(@NonNull String first, String firstSmall, String second, String secondSmall) {
    tvFirst.setVisibility(VISIBLE);
    tvFirstSmall.setVisibility(firstSmall == null ? GONE : VISIBLE);
    tvSecond.setVisibility(second == null ? GONE : VISIBLE);
    tvSecondSmall.setVisibility(secondSmall == null ? GONE : VISIBLE);

    tvFirst.setText(first);
    // Texts are assigned even when null, so a hidden view does not keep text from an earlier call.
    tvFirstSmall.setText(firstSmall);
    tvSecond.setText(second);
    tvSecondSmall.setText(secondSmall);
  }

}
