/*
 * Abstract data-binding base for a contact list layout that exposes eleven views as public final
 * fields, set once by the constructor. A generated subclass supplies the concrete binding.
 * Instances are obtained through inflate, which delegates to ViewDataBinding.inflateInternal with
 * the layout resource and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.number.contacts.list.ContactListView;
import com.alleren.base.widgets.AllerenToolbar;
import com.alleren.base.widgets.customFont.CustomFontEditText;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameLayout;

public abstract class ContactListBinding extends ViewDataBinding {

	@NonNull
	public final ContactListView contactList;

	@NonNull
	public final CustomFontEditText searchInput;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final ImageView clearIcon;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final CustomFontTextView emptyText;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final ImageView backIcon;

	@NonNull
	public final SlidingFrameLayout slider;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final AllerenToolbar toolbar;


	/**
	 * Subclasses pass in the views they resolved from the inflated layout, and the local field
	 * count goes straight to ViewDataBinding.
	 */
	protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ContactListView contactList, CustomFontEditText searchInput,
			ConstraintLayout container, ImageView clearIcon, FrameLayout contentFrame,
			CustomFontTextView emptyText, ProgressBar progress, ImageView backIcon,
			SlidingFrameLayout slider, LinearLayout footerLayout, AllerenToolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contactList = contactList;
		this.searchInput = searchInput;
		this.container = container;
		this.clearIcon = clearIcon;
		this.contentFrame = contentFrame;
		this.emptyText = emptyText;
		this.progress = progress;
		this.backIcon = backIcon;
		this.slider = slider;
		this.footerLayout = footerLayout;
		this.toolbar = toolbar;
	}

	@NonNull
	public static ContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// The default component is fetched, but a null component is what gets passed on to the
		// four-argument overload.
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull
	public static ContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// root and attachToRoot are forwarded unchanged, and the cast expects inflateInternal to
		// return a subclass of this type for the layout resource.
		return (ContactListBinding)ViewDataBinding.inflateInternal(inflater, 2131558684, root, attachToRoot, component);
	}
}
