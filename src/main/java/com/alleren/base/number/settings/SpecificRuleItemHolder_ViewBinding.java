/*
 * Binds a SpecificRuleItemHolder's preview text, summary text, delete checkbox, delete button and
 * swipe layout from its row view. Both text views send their clicks to onInputFieldClicked with
 * the clicked view, so the holder can tell them apart. The checkbox passes its checked state to
 * onSelected, and the delete button calls onDeleteClicked. unbind clears each field and detaches
 * each listener, and it throws if called a second time.
 */
package com.alleren.base.number.settings;

import com.alleren.base.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class SpecificRuleItemHolder_ViewBinding implements Unbinder {
  private SpecificRuleItemHolder target;

  private View rulePreviewView;

  private View summaryPreviewView;

  private View shouldDeleteView;

  private View deleteButtonView;

  public SpecificRuleItemHolder_ViewBinding(final SpecificRuleItemHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.preview_text, "field 'rulePreviewText' and method 'onInputFieldClicked'");
    target.rulePreviewText = Utils.castView(view, R.id.preview_text, "field 'rulePreviewText'", CustomFontTextView.class);
    rulePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onInputFieldClicked receives the preview text here and
        // the summary text from the next binding.
        target.onInputFieldClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_text, "field 'summaryPreviewText' and method 'onInputFieldClicked'");
    target.summaryPreviewText = Utils.castView(view, R.id.summary_text, "field 'summaryPreviewText'", CustomFontTextView.class);
    summaryPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputFieldClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.should_delete, "field 'shouldDelete' and method 'onSelected'");
    target.shouldDelete = Utils.castView(view, R.id.should_delete, "field 'shouldDelete'", CheckBox.class);
    shouldDeleteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSelected(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDeleteClicked'");
    target.btnDelete = view;
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    // The swipe layout is bound without a listener, so unbind only has to clear its field.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    SpecificRuleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat unbind hits the check above.
    this.target = null;

    target.rulePreviewText = null;
    target.summaryPreviewText = null;
    target.shouldDelete = null;
    target.btnDelete = null;
    target.swipeLayout = null;

    rulePreviewView.setOnClickListener(null);
    rulePreviewView = null;
    summaryPreviewView.setOnClickListener(null);
    summaryPreviewView = null;
    ((CompoundButton) shouldDeleteView).setOnCheckedChangeListener(null);
    shouldDeleteView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
