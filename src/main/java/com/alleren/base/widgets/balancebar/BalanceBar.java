/*
 * A text view that shows a BalanceBarViewObject's text. Passing null clears the text instead of
 * throwing. Both constructors pass straight through to AppCompatTextView.
 */
package com.alleren.base.widgets.balancebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import balance.BalanceBarViewObject;

/**
 * A one-line bar that shows a balance bar view object's text.
 */
public class BalanceBar extends AppCompatTextView {
    public BalanceBar(Context context) {
        super(context);
    }

    public BalanceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewObject(BalanceBarViewObject viewObject) {
        setText(viewObject == null ? null : viewObject.getText());
    }
}
