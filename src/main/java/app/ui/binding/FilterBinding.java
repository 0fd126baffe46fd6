/*
 * Binds a filter panel layout whose root is a LinearLayout. bind checks nine child ids in order,
 * but only five of them become fields: the three title views and the search_filter view are only
 * required to exist. A missing id stops the lookups and produces a NullPointerException naming it;
 * otherwise the constructor stores the found views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
  /**
   * Root view, cast from the view passed to bind and returned by getRoot.
   */
  public final LinearLayout rootView;

  public final LinearLayoutCompat filterGroup;

  /**
   * The three FlowLayout fields come from casts, so each id must name a FlowLayout or a subclass.
   */
  public final FlowLayout filterSort;

  public final FlowLayout filterStatus;

  public final AppCompatTextView filterSubmit;

  public final FlowLayout filterTag;

  /**
   * Stores the arguments unchanged; the parameter order matches the call at the end of bind.
   */
  public FilterBinding(LinearLayout rootView,
      LinearLayoutCompat filterGroup, FlowLayout filterSort,
      FlowLayout filterStatus, AppCompatTextView filterSubmit,
      FlowLayout filterTag) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
    this.filterTag = filterTag;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FilterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (filterSort == null) {
        break missingId;
      }

      // Title lookups exist only to require the view; no constructor parameter receives them, so a
      // layout without a title makes bind throw.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout filterTag = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView filterTagTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (filterTagTitle == null) {
        break missingId;
      }

      // Also required but not stored; it is the ninth and last check before the binding is built.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new FilterBinding((LinearLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit, filterTag);
    }
    // For example, if filter_tag_title is missing, id still equals R.id.filter_tag_title and the
    // message ends with id/filter_tag_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
