/*
 * View binding for a FrameLayout-rooted layout that holds a loading panel with text, images, a
 * spinner, a divider and a nested included layout. inflate builds the tree and hands its root to
 * bind. bind looks up thirteen required children by id in a fixed order inside a labeled block.
 * The nested include is found as a plain view and wrapped with ItemTitleBinding.bind before the
 * search continues. The first child not found ends the search, and its resource name goes into the
 * thrown NullPointerException; otherwise the binding is constructed with every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.LoadingSpinner;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class LoadingStateBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final CustomFontTextView titleText;

	@NonNull
	public final CustomFontTextView subtitleText;

	@NonNull
	public final FrameLayout contentFrame;

	/**
	 * Holds the binding object for the nested layout rather than that layout's root view.
	 */
	@NonNull
	public final ItemTitleBinding innerInclude;

	@NonNull
	public final CustomFontTextView actionText;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final ImageView closeImage;

	/**
	 * Kept as a plain View, so no cast is made when it is found.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final LoadingSpinner spinner;

	@NonNull
	public final CustomFontTextView messageText;

	@NonNull
	public final CustomFontTextView buttonText;

	@NonNull
	public final CustomFontTextView secondaryText;

	@NonNull
	public final ConstraintLayout panel;

	private LoadingStateBinding(@NonNull FrameLayout rootView, @NonNull CustomFontTextView titleText,
	@NonNull CustomFontTextView subtitleText, @NonNull FrameLayout contentFrame,
	@NonNull ItemTitleBinding innerInclude, @NonNull CustomFontTextView actionText,
	@NonNull ImageView iconImage, @NonNull ImageView closeImage, @NonNull View divider,
	@NonNull LoadingSpinner spinner, @NonNull CustomFontTextView messageText,
	@NonNull CustomFontTextView buttonText, @NonNull CustomFontTextView secondaryText,
	@NonNull ConstraintLayout panel) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.contentFrame = contentFrame;
		this.innerInclude = innerInclude;
		this.actionText = actionText;
		this.iconImage = iconImage;
		this.closeImage = closeImage;
		this.divider = divider;
		this.spinner = spinner;
		this.messageText = messageText;
		this.buttonText = buttonText;
		this.secondaryText = secondaryText;
		this.panel = panel;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that bind receives the inflated root and not the parent. When
		// attachToParent is true, the parent must be non-null.
		View root = inflater.inflate(2131558454, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LoadingStateBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the last id tried, so a break leaves it naming the missing child.
		missingId: {
			id = 2131362089;
			CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131362092;
			CustomFontTextView subtitleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131362460;
			FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			id = 2131362461;
			// Looked up without a cast because this view is wrapped by its own binding on the next
			// step.
			View innerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (innerInclude == null) {
				break missingId;
			}
			// The nested binding is created as soon as its root is found, and the later lookups
			// still search from the outer root.
			ItemTitleBinding innerIncludeBinding = ItemTitleBinding.bind(innerInclude);

			id = 2131362487;
			CustomFontTextView actionText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (actionText == null) {
				break missingId;
			}

			id = 2131362794;
			ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = 2131362882;
			ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (closeImage == null) {
				break missingId;
			}

			id = 2131362937;
			View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = 2131362939;
			LoadingSpinner spinner = (LoadingSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (spinner == null) {
				break missingId;
			}

			id = 2131363301;
			CustomFontTextView messageText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			id = 2131363678;
			CustomFontTextView buttonText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (buttonText == null) {
				break missingId;
			}

			id = 2131363881;
			CustomFontTextView secondaryText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (secondaryText == null) {
				break missingId;
			}

			id = 2131363966;
			ConstraintLayout panel = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (panel == null) {
				break missingId;
			}

			// The casts of rootView and of each found child assume the layout's view types match.
			// A mismatch throws ClassCastException instead of the missing-view error.
			return new LoadingStateBinding((FrameLayout) rootView, titleText, subtitleText,
					contentFrame, innerIncludeBinding, actionText, iconImage, closeImage, divider,
					spinner, messageText, buttonText, secondaryText, panel);
		}
		// Reached only through a break from the block above.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
