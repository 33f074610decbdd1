/*
 * View binding for a layout whose root is itself a SlidingFrameLayout. It exposes a content frame,
 * a navigation tab bar, a nested header binding and a container. bind resolves four children by id
 * in order and wraps the header's view with ListItemBinding.bind. The first missing id ends the
 * search with a NullPointerException that names it. The slider is not looked up, because it is the
 * root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alleren.base.number.NumberNavigationTabBar;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameLayout;

public final class TabBarBinding implements androidx.viewbinding.ViewBinding {
	@NonNull
	private final SlidingFrameLayout rootView;

	@NonNull
	public final FrameLayout content;

	@NonNull
	public final NumberNavigationTabBar tabBar;

	@NonNull
	public final ListItemBinding header;

	@NonNull
	public final RelativeLayout container;

	/**
	 * Refers to the same object as rootView.
	 */
	@NonNull
	public final SlidingFrameLayout slider;

	private TabBarBinding(@NonNull SlidingFrameLayout rootView, @NonNull FrameLayout content,
	@NonNull NumberNavigationTabBar tabBar, @NonNull ListItemBinding header,
	@NonNull RelativeLayout container, @NonNull SlidingFrameLayout slider) {
		this.rootView = rootView;
		this.content = content;
		this.tabBar = tabBar;
		this.header = header;
		this.container = container;
		this.slider = slider;
	}

	@Override
	@NonNull
	public SlidingFrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached so that bind gets the layout root. Attaching is manual and requires a
		// non-null parent when attachToParent is true.
		View root = inflater.inflate(2131558680, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TabBarBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = 2131362390;
			FrameLayout content = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = 2131362623;
			NumberNavigationTabBar tabBar = (NumberNavigationTabBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (tabBar == null) {
				break missingId;
			}

			id = 2131362710;
			// Found as a plain view and then wrapped by its own binding, which is what the header
			// field holds.
			View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (header == null) {
				break missingId;
			}
			ListItemBinding headerBinding = ListItemBinding.bind(header);

			id = 2131362895;
			RelativeLayout container = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			// No lookup is needed because the root is the slider, so this cast and the one below
			// both apply to the same view.
			SlidingFrameLayout slider = (SlidingFrameLayout) rootView;

			return new TabBarBinding((SlidingFrameLayout) rootView, content, tabBar, headerBinding,
					container, slider);
		}
		// Reached only through a break, with id naming the child that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
