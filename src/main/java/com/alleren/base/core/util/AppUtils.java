/*
 * Static helpers for Android screens: converting dp to pixels, showing and hiding the soft
 * keyboard, building dialogs and bottom sheets, launching intents for warnings, URLs and settings,
 * counting SMS segments, and creating and rotating camera images. The class is abstract and has
 * only static members, so callers use it without an instance. The one piece of shared state is
 * lastImagePath, which createImageFile sets and getImageUri updates through it. Several methods
 * cast or wrap the given Context, so they expect the right kind of Context, such as an
 * AppCompatActivity for the event methods.
 */
package com.alleren.base.core.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ErrorLogger;
import app.carousel.MediaCarouselFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.home.MainActivity;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.apis.DownloadMediaService;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class AppUtils {
	/**
	 * Empty until the first createImageFile call. Each later call overwrites it, so it only ever
	 * holds the most recently generated path, whether or not a file was written there.
	 */
	public static String lastImagePath = "";

	/**
	 * The float result is truncated by the int cast. For example, 10 dp at a density of 2.625
	 * gives 26.25, which returns 26.
	 */
	public static int dpToPx(int dp, Context context) {
		Resources r = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
				r.getDisplayMetrics());
	}

	/**
	 * Hiding uses the view's window token. Showing uses toggleSoftInput with SHOW_FORCED, which
	 * acts on the focused input rather than on this view. showSoftKeyboard is the variant that
	 * shows for a specific view with SHOW_IMPLICIT.
	 */
	public static void toggleSoftKeyboard(View view, boolean status) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null) {
				if (!status)
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				else
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		}
	}

	/**
	 * AppCompat widgets can wrap their context in a TintContextWrapper. Only that one layer is
	 * stripped, so callers reach the underlying context, for example the activity.
	 */
	public static Context unwrapContext(View view) {
		Context context = view.getContext();

		if (context instanceof TintContextWrapper)
			return ((TintContextWrapper) context).getBaseContext();

		return context;
	}

	public static LayoutInflater getLayoutInflater(View view) {
		return (LayoutInflater) unwrapContext(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static Intent createWarningIntent(String warning, PhoneNumber data, String number) {
		return createWarningIntentWithExtras(warning, data, number, new Bundle());
	}

	/**
	 * NEW_TASK lets the intent start from a non-activity context such as the application context
	 * used here. CLEAR_TOP reuses an existing MainActivity and removes the activities above it.
	 * The action string and the four extra keys are what any handler of this intent has to match.
	 */
	public static Intent createWarningIntentWithExtras(String warning, PhoneNumber data, String number, Bundle extras) {
		Intent intent = new Intent(AllerenApp.getAppContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("action_warning");
		intent.putExtra("XTRAS_WARNING", warning);
		intent.putExtra("XTRAS_NUMBER", data);
		intent.putExtra("XTRAS_OTHER_NUMBER", number);
		intent.putExtra("XTRAS_EXTRA_DATA", extras);

		return intent;
	}

	// A single SMS holds 160 characters; each part of a longer message holds 153.
	public static int getSmsSegmentCount(int numChars) {
		// Over 160 characters, integer division gives the number of full 153-character parts, and
		// any remainder adds one more. For example, 161 gives 1 plus 1, so 2, and 306 gives
		// exactly 2.
		int numSegments;
		if (numChars <= 160) {
			numSegments = 1;
		} else {
			numSegments = (int) Math.ceil(numChars / 153);
			if (numChars % 153 > 0)
				numSegments++;
		}
		return numSegments;
	}

	// Remaining characters, capped at ten segments of 153 characters.
	public static int getRemainingChars(int numCharsEntered, int numberOfSegments) {
		if (numberOfSegments == 1) {
			return (160 - numCharsEntered);
		} else {
			// For example, 2 segments and 200 characters give min(306 − 200, 1530 − 200) = 106.
			// From 11 segments on, the 1530 term is the smaller one, so the cap applies.
			int maxMessageSize = numberOfSegments * 153;
			return Math.min(maxMessageSize - numCharsEntered, 1530 - numCharsEntered);
		}
	}

	/**
	 * A null or empty name throws at once. Otherwise the name is looked up as a string resource in
	 * the app's own package, and an unknown name yields id 0, which makes getString throw
	 * Resources.NotFoundException.
	 */
	public static String getStringResource(String nameRef) {
		Resources res = AllerenApp.getAppContext().getResources();
		String packageName = AllerenApp.getAppContext().getPackageName();
		if (!TextUtils.isEmpty(nameRef)) {
			String result = res.getString(res.getIdentifier(nameRef, "string", packageName));
			if (result != null) {
				return result;
			} else {
				throw new Resources.NotFoundException(nameRef + " was not able to be found");
			}
		}
		throw new Resources.NotFoundException("null or empty resource requested");
	}

	/**
	 * Only a File object is built, with a random UUID name in the cache directory; nothing is
	 * created on disk here. The path is also stored in lastImagePath so a later step can find the
	 * image.
	 */
	public static File createImageFile() {
		String imageFileName = UUID.randomUUID().toString() + ".jpg";
		File photo = new File(AllerenApp.getCacheDirectory(), imageFileName);
		lastImagePath = photo.getAbsolutePath();
		return photo;
	}

	/**
	 * Removes all leading and trailing whitespace from a CharSequence.
	 * If the entire string is whitespace, the output will be empty.
	 * A null input is returned as is.
	 *
	 * @param string original CharSequence to trim whitespace from
	 * @return CharSequence without leading or trailing whitespace
	 */
	public static CharSequence trimWhitespace(CharSequence string) {
		if (string == null)
			return string;

		// For example, "  ab " gives start = 2 and len = 4, so the result is "ab". An
		// all-whitespace input moves start up to len, the second loop does not run, and an empty
		// subsequence is returned.
		int len = string.length();
		int start = 0;

		// Find index of first non-whitespace character.
		while (start < len && Character.isWhitespace(string.charAt(start))) {
			start++;
		}

		// Find index AFTER last non-whitespace character.
		while (len > start && Character.isWhitespace(string.charAt(len - 1))) {
			len--;
		}
		// Take the subsequence we've found.
		return string.subSequence(start, len);
	}

	// Lets the window show over the lock screen, turn the screen on and keep it on.
	public static void setWindowFlags(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static Uri getImageUri() {
		File file = AppUtils.createImageFile();
		// The authority string must match a FileProvider declared by the app, and the cache
		// directory must be among its shared paths, or getUriForFile throws.
		return FileProvider.getUriForFile(AllerenApp.getAppContext(), "com.alleren.staging.provider", file);
	}

	public static boolean isPowerSaveEnabled() {
		PowerManager powerManager = (PowerManager) AllerenApp.getAppContext().getSystemService(Context.POWER_SERVICE);
		// Returns false when the power service is unavailable.
		return (powerManager != null && powerManager.isPowerSaveMode());
	}

	public static boolean hasImagePicker(Context context) {
		Intent imagePickerAvailableTest = new Intent(Intent.ACTION_PICK);
		imagePickerAvailableTest.setType("image/*");
		// Checks whether any installed activity can handle ACTION_PICK for images, so callers can
		// avoid starting an intent nothing would receive.
		return imagePickerAvailableTest.resolveActivity(context.getPackageManager()) != null;
	}

	public static void showSoftKeyboard(View view, boolean show) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null) {
				if (!show) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				} else {
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		}
	}

	/**
	 * Items are labelled with toString(), but the listener receives the original object at the
	 * tapped position together with the dialog, so it can dismiss the sheet. The dialog is
	 * returned without being shown, so the caller must call show().
	 */
	public static BottomSheetDialog showOptionsSheet(Context context, List options, OptionsSheetListener listener) {

		List<String> optionStrings = new ArrayList<>(options.size());

		for (Object option : options) {
			optionStrings.add(option.toString());
		}

		BottomSheetDialog dialog = new BottomSheetDialog(context);

		View sheetLayout = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet, null);
		RecyclerView sheetRecyclerView = sheetLayout.findViewById(R.id.sheetRecyclerView);

		TextItemAdapter optionsAdapter = new TextItemAdapter(optionStrings, position -> {
			if (listener != null) {
				listener.onOptionSelected(dialog, position, options.get(position));
			}
		});

		sheetRecyclerView.setLayoutManager(new LinearLayoutManager(AllerenApp.getAppContext()));
		sheetRecyclerView.setAdapter(optionsAdapter);

		dialog.setContentView(sheetLayout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		return dialog;
	}

	public static void showNotificationSettingsDialog(Context context) {
		String title = context.getString(R.string.notification_support_title);
		String message = context.getString(R.string.launch_settings_message);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					// Opens the system notification settings for a single channel, identified by
					// this app's package and the fixed channel id.
					Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
					intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
					intent.putExtra(Settings.EXTRA_CHANNEL_ID, "allerenMessageChannelId");

					context.startActivity(intent);
				})
				.setNegativeButton(R.string.cancel_label, null)
				.show();
	}

	public static void showErrorMessage(String message, Context context) {
		// Uses the app name as the dialog title.
		showErrorDialog(context.getString(R.string.app_name), message, context);
	}

	public static void showErrorDialog(String title, String message, Context context) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	public static void openSubscriptionManagement(Context context, AccountSubscription subscription) {
		String url = "https://play.google.com/store/account/subscriptions";
		// Falls back to the store's general subscriptions page when there is no subscription or it
		// has no management URL.
		if (subscription != null && !TextUtils.isEmpty(subscription.getManagementURL())) {
			url = subscription.getManagementURL();
		}

		openUrl(context, url);
	}

	public static void openSubscriptionForNumber(Context context, PhoneNumber number) {
		openSubscriptionManagement(context, number.getAccountSubscription());
	}

	public static void openUrl(Context context, String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Delegates to whichever app handles ACTION_VIEW for the parsed URI. If nothing can handle
		// it, startActivity throws ActivityNotFoundException.
		context.startActivity(browserIntent);
	}

	public static void showConfirmDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title)
				.setMessage(message)
				.setPositiveButton(context.getResources().getString(R.string.btn_settings),
						(dialog, which) -> PermissionUtils.Settings.open(context))
				.setNegativeButton(context.getResources().getString(R.string.cancel_label), null)
				.show();
	}

	public static String[] removeString(String[] original, String value) {
		// The list returned by Arrays.asList is fixed-size, so it is copied into an ArrayList
		// first. removeAll then drops every equal element, for example {"a","b","a"} minus "a"
		// gives {"b"}.
		List<String> list = new ArrayList<>(Arrays.asList(original));
		list.removeAll(Collections.singletonList(value));

		return list.toArray(new String[list.size()]);
	}

	/**
	 * Opens the media of the event, or starts downloading it when it is not stored locally yet.
	 *
	 * @param context Callback context
	 * @param event   Event to open
	 */
	public static void openEvent(Context context, Event event) {
		// When there is no local file, the download is only started and nothing is displayed, so
		// the user has to open the event again once it has been downloaded. A failure to start the
		// download is logged instead of being thrown.
		if (TextUtils.isEmpty(event.getLocalFileLocation())) {// Ensure event files are downloaded
			try {
				DownloadMediaService.startDownloadService(event);
			} catch (IllegalStateException e) {
				ErrorLogger.logException(e);
			}
		} else {
			// The context must be an AppCompatActivity whose layout contains layMain. Adding the
			// transaction to the back stack lets Back pop the carousel.
			FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
			BaseFragment.setCustomAnimation(transaction, R.animator.slide_up1, R.animator.slide_down1, R.animator.slide_up1, R.animator.slide_down1);
			transaction.replace(R.id.layMain, MediaCarouselFragment.Companion.newInstance(event))
					.addToBackStack(null)
					.commit();
		}
	}

	/**
	 * Displays the media of the event when it is stored locally.
	 *
	 * @param context Callback context
	 * @param event   Event to display
	 */
	public static void showEventDetail(Context context, Event event) {
		// Unlike openEvent, a null event or one with no local file is silently ignored, and no
		// download is started.
		if (event == null
				|| TextUtils.isEmpty(event.getLocalFileLocation())) {
			return;
		}

		FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
		BaseFragment.setCustomAnimation(transaction, R.animator.slide_up1, R.animator.slide_down1, R.animator.slide_up1, R.animator.slide_down1);
		transaction.replace(R.id.layMain, MediaCarouselFragment.Companion.newInstance(event))
				.addToBackStack(null)
				.commit();
	}

	public static ProgressDialog showProgressDialog(String message, Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		// Cannot be cancelled by the user, so the caller must keep the returned dialog and dismiss
		// it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		return progressDialog;
	}

	public static void showMessageDialog(String message, Context context) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	/**
	 * Rotates the given bitmap according to the EXIF orientation read from the given
	 * InputStream.
	 *
	 * @param bitmap The Bitmap to rotate.
	 * @param is     The InputStream to read EXIF metadata from.
	 * @return The resulting bitmap.
	 */
	public static Bitmap rotateBitmapByExif(Bitmap bitmap, InputStream is) throws java.io.IOException {
		// The stream is read as image data and I/O errors propagate to the caller. A missing
		// orientation tag defaults to 1 (normal).
		ExifInterface ei = new ExifInterface(is);
		int rotation = ei.getAttributeInt("Orientation", 1);
		// EXIF orientation values: 6 = 90 degrees, 3 = 180 degrees, 8 = 270 degrees
		switch (rotation) {
			case 6:
				return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 90);
			case 3:
				return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 180);
			case 8:
				return com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(bitmap, 270);
			// All other orientation values, including the mirrored ones, return the bitmap
			// unchanged.
			default:
				return bitmap;
		}
	}

}
