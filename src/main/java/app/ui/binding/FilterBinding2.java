/*
 * Wraps a filter panel whose FrameLayout root holds a group container, two flow layouts for sort
 * and status choices, and a submit text view. bind looks up seven IDs in a fixed order and throws
 * a NullPointerException naming the first that returns null. Three of the seven views are required
 * but not stored. After all lookups succeed, the root is cast and the constructor runs, so getRoot
 * and every field are non-null on a bound instance.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cozyread.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding2 implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayoutCompat filterGroup;

  public final FlowLayout filterSort;

  public final FlowLayout filterStatus;

  public final AppCompatTextView filterSubmit;

  public FilterBinding2(FrameLayout rootView, LinearLayoutCompat filterGroup,
      FlowLayout filterSort, FlowLayout filterStatus,
      AppCompatTextView filterSubmit) {
    this.root = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FilterBinding2 bind(View rootView) {
    // The missing-ID error message uses Resources.getResourceName to get a user-friendly name
    int id;
    // A null lookup breaks to the throw with id still holding the ID being tried, so the first
    // missing ID in this order is the one reported.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup =
          (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) ViewFinder.findChildViewById(id, rootView);
      if (filterSort == null) {
        break missingId;
      }

      // The two title views and search_filter are checked like the others: a missing one fails
      // bind, yet none of them is passed to the constructor.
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
      TextView filterStatusTitle =
          (TextView) ViewFinder.findChildViewById(id, rootView);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after every child
      // lookup has already passed.
      return new FilterBinding2((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
