/*
 * Binds a sliding list layout to typed references: a RecyclerView and a nested header binding.
 * inflate creates the view tree and passes it to bind. bind finds the header view by id, binds it
 * through ConstraintTextPairBinding, then finds the list, throwing with the resource name of the
 * first id it cannot find.
 */
package app.databinding;

import com.alleren.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleren.base.widgets.layouts.sliding.SlidingRelativeLayout;

public final class SlidingRecyclerBinding implements ViewBinding {
  private final SlidingRelativeLayout rootView;

  public final ConstraintTextPairBinding headerBinding;

  public final RecyclerView recyclerView;

  private SlidingRecyclerBinding(SlidingRelativeLayout rootView,
      ConstraintTextPairBinding headerBinding,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating unattached keeps the returned
   * view as the layout root that bind requires.
   */
  public static SlidingRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sliding_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlidingRecyclerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.infoLayout;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, so any failure inside
      // ConstraintTextPairBinding.bind surfaces before the recyclerView lookup.
      ConstraintTextPairBinding binding_headerBinding = ConstraintTextPairBinding.bind(headerBinding);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a SlidingRelativeLayout, even
      // after both lookups succeed.
      return new SlidingRecyclerBinding((SlidingRelativeLayout) rootView, binding_headerBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
