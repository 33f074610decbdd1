package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one number row of a contact (layout contact_detail_number_view,
 * PhoneNumberRowView): the number, its type, the edit-mode controls and the actions, with the
 * variables hasText and hasVoice that show the message and call actions.
 */
public abstract class ComposerBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText numberText;
    @NonNull
    public final TextView numberTypeText;
    @NonNull
    public final MotionLayout editModeView;
    @NonNull
    public final View removeButton;
    @NonNull
    public final View callButton;
    @NonNull
    public final View copyButton;
    @NonNull
    public final View messageButton;

    protected boolean mHasText;
    protected boolean mHasVoice;

    protected ComposerBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText numberText,
            TextView numberTypeText, MotionLayout editModeView, View removeButton, View callButton, View copyButton,
            View messageButton) {
        super(bindingComponent, root, localFieldCount);
        this.numberText = numberText;
        this.numberTypeText = numberTypeText;
        this.editModeView = editModeView;
        this.removeButton = removeButton;
        this.callButton = callButton;
        this.copyButton = copyButton;
        this.messageButton = messageButton;
    }

    public abstract void setHasText(boolean hasText);

    public abstract void setHasVoice(boolean hasVoice);
}
