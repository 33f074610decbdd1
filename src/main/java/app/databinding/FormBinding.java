/*
 * View binding for a form layout with a RelativeLayout root: inflate creates the view tree and
 * bind resolves five required children by id into public final fields. bind checks the children
 * one at a time inside a labeled block. The first missing child aborts the lookup with a
 * NullPointerException that names that child's resource. There is no observable state and no
 * rebinding; the fields are fixed once the binding is constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final CustomFontTextView titleText;

	@NonNull
	public final CustomFontEditText inputField;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final CustomFontTextView subtitleText;

	@NonNull
	public final CustomFontTextView footerText;

	private FormBinding(@NonNull RelativeLayout rootView, @NonNull CustomFontTextView titleText,
	@NonNull CustomFontEditText inputField, @NonNull ConstraintLayout contentLayout,
	@NonNull CustomFontTextView subtitleText, @NonNull CustomFontTextView footerText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.inputField = inputField;
		this.contentLayout = contentLayout;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated with attachToRoot false so that the returned view is the layout's own root,
		// which bind casts to RelativeLayout. Attaching is done by hand, so attachToParent true
		// requires a non-null parent.
		View root = inflater.inflate(2131558452, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FormBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out while id still holds the id that was not found, so the
		// code after the block reports exactly that view. For example, if titleText is found but
		// inputField is not, the message names the second id's resource.
		missingId: {
			id = 2131362084;
			CustomFontTextView titleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131362559;
			CustomFontEditText inputField = (CustomFontEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (inputField == null) {
				break missingId;
			}

			id = 2131362936;
			ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = 2131363825;
			CustomFontTextView subtitleText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131363845;
			CustomFontTextView footerText = (CustomFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			return new FormBinding((RelativeLayout) rootView, titleText, inputField, contentLayout,
					subtitleText, footerText);
		}
		// Reached only through a break; getResourceName turns the numeric id into its resource
		// name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
