/*
 * Base bottom sheet dialog fragment that, on each start, installs a back-key hook and sizes the
 * sheet after layout. The sizing step reads the content view's measured height and, once, shrinks
 * the sheet view by getBottomSheetTopOffset. It then uses the result as the BottomSheetBehavior
 * peek height. Subclasses override getBottomSheetTopOffset and onBackPressedHandled to change
 * these defaults.
 */
package com.alleren.base.core.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Makes the top-offset shrink happen at most once per fragment instance, even though the
     * adjustment is posted on every start.
     */
    private boolean alreadyMeasured = false;

    protected BottomSheetBehavior bottomSheetBehavior;

    //override this method to get the ready dialog BottomSheet View
    protected void onBottomSheetDialogReady(Dialog bottomSheet) {
        // The sheet view is found by a fixed id in the dialog. adjustBottomSheetHeight changes its
        // height only when an offset is set.
        View bottomSheetView = bottomSheet.findViewById(2131362462);
        View contentView = getView();
        if (contentView != null) {
            // Posted so the measured height is read after the current layout work rather than
            // during onStart. With no content view, nothing is adjusted.
            contentView.post(() -> adjustBottomSheetHeight(contentView, bottomSheetView));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog == null)
            return;
        // Replaced on every start, so back key events go to onDialogKeyBack.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKeyBack(dialog1, keyCode, event));

        //update custom more options sheet height
        onBottomSheetDialogReady(dialog);
    }

    private void adjustBottomSheetHeight(View contentView, View bottomSheetView) {
        //get layout params
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) getView().getParent()).getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
        int variance = getBottomSheetTopOffset();
        int mMaxHeightCompat = contentView.getMeasuredHeight();

        // -1 means no offset. Trace: with a measured height of 800 px and an offset of 100, the
        // sheet height becomes 700, the peek becomes 700 and the flag is set. With -1 the sheet
        // keeps its height and the peek is the full 800.
        if (variance != -1 && !alreadyMeasured) {
            ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
            layoutParams.height = contentView.getMeasuredHeight() - variance;
            mMaxHeightCompat = mMaxHeightCompat - variance;
            alreadyMeasured = true;
        }

        if (behavior != null) {
            behavior.setPeekHeight(mMaxHeightCompat);
        }
    }

    /**
     * Override to return the pixels to take off the sheet. The default -1 leaves its size alone.
     */
    protected int getBottomSheetTopOffset() {
        return -1;
    }



    @Override
    public int getTheme() {
        return 2132082989;
    }

    /**
     * Only the release of the back key asks onBackPressedHandled: true consumes the event, and
     * false lets the dialog's own back handling run. Key-down and every other key return false.
     */
    private boolean onDialogKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return onBackPressedHandled();
            }
        }
        return false;
    }

    /**
     * Override this method to handle back pressed in dialog fragment
     *
     * @return true is indicating back pressed is handled
     */
    protected boolean onBackPressedHandled() {
        return false;
    }

    protected void updateSheetHeight(View bottomSheetView) {

    }
}
