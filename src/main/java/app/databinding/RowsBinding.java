/*
 * Binds a twelve-row layout by looking up each row's views by id under a constraint layout root.
 * Rows one to ten each have a layout, a title and a value view, while rows eleven and twelve have
 * only a layout and a title, for 34 lookups. bind performs the lookups in field order. At the
 * first view not found it throws with the name of that view's id; otherwise it builds the binding,
 * which only holds references and exposes the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class RowsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object as containerLayout, since both come from casting the one root view.
   */
  private final ConstraintLayout rootView;

  /**
   * Rows 1 to 10 each expose a layout plus its title and value text views.
   */
  public final LinearLayout row1第一行Layout;

  public final CustomFontTextView row1第一行Title;

  public final CustomFontTextView row1第一行Value;

  public final LinearLayout row2第二行Layout;

  public final CustomFontTextView row2第二行Title;

  public final CustomFontTextView row2第二行Value;

  public final LinearLayout row3第三行Layout;

  public final CustomFontTextView row3第三行Title;

  public final CustomFontTextView row3第三行Value;

  public final LinearLayout row4第四行Layout;

  public final CustomFontTextView row4第四行Title;

  public final CustomFontTextView row4第四行Value;

  public final LinearLayout row5第五行Layout;

  public final CustomFontTextView row5第五行Title;

  public final CustomFontTextView row5第五行Value;

  public final LinearLayout row6第六行Layout;

  public final CustomFontTextView row6第六行Title;

  public final CustomFontTextView row6第六行Value;

  public final LinearLayout row7第七行Layout;

  public final CustomFontTextView row7第七行Title;

  public final CustomFontTextView row7第七行Value;

  public final LinearLayout row8第八行Layout;

  public final CustomFontTextView row8第八行Title;

  public final CustomFontTextView row8第八行Value;

  public final LinearLayout row9第九行Layout;

  public final CustomFontTextView row9第九行Title;

  public final CustomFontTextView row9第九行Value;

  public final LinearLayout row10第十行Layout;

  public final CustomFontTextView row10第十行Title;

  public final CustomFontTextView row10第十行Value;

  /**
   * Rows 11 and 12 expose only a layout and a title. No value field exists for them.
   */
  public final LinearLayout row11第十一行Layout;

  public final CustomFontTextView row11第十一行Title;

  public final LinearLayout row12第十二行Layout;

  public final CustomFontTextView row12第十二行Title;

  /**
   * The root itself, not a separate child view.
   */
  public final ConstraintLayout containerLayout;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found non-null.
   */
  private RowsBinding(ConstraintLayout rootView, LinearLayout row1第一行Layout,
      CustomFontTextView row1第一行Title, CustomFontTextView row1第一行Value,
      LinearLayout row2第二行Layout, CustomFontTextView row2第二行Title,
      CustomFontTextView row2第二行Value, LinearLayout row3第三行Layout,
      CustomFontTextView row3第三行Title, CustomFontTextView row3第三行Value,
      LinearLayout row4第四行Layout, CustomFontTextView row4第四行Title,
      CustomFontTextView row4第四行Value, LinearLayout row5第五行Layout,
      CustomFontTextView row5第五行Title, CustomFontTextView row5第五行Value,
      LinearLayout row6第六行Layout, CustomFontTextView row6第六行Title,
      CustomFontTextView row6第六行Value, LinearLayout row7第七行Layout,
      CustomFontTextView row7第七行Title, CustomFontTextView row7第七行Value,
      LinearLayout row8第八行Layout, CustomFontTextView row8第八行Title,
      CustomFontTextView row8第八行Value, LinearLayout row9第九行Layout,
      CustomFontTextView row9第九行Title, CustomFontTextView row9第九行Value,
      LinearLayout row10第十行Layout, CustomFontTextView row10第十行Title,
      CustomFontTextView row10第十行Value, LinearLayout row11第十一行Layout,
      CustomFontTextView row11第十一行Title, LinearLayout row12第十二行Layout,
      CustomFontTextView row12第十二行Title, ConstraintLayout containerLayout) {
    // Only stores references. No lookup or check happens here, so all validation lives in bind.
    this.rootView = rootView;
    this.row1第一行Layout = row1第一行Layout;
    this.row1第一行Title = row1第一行Title;
    this.row1第一行Value = row1第一行Value;
    this.row2第二行Layout = row2第二行Layout;
    this.row2第二行Title = row2第二行Title;
    this.row2第二行Value = row2第二行Value;
    this.row3第三行Layout = row3第三行Layout;
    this.row3第三行Title = row3第三行Title;
    this.row3第三行Value = row3第三行Value;
    this.row4第四行Layout = row4第四行Layout;
    this.row4第四行Title = row4第四行Title;
    this.row4第四行Value = row4第四行Value;
    this.row5第五行Layout = row5第五行Layout;
    this.row5第五行Title = row5第五行Title;
    this.row5第五行Value = row5第五行Value;
    this.row6第六行Layout = row6第六行Layout;
    this.row6第六行Title = row6第六行Title;
    this.row6第六行Value = row6第六行Value;
    this.row7第七行Layout = row7第七行Layout;
    this.row7第七行Title = row7第七行Title;
    this.row7第七行Value = row7第七行Value;
    this.row8第八行Layout = row8第八行Layout;
    this.row8第八行Title = row8第八行Title;
    this.row8第八行Value = row8第八行Value;
    this.row9第九行Layout = row9第九行Layout;
    this.row9第九行Title = row9第九行Title;
    this.row9第九行Value = row9第九行Value;
    this.row10第十行Layout = row10第十行Layout;
    this.row10第十行Title = row10第十行Title;
    this.row10第十行Value = row10第十行Value;
    this.row11第十一行Layout = row11第十一行Layout;
    this.row11第十一行Title = row11第十一行Title;
    this.row12第十二行Layout = row12第十二行Layout;
    this.row12第十二行Title = row12第十二行Title;
    this.containerLayout = containerLayout;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout as the covariant return type
   * allows.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for each view among the root's descendants. rootView must be a ConstraintLayout, or
   * the casts before the return throw ClassCastException.
   */
  public static RowsBinding bind(View rootView) {
    // id is declared outside the labeled block so the error path after it can read the last id
    // tried.
    int id;
    // Any break leaves this block and falls through to the throw. Only a complete set of views
    // reaches the return inside the block.
    missingId: {
      // Each id is assigned just before its lookup, so at a break it names exactly the view that
      // was missing.
      id = 2131362126;
      // The lookup's result is cast to the declared type on assignment, so a view of another type
      // under this id throws ClassCastException here.
      LinearLayout row1第一行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // A null here skips every remaining lookup. A layout missing several views reports only the
      // first missing one in this order.
      if (row1第一行Layout == null) {
        break missingId;
      }

      id = 2131362127;
      CustomFontTextView row1第一行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row1第一行Title == null) {
        break missingId;
      }

      id = 2131362128;
      CustomFontTextView row1第一行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row1第一行Value == null) {
        break missingId;
      }

      id = 2131362129;
      LinearLayout row2第二行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2第二行Layout == null) {
        break missingId;
      }

      id = 2131362130;
      CustomFontTextView row2第二行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2第二行Title == null) {
        break missingId;
      }

      id = 2131362131;
      CustomFontTextView row2第二行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row2第二行Value == null) {
        break missingId;
      }

      id = 2131362132;
      LinearLayout row3第三行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3第三行Layout == null) {
        break missingId;
      }

      // For example, if row 3's layout exists but its title does not, rows 1 and 2 and row 3's
      // layout succeed, id then holds the row3第三行Title id, and the exception names that resource.
      id = 2131362133;
      CustomFontTextView row3第三行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3第三行Title == null) {
        break missingId;
      }

      id = 2131362134;
      CustomFontTextView row3第三行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row3第三行Value == null) {
        break missingId;
      }

      // The same pattern continues: layout, then title, then value. It must stay in the same order
      // as the fields and constructor parameters for the error to name the first missing view in
      // that order.
      id = 2131362135;
      LinearLayout row4第四行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4第四行Layout == null) {
        break missingId;
      }

      id = 2131362136;
      CustomFontTextView row4第四行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4第四行Title == null) {
        break missingId;
      }

      id = 2131362137;
      CustomFontTextView row4第四行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row4第四行Value == null) {
        break missingId;
      }

      id = 2131362138;
      LinearLayout row5第五行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5第五行Layout == null) {
        break missingId;
      }

      id = 2131362139;
      CustomFontTextView row5第五行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5第五行Title == null) {
        break missingId;
      }

      id = 2131362140;
      CustomFontTextView row5第五行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row5第五行Value == null) {
        break missingId;
      }

      id = 2131362141;
      LinearLayout row6第六行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6第六行Layout == null) {
        break missingId;
      }

      id = 2131362142;
      CustomFontTextView row6第六行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6第六行Title == null) {
        break missingId;
      }

      id = 2131362143;
      CustomFontTextView row6第六行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row6第六行Value == null) {
        break missingId;
      }

      id = 2131362144;
      LinearLayout row7第七行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row7第七行Layout == null) {
        break missingId;
      }

      id = 2131362145;
      CustomFontTextView row7第七行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row7第七行Title == null) {
        break missingId;
      }

      id = 2131362146;
      CustomFontTextView row7第七行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row7第七行Value == null) {
        break missingId;
      }

      id = 2131362147;
      LinearLayout row8第八行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row8第八行Layout == null) {
        break missingId;
      }

      id = 2131362148;
      CustomFontTextView row8第八行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row8第八行Title == null) {
        break missingId;
      }

      id = 2131362149;
      CustomFontTextView row8第八行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row8第八行Value == null) {
        break missingId;
      }

      id = 2131362150;
      LinearLayout row9第九行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row9第九行Layout == null) {
        break missingId;
      }

      id = 2131362151;
      CustomFontTextView row9第九行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row9第九行Title == null) {
        break missingId;
      }

      id = 2131362152;
      CustomFontTextView row9第九行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row9第九行Value == null) {
        break missingId;
      }

      id = 2131362153;
      LinearLayout row10第十行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row10第十行Layout == null) {
        break missingId;
      }

      id = 2131362154;
      CustomFontTextView row10第十行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row10第十行Title == null) {
        break missingId;
      }

      id = 2131362155;
      CustomFontTextView row10第十行Value = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row10第十行Value == null) {
        break missingId;
      }

      // Row 11 checks only a layout and a title. There is no value lookup, matching the missing
      // value field.
      id = 2131362156;
      LinearLayout row11第十一行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row11第十一行Layout == null) {
        break missingId;
      }

      id = 2131362157;
      CustomFontTextView row11第十一行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row11第十一行Title == null) {
        break missingId;
      }

      // Row 12 likewise has only a layout and a title, and its title is the final required view.
      id = 2131362158;
      LinearLayout row12第十二行Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row12第十二行Layout == null) {
        break missingId;
      }

      id = 2131362159;
      CustomFontTextView row12第十二行Title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (row12第十二行Title == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup can fail for it.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Reached only when all 34 views were found, so no field of the new binding is null.
      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, so a swap would still compile while binding the wrong view.
      return new RowsBinding((ConstraintLayout) rootView, row1第一行Layout, row1第一行Title,
          row1第一行Value, row2第二行Layout, row2第二行Title, row2第二行Value, row3第三行Layout,
          row3第三行Title, row3第三行Value, row4第四行Layout, row4第四行Title, row4第四行Value,
          row5第五行Layout, row5第五行Title, row5第五行Value, row6第六行Layout, row6第六行Title,
          row6第六行Value, row7第七行Layout, row7第七行Title, row7第七行Value, row8第八行Layout,
          row8第八行Title, row8第八行Value, row9第九行Layout, row9第九行Title, row9第九行Value,
          row10第十行Layout, row10第十行Title, row10第十行Value, row11第十一行Layout,
          row11第十一行Title, row12第十二行Layout, row12第十二行Title, containerLayout);
    }
    // Turns the missing view's id into its resource name for the message. This runs only after a
    // break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
