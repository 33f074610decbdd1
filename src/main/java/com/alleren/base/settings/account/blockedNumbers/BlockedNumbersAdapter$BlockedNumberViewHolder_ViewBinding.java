/*
 * Wires a BlockedNumberViewHolder to the views of its row. The constructor looks up each required
 * view by id and stores it in the holder's fields. It attaches click and long-click handlers to
 * the row container and a click handler to the unblock button, each forwarding to a holder method.
 * The two views that carry listeners are kept in fields so that unbind can detach those listeners
 * later. unbind then clears every holder field, and it may run only once.
 */
package com.alleren.base.settings.account.blockedNumbers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class BlockedNumbersAdapter$BlockedNumberViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null marks the bindings as cleared.
   */
  private BlockedNumbersAdapter.BlockedNumberViewHolder target;

  private View viewUnblock;

  private View viewContainer;

  public BlockedNumbersAdapter$BlockedNumberViewHolder_ViewBinding(
      final BlockedNumbersAdapter.BlockedNumberViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomFontTextView.class);
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimeStamp'", CustomFontTextView.class);
    target.chkIsSelected = Utils.findRequiredViewAsType(source, R.id.chk_is_selected, "field 'chkIsSelected'", CheckBox.class);
    // The container serves one field and two handlers, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.container, "field 'container', method 'onClick', and method 'itemLongPressed'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ConstraintLayout.class);
    viewContainer = view;
    // ButterKnife's debouncing listener drops a second click until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the holder's answer, so a true result consumes the long press.
        return target.itemLongPressed();
      }
    });
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.unblock, "field 'unblock' and method 'onUnblockPressed'");
    target.unblock = Utils.castView(view, R.id.unblock, "field 'unblock'", ImageButton.class);
    viewUnblock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnblockPressed();
      }
    });
  }

  @Override
  public void unbind() {
    BlockedNumbersAdapter.BlockedNumberViewHolder target = this.target;
    // Calling unbind a second time lands here and throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTimeStamp = null;
    target.chkIsSelected = null;
    target.container = null;
    target.textContainer = null;
    target.swipe = null;
    target.unblock = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released holder.
    viewContainer.setOnClickListener(null);
    viewContainer.setOnLongClickListener(null);
    viewContainer = null;
    viewUnblock.setOnClickListener(null);
    viewUnblock = null;
  }
}
