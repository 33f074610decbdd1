/*
 * Shows a modal alert with a title, a message and a single OK button that only dismisses it.
 */
package com.alleren.base.core.util;

import android.app.AlertDialog;
import android.content.Context;

import com.alleren.base.R;

public class DialogHelper {
	public void showInfoDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title)
				.setMessage(message)
				.setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
				.show();
	}
}
