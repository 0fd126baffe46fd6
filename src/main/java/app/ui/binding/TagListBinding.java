/*
 * Binds a tag list screen whose root is a CoordinatorLayout, holding a toolbar, a filter group and
 * filter text, a swipe-to-refresh layout, a status layout and an EpoxyRecyclerView. bind resolves
 * seven ids in order. It either returns the binding or throws a NullPointerException naming the
 * first id with no view. The top panel is required but not stored.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class TagListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final LinearLayoutCompat filterGroup;

  public final EpoxyRecyclerView recyclerView;

  public final AppCompatTextView searchFilter;

  public final StatusLayout statusLayout;

  public final SwipeRefreshLayout tagListRefresh;

  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order: searchFilter comes first and recyclerView
   * last, and bind passes the views in exactly this order.
   */
  public TagListBinding(AppCompatTextView searchFilter,
      LinearLayoutCompat filterGroup, Toolbar toolbar,
      CoordinatorLayout rootView, SwipeRefreshLayout tagListRefresh,
      StatusLayout statusLayout, EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.searchFilter = searchFilter;
    this.statusLayout = statusLayout;
    this.tagListRefresh = tagListRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * For a layout that has every view except tag_list_refresh, four lookups succeed, the fifth
   * returns null, and the message names tag_list_refresh.
   */
  public static TagListBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_refresh;
      SwipeRefreshLayout tagListRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (tagListRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is cast to the appcompat Toolbar, so a MaterialToolbar under this id also passes.
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the root must be a
      // CoordinatorLayout.
      return new TagListBinding(searchFilter, filterGroup, toolbar,
          (CoordinatorLayout) rootView, tagListRefresh, statusLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
