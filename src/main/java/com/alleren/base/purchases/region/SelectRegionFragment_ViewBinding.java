/*
 * Wires a SelectRegionFragment to its inflated layout: the constructor finds each required view
 * under the given root, stores it in the fragment, attaches click, editor-action and text-change
 * listeners that forward to fragment methods, and loads two drawables and two strings into
 * fragment fields. The views that received listeners are also kept here so unbind can detach
 * exactly those listeners and clear the fragment's view fields. unbind may run only once; a second
 * call throws.
 */
package com.alleren.base.purchases.region;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontEditText;

public class SelectRegionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null marks that unbinding has already
   * happened.
   */
  private SelectRegionFragment target;

  private View view7f0a06c5;

  private View view7f0a06c8;

  /**
   * Kept because removeTextChangedListener needs the very watcher instance that was added.
   */
  private TextWatcher view7f0a06c8TextWatcher;

  private View view7f0a06e0;

  private View view7f0a0398;

  public SelectRegionFragment_ViewBinding(final SelectRegionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is missing
    // from the layout, so a mismatched layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.searchBarCancelButton, "field 'searchBarCancelButton' and method 'onSearchCancelled'");
    target.searchBarCancelButton = Utils.castView(view, R.id.searchBarCancelButton, "field 'searchBarCancelButton'", ImageView.class);
    view7f0a06c5 = view;
    // Debounced listener forwarding clicks to onSearchCancelled; the findMyLocation and back icon
    // views use the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCancelled();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchField, "field 'searchField', method 'searchTextEntered', and method 'onTextChanged'");
    target.searchField = Utils.castView(view, R.id.searchField, "field 'searchField'", CustomFontEditText.class);
    view7f0a06c8 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is returned to the TextView to say whether the editor action was
        // consumed; the view is cast to CustomFontEditText on every event.
        return target.searchTextEntered(Utils.castParam(p0, "onEditorAction", 0, "searchTextEntered", 0, CustomFontEditText.class), p1, p2);
      }
    });
    view7f0a06c8TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
        // Only this callback forwards to the fragment; the before and after callbacks do nothing.
        target.onTextChanged(charSequence);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a06c8TextWatcher);
    target.centerIcon = Utils.findRequiredViewAsType(source, R.id.centerIcon, "field 'centerIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.findMyLocation, "field 'findMyLocation' and method 'handleFindMyLocation'");
    target.findMyLocation = Utils.castView(view, R.id.findMyLocation, "field 'findMyLocation'", RelativeLayout.class);
    view7f0a06e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFindMyLocation();
      }
    });
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", ViewGroup.class);
    // The back icon has no fragment field; it is held only in view7f0a0398 so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.backIcon, "method 'handleBackPress'");
    view7f0a0398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPress();
      }
    });

    // Drawables and strings are resolved once from the root view's context at bind time and stored
    // on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noRegionFoundImage = ContextCompat.getDrawable(context, 2131231400);
    target.noNetworkImage = ContextCompat.getDrawable(context, 2131231342);
    target.noAreasFound = res.getString(2132018491);
    target.findLocationDialogMessage = res.getString(2132018476);
  }

  @Override
  public void unbind() {
    SelectRegionFragment target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the drawables and strings loaded in the constructor stay on
    // the fragment.
    target.searchBarCancelButton = null;
    target.searchField = null;
    target.centerIcon = null;
    target.recyclerView = null;
    target.findMyLocation = null;
    target.searchBarContainer = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f0a06c5.setOnClickListener(null);
    view7f0a06c5 = null;
    ((TextView) view7f0a06c8).setOnEditorActionListener(null);
    ((TextView) view7f0a06c8).removeTextChangedListener(view7f0a06c8TextWatcher);
    view7f0a06c8TextWatcher = null;
    view7f0a06c8 = null;
    view7f0a06e0.setOnClickListener(null);
    view7f0a06e0 = null;
    view7f0a0398.setOnClickListener(null);
    view7f0a0398 = null;
  }
}
