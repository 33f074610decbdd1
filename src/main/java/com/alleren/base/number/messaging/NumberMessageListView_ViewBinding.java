/*
 * Loads five strings from resources into the list view's fields. Nothing else is bound, so unbind
 * has nothing to undo.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.alleren.base.R;

public class NumberMessageListView_ViewBinding implements Unbinder {
  @Deprecated
  public NumberMessageListView_ViewBinding(NumberMessageListView target, View source) {
    this(target, source.getContext());
  }

  public NumberMessageListView_ViewBinding(NumberMessageListView target, Context context) {
    Resources res = context.getResources();
    target.unblock = res.getString(R.string.un_block_number_menu_title);
    target.block = res.getString(R.string.managed_number_ignore_alert_title);
    target.delete = res.getString(R.string.delete);
    target.pickerWhatToDoTitle = res.getString(R.string.picker_what_to_do_title);
    target.cancel = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
  }
}
