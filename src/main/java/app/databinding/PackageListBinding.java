/*
 * Abstract data-binding base for the package list layout. It holds a balance bar, two included
 * child bindings, a recycler view and the bindable view model that subclasses apply. inflate
 * always creates a detached tree with no parent and casts the result of inflateInternal to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.purchases.packages.numbers.ChoosePackageViewModel;
import com.alleren.base.widgets.balancebar.BalanceBar;

public abstract class PackageListBinding extends ViewDataBinding {

	@NonNull
	public final BalanceBar balanceBar;

	@NonNull
	public final SheetHeaderBinding header;

	@NonNull
	public final PaymentRowBinding disclaimer;

	@NonNull
	public final RecyclerView recyclerView;


	/**
	 * Stored by the subclass's setViewModel, which also marks the view model dirty and requests a
	 * rebind.
	 */
	@Bindable
	protected ChoosePackageViewModel mViewModel;

	protected PackageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BalanceBar balanceBar, SheetHeaderBinding header, PaymentRowBinding disclaimer,
			RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.balanceBar = balanceBar;
		this.header = header;
		this.disclaimer = disclaimer;
		this.recyclerView = recyclerView;
	}

	public abstract void setViewModel(@Nullable ChoosePackageViewModel viewModel);

	@NonNull
	public static PackageListBinding inflate(@NonNull LayoutInflater inflater) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, null);
	}

	@NonNull
	public static PackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given and attachToRoot is false, so the caller must add the returned root
		// to a view hierarchy itself.
		return (PackageListBinding)ViewDataBinding.inflateInternal(inflater, 2131558682, null, false, component);
	}
}
