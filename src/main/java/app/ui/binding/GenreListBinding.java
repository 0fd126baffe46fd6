/*
 * Holds the views of a genre list screen: a filter row with its search filter text, a toolbar, and
 * a swipe-to-refresh wrapper with a status layout and an Epoxy list. bind looks each required
 * child up by id and builds the holder on a CoordinatorLayout root, or throws naming the first id
 * not found. The app bar is required for binding but not exposed as a field.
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


public final class GenreListBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final LinearLayoutCompat filterGroup;

  public final EpoxyRecyclerView genreListList;

  public final SwipeRefreshLayout genreListRefresh;

  public final StatusLayout genreListState;

  public final AppCompatTextView searchFilter;

  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order; since every parameter has a distinct type, a
   * misordered call fails to compile rather than mixing views up.
   */
  public GenreListBinding(AppCompatTextView searchFilter,
      LinearLayoutCompat filterGroup, Toolbar toolbar, CoordinatorLayout root,
      SwipeRefreshLayout genreListRefresh, StatusLayout genreListState,
      EpoxyRecyclerView genreListList) {
    this.root = root;
    this.filterGroup = filterGroup;
    this.genreListList = genreListList;
    this.genreListRefresh = genreListRefresh;
    this.genreListState = genreListState;
    this.searchFilter = searchFilter;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static GenreListBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical id order and stop at the first null. With genre_list_state
    // absent, filter_group, genre_list_list and genre_list_refresh pass, and id is left at
    // R.id.genre_list_state for the message.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.genre_list_list;
      EpoxyRecyclerView genreListList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (genreListList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreListRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreListState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (genreListState == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Only confirms the app bar exists; its id comes from a different R class, and the reference
      // is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; rootView must be
      // a CoordinatorLayout or the cast throws.
      return new GenreListBinding(searchFilter, filterGroup, toolbar,
          (CoordinatorLayout) rootView, genreListRefresh, genreListState, genreListList);
    }
    // Names the id left by the failed lookup so the exception points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
