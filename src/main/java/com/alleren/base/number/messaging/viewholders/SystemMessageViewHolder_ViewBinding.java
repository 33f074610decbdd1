/*
 * Binds a SystemMessageViewHolder after the base binding. It looks up the required message text
 * view and reads two colors and three strings from the view's resources into the holder's fields.
 * Unbind clears only the view reference, since the colors and strings hold no views, and it throws
 * if called twice.
 */
package com.alleren.base.number.messaging.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class SystemMessageViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private SystemMessageViewHolder target;

    public SystemMessageViewHolder_ViewBinding(SystemMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if messageTextView is missing or is not a CustomFontTextView.
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomFontTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.infoText = ContextCompat.getColor(context, R.color.info_text);
        target.legacyDefaultTextColor = ContextCompat.getColor(context, R.color.legacy_defaultTextColor);
        target.contactUnknown = res.getString(R.string.contact_unknown);
        target.today = res.getString(R.string.today);
        target.yesterday = res.getString(R.string.yesterday);
    }

    @Override
    public void unbind() {
        SystemMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field below, so a repeat call trips the guard.
        this.target = null;

        target.messageTextView = null;

        super.unbind();
    }
}
