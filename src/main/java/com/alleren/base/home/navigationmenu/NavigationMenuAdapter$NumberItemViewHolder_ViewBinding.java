/*
 * Wires a NumberItemViewHolder to its row layout. The constructor finds each required child view
 * in the source view, casts it where a type is given and stores it in the holder's fields. It
 * attaches click listeners that forward to the holder's click methods and reads one string
 * resource. The four clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after clearing the holder's references. unbind can run only once; a
 * second call throws.
 */
package com.alleren.base.home.navigationmenu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NavigationMenuAdapter$NumberItemViewHolder_ViewBinding implements Unbinder {
  private NavigationMenuAdapter.NumberItemViewHolder target;

  /**
   * These four fields hold the views that received listeners, separately from the holder's fields,
   * so unbind can still reach them after it has nulled the target's fields.
   */
  private View numberSettingsView;

  private View deleteView;

  private View manageView;

  private View backgroundView;

  public NavigationMenuAdapter$NumberItemViewHolder_ViewBinding(
      final NavigationMenuAdapter.NumberItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, 2131363155, "field 'swipeLayout'", SwipeLayout.class);
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method, so the failure says what was being bound.
    view = Utils.findRequiredView(source, 2131362082, "field 'btnNumberSettings' and method 'onNumberSettingsClicked'");
    target.btnNumberSettings = view;
    numberSettingsView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap triggers
    // onNumberSettingsClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362074, "field 'btnDelete' and method 'onNumberDeleteClicked'");
    target.btnDelete = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362079, "field 'btnManage' and method 'onManageNumberClicked'");
    target.btnManage = view;
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageNumberClicked();
      }
    });
    target.tvUnread = Utils.findRequiredViewAsType(source, 2131362518, "field 'tvUnread'", CustomFontTextView.class);
    target.tvSupertitle = Utils.findRequiredViewAsType(source, 2131362515, "field 'tvSupertitle'", CustomFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131362517, "field 'tvTitle'", CustomFontTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, 2131362514, "field 'tvSubtitle'", CustomFontTextView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, 2131362512, "field 'tvExpiry'", CustomFontTextView.class);
    target.tvExtendAction = Utils.findRequiredViewAsType(source, 2131362511, "field 'tvExtendAction'", CustomFontTextView.class);
    target.extendContainer = Utils.findRequiredViewAsType(source, 2131362573, "field 'extendContainer'", LinearLayout.class);
    target.unreadBadge = Utils.findRequiredView(source, 2131362510, "field 'unreadBadge'");
    // The background is fetched once as a plain View for the listener, then castView checks that
    // it is a RelativeLayout before it is stored in the holder.
    view = Utils.findRequiredView(source, 2131363465, "field 'background' and method 'onItemClick'");
    target.background = Utils.castView(view, 2131363465, "field 'background'", RelativeLayout.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onItemClick receives the clicked view, which the holder
        // passes on to its listener.
        target.onItemClick(v);
      }
    });
    target.timeContainer = Utils.findRequiredViewAsType(source, 2131363761, "field 'timeContainer'", RelativeLayout.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, 2131362516, "field 'tvTimeLeft'", CustomFontTextView.class);
    target.numberImage = Utils.findRequiredViewAsType(source, 2131362513, "field 'numberImage'", ImageView.class);
    target.idRequiredCell = Utils.findRequiredViewAsType(source, 2131362772, "field 'idRequiredCell'", ConstraintLayout.class);
    // The string field is read from the source view's resources rather than looked up as a view,
    // and unbind leaves it set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.unreadNotificationsNumber = res.getString(2132018799);
  }

  @Override
  public void unbind() {
    NavigationMenuAdapter.NumberItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call throw instead of clearing
    // the fields again.
    this.target = null;

    target.swipeLayout = null;
    target.btnNumberSettings = null;
    target.btnDelete = null;
    target.btnManage = null;
    target.tvUnread = null;
    target.tvSupertitle = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvExpiry = null;
    target.tvExtendAction = null;
    target.extendContainer = null;
    target.unreadBadge = null;
    target.background = null;
    target.timeContainer = null;
    target.tvTimeLeft = null;
    target.numberImage = null;
    target.idRequiredCell = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the holder.
    numberSettingsView.setOnClickListener(null);
    numberSettingsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
