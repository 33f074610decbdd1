/*
 * Holds the message composer's eight views as final fields, filled once through the constructor in
 * the order the subclass passes them. The two visibility setters are left abstract, so the
 * subclass decides how each flag reaches the buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Base of the message composer's binding (MessageComposerBinding): the composer's views and its two
 * variables, topVisible (both top buttons) and bottomVisible (the bottom button).
 */
public abstract class ComposerBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView composerImage;
    @NonNull
    public final ImageButton bottomButton;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final CustomFontEditText composerEditText;
    @NonNull
    public final CustomFontTextView timestamp;
    @NonNull
    public final ImageButton topEndButton;
    @NonNull
    public final ImageButton topStartButton;

    protected boolean mTopVisible;
    protected boolean mBottomVisible;

    /**
     * Views are assigned by position and three of them share the ImageButton type, so swapping the
     * bottomButton, topEndButton or topStartButton arguments would still compile and would put the
     * wrong button in each field.
     */
    protected ComposerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            ImageView composerImage, ImageButton bottomButton, MotionLayout motionLayout, CustomFontEditText composerEditText,
            CustomFontTextView timestamp, ImageButton topEndButton, ImageButton topStartButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.composerImage = composerImage;
        this.bottomButton = bottomButton;
        this.motionLayout = motionLayout;
        this.composerEditText = composerEditText;
        this.timestamp = timestamp;
        this.topEndButton = topEndButton;
        this.topStartButton = topStartButton;
    }

    public abstract void setTopVisible(boolean topVisible);

    public abstract void setBottomVisible(boolean bottomVisible);
}
