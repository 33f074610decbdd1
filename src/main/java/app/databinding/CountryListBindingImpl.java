/*
 * Implements the country list binding. It locates the layout's views once, then keeps three views'
 * visibility in step with two Boolean LiveData values from CountryListViewModel. setViewModel,
 * invalidateAll and the LiveData callbacks only set bits in dirtyFlags under synchronized(this)
 * and request a rebind. executeBindings then takes and clears those bits, re-reads and
 * re-registers only the LiveData the bits cover, and applies View.VISIBLE or View.GONE.
 */
package app.databinding;

import com.alleren.base.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.countries.CountryListViewModel;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

public class CountryListBindingImpl extends AbstractCountryListBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps ids of views without binding expressions to slots 4 to 6 of the array from mapBindings.
   * Slot 0 is the root and slots 1 to 3 are the views whose tags the constructor clears.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.headerBinding, 4);
    viewIdMap.put(R.id.startGuideline, 5);
    viewIdMap.put(R.id.endGuideline, 6);
  }

  // region [View References]
  // =========================================================================================== //
  /**
   * Root view.
   */
  private final SlidingFrameConstraintLayout rootLayout;
  // 1: empty view visibility, 2: data visibility, 4: view model, 8: invalidate all
  private long dirtyFlags = -1L;

  /**
   * Shown or hidden together with clearIcon from the empty-view LiveData; unlike clearIcon, it is
   * not exposed on the base class.
   */
  private final CustomFontTextView emptyView;
  // endregion [View References]

  public CountryListBindingImpl(DataBindingComponent bindings, View root) {
    // Seven slots: the root at 0, the three bound views at 1 to 3, and the three viewIdMap entries
    // at 4 to 6.
    this(bindings, root, mapBindings(bindings, root, 7, includes, viewIdMap));
  }

  /**
   * The 2 passed to super is the number of local fields, matching the two LiveData registrations
   * with ids 0 and 1 in executeBindings.
   */
  private CountryListBindingImpl(DataBindingComponent bindings, View root, Object[] data) {
    super(bindings, root, 2,
        (Guideline) data[5],
        (Guideline) data[6],
        data[4] != null ? ListItemHeaderBinding.bind((View) data[4]) : null,
        (RecyclerView) data[1],
        (ImageView) data[2]
    );
    // Clears the tags by which mapBindings located these views, now that the references are held.
    countryList.setTag(null);
    rootLayout = (SlidingFrameConstraintLayout) data[0];
    rootLayout.setTag(null);
    this.emptyView = (CustomFontTextView) data[3];
    this.emptyView.setTag(null);
    clearIcon.setTag(null);
    setRootTag(root);
    // Replaces the -1 start value with the invalidate-all bit and schedules the first pass. With
    // no view model yet, safeUnbox sees null in both reads, so all three views start as GONE.
    invalidateAll();
  }

  @Override
  public void setViewModel(CountryListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the -1 start value before invalidateAll runs; only
    // executeBindings clears it.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: bit 8 lies in both masks that executeBindings tests, so every
      // view is recomputed and the other bits add nothing.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int taskId) {
    // Local field ids follow the registrations in executeBindings: 0 is the empty-view LiveData
    // and 1 the data LiveData. Any other id causes no rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeLiveEmptyViewVisibility((LiveData) object, taskId);
      }
      case 1: {
        return onChangeLiveDataVisibility((LiveData) object, taskId);
      }
    }
    return false;
  }

  private boolean onChangeLiveEmptyViewVisibility(LiveData LiveEmptyViewVisibility,
      int taskId) {
    // Only taskId 0 marks the empty-view bit; the true return lets the base class schedule a
    // rebind.
    if (taskId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLiveDataVisibility(LiveData LiveDataVisibility, int taskId) {
    if (taskId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // region [Inheritance]
  // =========================================================================================== //
  @Override
  protected void executeBindings() {
    // Dirty check
    long dirty = 0;
    // Snapshots and clears the flags in one locked step. A change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0;
    }
    // Local variables
    CountryListViewModel currentViewModel = viewModel;
    LiveData liveEmptyViewVisibility = null;
    Boolean trueBoolean = null;
    boolean liveEmptyViewVisibilityFlag = false;
    int liveEmptyViewVisibilityViewVisible1 = 0;
    LiveData liveDataVisibility = null;
    Boolean trueBoolean2 = null;
    boolean liveDataVisibilityFlag1 = false;
    int liveDataVisibilityViewVisible = 0;

    // (1) Prepare local variables
    if ((dirty & 0xfL) != 0) {
      // 0xd is bits 1, 4 and 8, so the empty-view value is recomputed when its LiveData fires,
      // when the model is replaced, or when everything is invalidated. Example: dirty 1 enters
      // here but gives 0 against 0xe below, so countryList is left untouched.
      if ((dirty & 0xdL) != 0) {
        // (1.1) Read ViewModel
        if (currentViewModel != null) {
          liveEmptyViewVisibility = currentViewModel.getLiveEmptyViewVisibility();
        }
        // (1.2) Update LiveData registration with ViewModel
        updateLiveDataRegistration(0, liveEmptyViewVisibility);
        // A null model or a null LiveData value gives null here. safeUnbox turns null into false,
        // which maps to View.GONE.
        trueBoolean = (liveEmptyViewVisibility != null ? (Boolean) liveEmptyViewVisibility.getValue()
            : null);
        // (1.3) Unbox check
        liveEmptyViewVisibilityFlag = ViewDataBinding.safeUnbox(trueBoolean);
        if ((dirty & 0xdL) != 0) {
          if (liveEmptyViewVisibilityFlag) {
            dirty |= 0x20L;
          } else {
            dirty |= 0x10L;
          }
        }
        // Boolean to visibility conversion
        if (!liveEmptyViewVisibilityFlag) {
          liveEmptyViewVisibilityViewVisible1 = View.GONE;
        } else {
          liveEmptyViewVisibilityViewVisible1 = View.VISIBLE;
        }
      }
      // 0xe is bits 2, 4 and 8 for the data LiveData. Bit 4 from setViewModel passes both masks,
      // so a new model refreshes every bound view.
      if ((dirty & 0xeL) != 0) {
        // (1.1) Read ViewModel
        if (currentViewModel != null) {
          liveDataVisibility = currentViewModel.getLiveDataVisibility();
        }
        // (1.2) Update LiveData registration with ViewModel
        updateLiveDataRegistration(1, liveDataVisibility);
        trueBoolean2 = (liveDataVisibility != null ? (Boolean) liveDataVisibility.getValue()
            : null);
        // (1.3) Unbox check
        liveDataVisibilityFlag1 = ViewDataBinding.safeUnbox(trueBoolean2);
        if ((dirty & 0xeL) != 0) {
          if (liveDataVisibilityFlag1) {
            dirty |= 0x80L;
          } else {
            dirty |= 0x40L;
          }
        }
        // Boolean to visibility conversion
        if (!liveDataVisibilityFlag1) {
          liveDataVisibilityViewVisible = View.GONE;
        } else {
          liveDataVisibilityViewVisible = View.VISIBLE;
        }
      }
    }

    // (2) Apply visibility to the views
    if ((dirty & 0xeL) != 0) {
      this.countryList.setVisibility(liveDataVisibilityViewVisible);
    }

    // emptyView and clearIcon always take the same value; a LiveData value of true makes both
    // VISIBLE.
    if ((dirty & 0xdL) != 0) {
      this.emptyView.setVisibility(liveEmptyViewVisibilityViewVisible1);
      this.clearIcon.setVisibility(liveEmptyViewVisibilityViewVisible1);
    }
  }
  // endregion [Inheritance]
}
