/*
 * Binds a CoordinatorLayout screen holding a toolbar, a divider, a RecyclerView inside a
 * SwipeRefreshLayout, and a StatusLayout. bind looks these up by id and also requires an app bar
 * that it does not keep. It throws a NullPointerException naming the first id that is not found,
 * and a root of another class fails at the final cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class SameAuthorListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so bind applies no cast and accepts any view class with this id.
   */
  public final View divider;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  public final StatusLayout state;

  public final Toolbar toolbar;

  public SameAuthorListBinding(CoordinatorLayout rootView, View divider,
      RecyclerView list, SwipeRefreshLayout refresh,
      StatusLayout state, Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SameAuthorListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.same_author_list_list;
      RecyclerView list = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.same_author_list_refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.same_author_list_state;
      StatusLayout state = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different R class. The app bar must be present for binding to
      // succeed, but it is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups succeed.
      return new SameAuthorListBinding((CoordinatorLayout) rootView, divider, list, refresh, state,
          toolbar);
    }
    // id still holds the resource of the lookup that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
