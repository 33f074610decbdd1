/*
 * Declares the data-binding base for a text panel: a RelativeLayout root plus an icon, a badge, a
 * title and a subtitle. Both inflate methods go through ViewDataBinding.inflateInternal with the
 * layout id. The data binding library instantiates the concrete class registered for that layout,
 * and the three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class TextPanelBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout panelRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final CustomFontTextView subtitle;

  /**
   * i is the number of observable local fields the subclass tracks; TextPanelBindingImpl passes 0.
   */
  protected TextPanelBinding(Object obj, View view, int i, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, CustomFontTextView customFontTextView, CustomFontTextView customFontTextView2) {
    super(obj, view, i);
    this.panelRoot = relativeLayout;
    this.icon = imageView;
    this.badge = imageView2;
    this.title = customFontTextView;
    this.subtitle = customFontTextView2;
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    // The cast relies on inflateInternal producing the binding registered for this layout. When z
    // is true the view is attached to viewGroup.
    return (TextPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558444, viewGroup, z, obj);
  }
}
