/*
 * Binds a ranking screen rooted in a CoordinatorLayout: an EpoxyRecyclerView list, a
 * ScrollChildSwipeRefreshLayout, two StatusLayouts, a RecyclerView of tabs, a Toolbar and an
 * AppBarLayout. bind checks seven ids in order and stores every view it finds, so each field
 * matches exactly one lookup. The first null lookup stops the sequence and throws
 * NullPointerException naming that id's resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class RankingFragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView list;

  public final ScrollChildSwipeRefreshLayout refresh;

  /**
   * state and tabState have the same type but come from distinct ids, ranking_fragment_state and
   * ranking_tab_state.
   */
  public final StatusLayout state;

  public final RecyclerView tabList;

  public final StatusLayout tabState;

  public final Toolbar toolbar;

  public final AppBarLayout topPanel;

  public RankingFragmentBinding(CoordinatorLayout rootView,
      EpoxyRecyclerView list, ScrollChildSwipeRefreshLayout refresh,
      StatusLayout state, RecyclerView tabList, StatusLayout tabState,
      Toolbar toolbar, AppBarLayout topPanel) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
    this.tabList = tabList;
    this.tabState = tabState;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookups run list, refresh, state, tabList, tabState, toolbar, then topPanel, so a layout
   * missing both toolbar and topPanel reports toolbar.
   */
  public static RankingFragmentBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView list = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      ScrollChildSwipeRefreshLayout refresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout state = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView tabList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout tabState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other ids here, topPanel is read from an R class in another package.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, list, refresh, state, tabList,
          tabState, toolbar, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
