/*
 * Wires the fragment's annotated views, resources and click handlers to an inflated layout, and
 * undoes the view wiring on unbind. The constructor looks up each required view by id and fails
 * with a message naming the field or method if the view is missing or has the wrong type. It then
 * sets debounced click listeners that call syncAll and onBackPressed, and reads one dimension and
 * two strings from the view's resources. The fragment creates this binding through
 * ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.alleren.base.settings.account.integrations.dropbox;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

@SuppressWarnings("ALL")
public class DropboxIntegrationsFragment_ViewBinding implements Unbinder {
  private DropboxIntegrationsFragment target;

  private View viewSyncAll;

  private View viewBack;

  public DropboxIntegrationsFragment_ViewBinding(final DropboxIntegrationsFragment target,
      View source) {
    this.target = target;

    View view;
    // The sync button is both a bound field and a click target, so one lookup serves both and the
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_mark_all_read, "field 'syncButton' and method 'syncAll'");
    target.syncButton = Utils.castView(view, R.id.btn_mark_all_read, "field 'syncButton'", ImageButton.class);
    viewSyncAll = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncAll();
      }
    });
    target.lvIntegrations = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'lvIntegrations'", RecyclerView.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tvScreenTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_backServices, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // Resource values come from the inflated view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.insetSpacing = res.getDimensionPixelSize(R.dimen.item_spacing_normal);
    target.errorDialogTitle = res.getString(R.string.error);
    target.dropboxSyncStatusSyncing = res.getString(R.string.syncing_numbers);
  }

  @Override
  public void unbind() {
    DropboxIntegrationsFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the view fields and listeners are cleared. The resolved dimension and strings stay on
    // the fragment.
    target.syncButton = null;
    target.lvIntegrations = null;
    target.tvScreenTitle = null;

    viewSyncAll.setOnClickListener(null);
    viewSyncAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
