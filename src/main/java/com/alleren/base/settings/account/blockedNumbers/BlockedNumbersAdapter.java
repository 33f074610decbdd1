/*
 * Feeds blocked-number rows to a RecyclerView whose rows can be swiped open to reveal an unblock
 * button. Each row shows the contact name, or the raw number if no contact matches, plus the date
 * it was blocked. In selection mode each row shows a checkbox instead, and swiping is denied. The
 * adapter keeps the checked numbers in its own set and reports each change, unblock tap and long
 * press to a BlockedNumberListener. setSelectionMode and setItems rebind every row, so a row's
 * look always follows the adapter's current mode.
 */
package com.alleren.base.settings.account.blockedNumbers;

import android.text.format.DateFormat;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.BlockedNumberVO;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recycler view adapter listing the blocked numbers
 */

public class BlockedNumbersAdapter extends RecyclerSwipeAdapter {

  /**
   * Callbacks from rows to the screen that owns the list; the adapter holds at most one.
   */
  public interface BlockedNumberListener {
    void onUnblock(BlockedNumber blockedNumber);

    void onLongPress(BlockedNumber blockedNumber);

    void onSelectionChanged(BlockedNumber blockedNumber, boolean selected);
  }

  public class BlockedNumberViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.tv_name)
    CustomFontTextView tvName;
    @BindView(R.id.tv_timestamp)
    CustomFontTextView tvTimeStamp;
    @BindView(R.id.chk_is_selected)
    CheckBox chkIsSelected;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.swipe)
    SwipeLayout swipe;
    @BindView(R.id.unblock)
    ImageButton unblock;

    /**
     * Normal and selected layouts of the row, captured once per holder so that bind can switch
     * between them with an animation.
     */
    ConstraintSet normalConstraints;
    ConstraintSet selectedConstraints;
    BlockedNumber blockedNumber;


    /**
     * ButterKnife.bind must run first, because cloning the normal constraints reads the container
     * it fills in.
     */
    BlockedNumberViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      normalConstraints = new ConstraintSet();
      normalConstraints.clone(container);
      selectedConstraints = new ConstraintSet();
      selectedConstraints.clone(AllerenApp.getAppContext(), R.layout.list_item_blocked_number_selected);
    }

    /**
     * Recycled holders are rebound here, so every visual state (text, check, swipe position,
     * constraints) is set anew on each call.
     */
    public void bind(BlockedNumberVO vo, boolean isSelectMode) {
      blockedNumber = vo.getBlockedNumber();
      Contact c = vo.getContact();
      // A contact without an id means no saved contact matched, so the raw number is shown
      // instead.
      if (c.getId() == null) {
        tvName.setText(blockedNumber.getNumber());
      } else {
        tvName.setText(c.getName());
      }

      // createdAt is passed to Date as epoch milliseconds and shown as a plain date, for example
      // 2020-03-05.
      tvTimeStamp.setText(AllerenApp.getAppContext().getString(R.string.blocked_since_date, DateFormat.format("yyyy-MM-dd", new Date(blockedNumber.getCreatedAt()))));
      chkIsSelected.setOnCheckedChangeListener(null);
      chkIsSelected.setChecked(isSelectMode && selectedNumbers.contains(blockedNumber));
      chkIsSelected.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
      // Closes a swipe that may have been left open on this recycled row.
      swipe.close(true);
      if (isSelectMode) {
        // Rows enter select mode unchecked; the checked state above is restored without
        // notifying the listener.
        // Deny every swipe while selecting
        swipe.addSwipeDenier(event -> true);
        TransitionManager.beginDelayedTransition(container);
        selectedConstraints.applyTo(container);
      } else {
        TransitionManager.beginDelayedTransition(container);
        normalConstraints.applyTo(container);
        // Back in normal mode, every denier added during selection is removed so swiping works
        // again.
        swipe.removeAllSwipeDeniers();
      }
    }

    /**
     * Keeps the adapter's set in step with the checkbox and passes the change on to the listener.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (isChecked) {
        selectedNumbers.add(blockedNumber);
      } else {
        selectedNumbers.remove(blockedNumber);
      }
      listener.onSelectionChanged(blockedNumber, isChecked);
    }

    @OnClick(R.id.container)
    void onClick() {
      // Outside selection mode a tap on the row does nothing. Inside it, the tap toggles the
      // checkbox, which in turn runs onCheckedChanged.
      if (selectionMode) {
        chkIsSelected.setChecked(!chkIsSelected.isChecked());
      }
    }

    @OnLongClick(R.id.container)
    boolean itemLongPressed() {
      if (listener != null) {
        listener.onLongPress(blockedNumber);
      }
      // Returning true consumes the long press, so the row's click handler does not fire as well.
      return true;
    }

    @OnClick(R.id.unblock)
    void onUnblockPressed() {
      listener.onUnblock(blockedNumber);
    }
  }

  private BlockedNumberListener listener;
  private boolean selectionMode = false;
  /**
   * Membership follows BlockedNumber's equals and hashCode, because this is a HashSet.
   */
  private final Set<BlockedNumber> selectedNumbers = new HashSet<>();

  /**
   * Holds BlockedNumberVO elements; bindBlockedNumber casts each one back.
   */
  private List items = new ArrayList();

  /**
   * Closes every swiped-open row, then rebinds all rows.
   */
  public void resetSwipes() {
    closeAllItems();
    notifyDataSetChanged();
  }

  public boolean isSelectionMode() {
    return selectionMode;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Passes the adapter-wide mode to the holder so that each row renders in that mode.
   */
  public void bindBlockedNumber(BlockedNumberViewHolder holder, int position) {
    BlockedNumberVO vo = (BlockedNumberVO) items.get(position);
    holder.bind(vo, selectionMode);
  }

  @Override
  public BlockedNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_blocked_number, parent, false);
    return new BlockedNumberViewHolder(view);
  }

  public void setListener(BlockedNumberListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the whole list and redraws; the list passed in is kept as is.
   */
  public void setItems(List items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindBlockedNumber((BlockedNumberViewHolder) holder, position);
  }

  public void setSelectionMode(boolean selectionMode) {
    // The set is cleared only when entering selection mode, so each new selection starts empty;
    // leaving the mode keeps it.
    if (selectionMode && !this.selectionMode) {
      selectedNumbers.clear();
    }
    this.selectionMode = selectionMode;
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // Uses the position as the id, so ids follow positions rather than numbers.
    return position;
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // The same id is used for every row, telling the swipe library where each row's SwipeLayout
    // sits.
    return R.id.swipe;
  }
}
