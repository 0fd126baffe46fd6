/*
 * Binds a list screen with a CoordinatorLayout root. bind finds an Epoxy recycler view, a
 * swipe-refresh layout, a status layout, a toolbar and an app bar, in that order. It throws a
 * NullPointerException naming the first one that is absent. Otherwise it returns a binding holding
 * the root and the first four views; the app bar is checked only for presence.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


/** @noinspection ALL*/
public final class RecyclerRefreshBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  /**
   * Parameter order matches field order, with the root first. bind passes the four children in the
   * same order it looks them up.
   */
  public RecyclerRefreshBinding(CoordinatorLayout rootView,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      StatusLayout statusLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerRefreshBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out with id naming the view that failed. For example, a missing
    // status layout leaves id at R.id.status_layout, and the toolbar and app bar are never
    // searched.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildView(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildView(id, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id is read from another package's R class. It must still resolve to a
      // descendant of rootView, or bind throws even though the app bar is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // CoordinatorLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new RecyclerRefreshBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar);
    }
    // Builds the message from the resource name of the last id tried. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
