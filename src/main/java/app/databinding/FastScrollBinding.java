/*
 * Holds references to a list with an indexed fast scroller and its thumb, all inside a frame
 * container. It also has one boolean bound variable, whose abstract setter subclasses implement to
 * drive the layout. The static inflate methods inflate one fixed layout resource through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public abstract class FastScrollBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final FastScrollerView fastScroller;
    public final FastScrollerThumbView fastScrollerThumb;
    public final RecyclerView list;
    protected boolean mVisible;

    /**
     * The constructor order is container, list, scroller, thumb. The int is the local field
     * observer count handed to ViewDataBinding.
     */
    protected FastScrollBinding(Object obj, View view, int i, FrameLayout frameLayout, RecyclerView recyclerView, FastScrollerView fastScrollerView, FastScrollerThumbView fastScrollerThumbView) {
        super(obj, view, i);
        this.container = frameLayout;
        this.list = recyclerView;
        this.fastScroller = fastScrollerView;
        this.fastScrollerThumb = fastScrollerThumbView;
    }

    public static FastScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static FastScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FastScrollBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558511, viewGroup, z, obj);
    }

    /**
     * The implementation shown stores the flag and schedules a rebind rather than touching the
     * views at once.
     */
    public abstract void setVisible(boolean z);
}
