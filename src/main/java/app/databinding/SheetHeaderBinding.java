/*
 * Abstract data-binding base for a sheet header with an icon and a message text. It holds bindable
 * title and visibility values that a subclass stores and applies to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class SheetHeaderBinding extends ViewDataBinding {

	@NonNull
	public final ImageView icon;

	@NonNull
	public final CustomFontTextView message;


	@Bindable
	protected String mTitle;
	@Bindable
	protected Boolean mVisible;

	protected SheetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView icon, CustomFontTextView message) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.message = message;
	}

	public abstract void setTitle(@Nullable String title);

	public abstract void setVisible(@Nullable Boolean visible);

}
