/*
 * Binds a TimestampViewHolder by looking up its one required header text view after the base
 * binding. Unbind clears that view again and throws if the binding was already cleared.
 */
package com.alleren.base.number.messaging.viewholders;

import com.alleren.base.R;
import com.alleren.base.number.messaging.BaseEventViewObjectViewHolder_ViewBinding;

public final class TimestampViewHolder_ViewBinding extends BaseEventViewObjectViewHolder_ViewBinding {
    private com.alleren.base.number.messaging.viewholders.TimestampViewHolder target;

    public TimestampViewHolder_ViewBinding(com.alleren.base.number.messaging.viewholders.TimestampViewHolder target, android.view.View source) {
        super(target, source);
        this.target = target;
        // Throws if tvHeaderTimestamp is missing or is not a CustomFontTextView, so a bound holder
        // always has this field set.
        target.tvHeaderTimestamp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeaderTimestamp, "field 'tvHeaderTimestamp'", com.alleren.base.widgets.customFont.CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        final com.alleren.base.number.messaging.viewholders.TimestampViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHeaderTimestamp = null;
        super.unbind();
    }
}
