/*
 * Binds a search result layout whose root is a LinearLayoutCompat: a filter group, the filter_line
 * view, a filter text, a filter container, the result list and its status layout. bind checks six
 * ids in a fixed order. It returns a binding holding all six views, or throws a
 * NullPointerException naming the first id with no view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;


public final class SearchResultBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LinearLayoutCompat filterGroup;

  public final View filterLine;

  public final AppCompatTextView searchFilter;

  public final LinearLayoutCompat searchFilterView;

  public final RecyclerView searchResultList;

  public final StatusLayout searchResultStatus;

  /**
   * Keeps the references in the order given. Nothing here checks for null, so only bind makes sure
   * they are all present.
   */
  public SearchResultBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat filterGroup, View filterLine,
      AppCompatTextView searchFilter, LinearLayoutCompat searchFilterView,
      RecyclerView searchResultList, StatusLayout searchResultStatus) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterLine = filterLine;
    this.searchFilter = searchFilter;
    this.searchFilterView = searchFilterView;
    this.searchResultList = searchResultList;
    this.searchResultStatus = searchResultStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides the message. With search_filter and search_result_list both
   * missing, the break happens at search_filter and only that name is reported.
   */
  public static SearchResultBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_line;
      // filter_line is taken as a plain View, so a view of any type under that id passes this
      // check.
      View filterLine = ViewFinder.findChildViewById(id, rootView);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_filter_view;
      LinearLayoutCompat searchFilterView = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      StatusLayout searchResultStatus = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchResultStatus == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; bind does not check its type before this
      // cast.
      return new SearchResultBinding((LinearLayoutCompat) rootView, filterGroup, filterLine,
          searchFilter, searchFilterView, searchResultList, searchResultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
