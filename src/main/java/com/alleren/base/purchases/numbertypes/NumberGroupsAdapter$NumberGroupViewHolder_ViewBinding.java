/*
 * Binds the views of one NumberGroupViewHolder row. The constructor assigns ten view fields from
 * the row layout and routes clicks on the relative layout to onNumberGroupSelected through a
 * debounced listener. unbind() nulls all ten fields and removes that listener, and may run only
 * once.
 */
package com.alleren.base.purchases.numbertypes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class NumberGroupsAdapter$NumberGroupViewHolder_ViewBinding implements Unbinder {
  private NumberGroupsAdapter.NumberGroupViewHolder target;

  private View relativeLayoutView;

  public NumberGroupsAdapter$NumberGroupViewHolder_ViewBinding(
      final NumberGroupsAdapter.NumberGroupViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view has the
    // wrong type, naming the field in the message, so a layout change that drops an id fails at
    // bind time.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // body is typed as a plain View, so it is looked up without a type cast.
    target.body = Utils.findRequiredView(source, R.id.body, "field 'body'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomFontTextView.class);
    target.tagVoice = Utils.findRequiredViewAsType(source, R.id.tagVoice, "field 'tagVoice'", CustomFontTextView.class);
    target.tagSMS = Utils.findRequiredViewAsType(source, R.id.tagSMS, "field 'tagSMS'", CustomFontTextView.class);
    target.tagMMS = Utils.findRequiredViewAsType(source, R.id.tagMMS, "field 'tagMMS'", CustomFontTextView.class);
    target.outOfStock = Utils.findRequiredViewAsType(source, R.id.outOfStock, "field 'outOfStock'", CustomFontTextView.class
      );
    target.disclosureIndicator = Utils.findRequiredViewAsType(source, R.id.disclosureIndicator, "field 'disclosureIndicator'",
      ImageView.class);
    // The relative layout is both a field and the click target, so it is found once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onNumberGroupSelected'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class
      );
    // The uncast reference is kept here so unbind() can still remove the listener after the
    // target's field is nulled.
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberGroupSelected();
      }
    });
    target.idRequiredWarningView = Utils.findRequiredView(source, R.id.idRequiredWarningView, "field 'idRequiredWarningView'");
  }

  @Override
  public void unbind() {
    NumberGroupsAdapter.NumberGroupViewHolder target = this.target;
    // target is cleared first, so a second unbind() throws instead of working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.body = null;
    target.name = null;
    target.tagVoice = null;
    target.tagSMS = null;
    target.tagMMS = null;
    target.outOfStock = null;
    target.disclosureIndicator = null;
    target.relativeLayout = null;
    target.idRequiredWarningView = null;

    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
  }
}
