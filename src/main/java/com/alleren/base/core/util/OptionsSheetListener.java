package com.alleren.base.core.util;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Told which row of AppUtils.showOptionsSheet was tapped: the sheet, the row and its option.
 */
public interface OptionsSheetListener {
    void onOptionSelected(BottomSheetDialog dialog, int position, Object option);
}
