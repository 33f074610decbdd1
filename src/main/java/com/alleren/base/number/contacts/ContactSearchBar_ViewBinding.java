/*
 * Connects a ContactSearchBar to its inflated views. The constructor looks up each required view
 * by id under source and stores the typed ones in the bar's fields. It forwards text changes and
 * clicks to the bar's handler methods and loads a drawable and three strings from resources. The
 * raw views are also kept in this object's own fields, so unbind can detach the same listeners
 * after the bar's fields are cleared. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.alleren.base.number.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ContactSearchBar_ViewBinding implements Unbinder {
  private ContactSearchBar target;

  private View searchFieldView;

  /**
   * Held so that unbind can remove this exact watcher instance; another watcher with the same
   * behavior would not match.
   */
  private TextWatcher searchFieldTextWatcher;

  private View allerenTabView;

  private View deviceTabView;

  private View searchButtonView;

  private View cancelSearchView;

  public ContactSearchBar_ViewBinding(final ContactSearchBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // what needed the view in that error.
    view = Utils.findRequiredView(source, 2131363519, "field 'searchField' and method 'onSearchQueryChanged'");
    target.searchField = Utils.castView(view, 2131363519, "field 'searchField'", EditText.class);
    searchFieldView = view;
    searchFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after callbacks stay empty, so the bar hears
        // each change once, with the full current text.
        target.onSearchQueryChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchFieldTextWatcher);
    target.motionLayout = Utils.findRequiredViewAsType(source, 2131363070, "field 'motionLayout'", MotionLayout.class);
    view = Utils.findRequiredView(source, 2131363695, "field 'allerenTab' and method 'onAllerenTabClicked'");
    target.allerenTab = Utils.castView(view, 2131363695, "field 'allerenTab'", FadeInOutTextSwitcher.class);
    allerenTabView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAllerenTabClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363694, "field 'deviceTab' and method 'onDeviceTabClicked'");
    target.deviceTab = Utils.castView(view, 2131363694, "field 'deviceTab'", FadeInOutTextSwitcher.class);
    deviceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeviceTabClicked();
      }
    });
    // The search and cancel buttons have no field on the bar; only their click handlers are bound,
    // and the views are held here for unbind.
    view = Utils.findRequiredView(source, 2131362878, "method 'onSearchButtonClicked'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131362850, "method 'onCancelSearchClicked'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelSearchClicked();
      }
    });

    // Resources come from the source view's context and are read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pillDrawable = ContextCompat.getDrawable(context, 2131231605);
    target.searchHint = res.getString(2132018622);
    target.allerenTabTitle = res.getString(2132017587);
    target.deviceTabTitle = res.getString(2132017581);
  }

  @Override
  public void unbind() {
    ContactSearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.motionLayout = null;
    target.allerenTab = null;
    target.deviceTab = null;

    ((TextView) searchFieldView).removeTextChangedListener(searchFieldTextWatcher);
    searchFieldTextWatcher = null;
    searchFieldView = null;
    allerenTabView.setOnClickListener(null);
    allerenTabView = null;
    deviceTabView.setOnClickListener(null);
    deviceTabView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
