/*
 * Shows number groups as rows, greys out those not in stock, and reports a tapped group with the
 * adapter's country code to a listener. setData copies the given list into the adapter's own list
 * and redraws. onBindViewHolder hands each group and the country code to its holder's init, which
 * sets the text, icon, tags and stock state. The holder's click handler then calls the listener
 * with the values stored by the last init.
 */
package com.alleren.base.purchases.numbertypes;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconResolver;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class NumberGroupsAdapter extends RecyclerView.Adapter<NumberGroupsAdapter.NumberGroupViewHolder> {

  private NumberGroupSelectedListener numberGroupSelectedListener;
  /**
   * The adapter owns this list and never replaces it, so later changes to a list passed to setData
   * do not alter the rows.
   */
  private List<NumberGroup> data = new ArrayList<>();
  private String countryCode;

  public NumberGroupsAdapter(@NonNull NumberGroupSelectedListener numberGroupSelectedListener,
    @NonNull String countryCode) {
    this.numberGroupSelectedListener = numberGroupSelectedListener;
    this.countryCode = countryCode;
  }

  @Override
  public int getItemCount() {
    return this.data.size();
  }

  /**
   * A null argument leaves the list empty, so no rows show. Every call redraws all rows, with no
   * per-item diff.
   */
  public void setData(List<NumberGroup> data) {
    this.data.clear();
    if (data != null) {
      this.data.addAll(data);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull NumberGroupViewHolder holder, int position) {
    NumberGroup group = this.data.get(position);
    holder.init(countryCode, group);
  }

  @NonNull @Override
  public NumberGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflating with a null parent means the layout params that the row's XML root declares are
    // not applied.
    return new NumberGroupViewHolder(AppUtils.getLayoutInflater(parent).inflate(R.layout
      .adapter_phone_number_type, null), numberGroupSelectedListener);
  }

  public static class NumberGroupViewHolder extends RecyclerView.ViewHolder {

    private String countryCode;
    private NumberGroup numberGroup;
    private NumberGroupSelectedListener listener;
    /**
     * Starts true and is overwritten on every init.
     */
    private boolean isInStock = true;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.body)
    View body;

    @BindView(R.id.name)
    CustomFontTextView name;

    @BindView(R.id.tagVoice)
    CustomFontTextView tagVoice;

    @BindView(R.id.tagSMS)
    CustomFontTextView tagSMS;

    @BindView(R.id.tagMMS)
    CustomFontTextView tagMMS;

    @BindView(R.id.outOfStock)
    CustomFontTextView outOfStock;

    @BindView(R.id.disclosureIndicator)
    ImageView disclosureIndicator;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.idRequiredWarningView)
    View idRequiredWarningView;

    public NumberGroupViewHolder(View itemView, @NonNull NumberGroupSelectedListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      this.listener = listener;
    }

    private Drawable getImageDrawable(@NonNull String iconName) {
      return AllerenApp.getInstance().getDrawable(IconResolver.getNumberGroupIcon(iconName, false));
    }

    /**
     * Holders are reused for different groups. The out-of-stock branch leaves the tag states and
     * the ID warning visibility as an earlier bind set them.
     */
    protected void init(@NonNull String countryCode, NumberGroup numberGroup) {
      this.countryCode = countryCode;
      this.numberGroup = numberGroup;
      name.setText(numberGroup.getName());
      icon.setImageDrawable(getImageDrawable(numberGroup.getIcon()));
      isInStock = numberGroup.isInStock();
      // Out of stock: the row is disabled, the icon and body drop to 30% opacity, and the
      // out-of-stock label replaces the disclosure arrow.
      if (!isInStock) {
        outOfStock.setVisibility(View.VISIBLE);
        disclosureIndicator.setVisibility(View.GONE);
        itemView.setEnabled(false);
        icon.setAlpha(0.3f);
        body.setAlpha(0.3f);
      } else {
        outOfStock.setVisibility(View.GONE);
        disclosureIndicator.setVisibility(View.VISIBLE);
        itemView.setEnabled(true);
        icon.setAlpha(1f);
        body.setAlpha(1f);
        // Each tag is enabled only when the group has that capability; for example, a group with
        // voice and SMS but no MMS leaves tagMMS disabled.
        tagMMS.setEnabled(numberGroup.isHasMMS());
        tagSMS.setEnabled(numberGroup.isHasSMS());
        tagVoice.setEnabled(numberGroup.isHasVoice());

        // The ID warning is shown only for in-stock groups that require verification.
        idRequiredWarningView.setVisibility(numberGroup.isRequiresVerification() ?
          View.VISIBLE : View.GONE);
      }
    }

    @OnClick(R.id.relativeLayout)
    public void onNumberGroupSelected() {
      // The @NonNull on the constructor is not enforced at runtime, so the null check still guards
      // the call. Before the first init, countryCode and numberGroup are null.
      if (listener != null) {
        listener.onNumberGroupSelected(countryCode, numberGroup);
      }
    }
  }

  /**
   * SelectNumberTypeFragment implements this; it receives the adapter's country code, not one read
   * from the group.
   */
  public interface NumberGroupSelectedListener {
    void onNumberGroupSelected(String countryCode, NumberGroup group);
  }
}
