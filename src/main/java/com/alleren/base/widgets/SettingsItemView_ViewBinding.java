/*
 * Connects SettingsItemView to its inflated children and resources. The constructor assigns seven
 * view fields by id and resolves two colors and two dimensions from the source view's context, and
 * unbind releases the views. SettingsItemView's init relies on this running inside
 * ButterKnife.bind, before it reads borderColor and settingSideSpacing.
 */
package com.alleren.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SettingsItemView_ViewBinding implements Unbinder {
    private SettingsItemView target;

    @UiThread
    public SettingsItemView_ViewBinding(SettingsItemView target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws at once with the field name instead of
        // leaving a null field.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.settingsSwitch = Utils.findRequiredViewAsType(source, R.id.settingsSwitch, "field 'settingsSwitch'", SwitchCompat.class);
        target.settingsText = Utils.findRequiredViewAsType(source, R.id.settingsText, "field 'settingsText'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", CustomFontTextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", CustomFontTextView.class);
        target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are resolved against the source view's context, which SettingsItemView's init
        // later reads when it sets up the border paint.
        target.borderColor = ContextCompat.getColor(context, R.color.settingsGridHorizontalLine);
        target.disableColor = ContextCompat.getColor(context, R.color.grayText);
        // Dimensions are converted to whole pixels by rounding, and a nonzero dimension never ends
        // up as 0.
        target.settingSideSpacing = res.getDimensionPixelSize(R.dimen.settingSideSpacing);
        target.spacingSmall = res.getDimensionPixelSize(R.dimen.spacing_small);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsItemView target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so a repeated call hits the check above.
        this.target = null;

        // Only the view fields are cleared; the color and dimension ints keep their values.
        target.icon = null;
        target.settingsSwitch = null;
        target.settingsText = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvRightTitle = null;
        target.ivChevron = null;
    }
}
