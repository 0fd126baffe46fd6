/*
 * Binds a CoordinatorLayout screen holding an EpoxyRecyclerView, a SwipeRefreshLayout, a
 * StatusLayout, a toolbar and an AppBarLayout. bind() requires all five, in that order, and stops
 * at the first one that is missing. It returns a holder exposing the list, refresh layout, status
 * layout and toolbar.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class MissionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView missionList;

  @NonNull
  public final SwipeRefreshLayout missionRefresh;

  @NonNull
  public final StatusLayout missionStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four children and the root unchecked; bind() is the path that verifies they exist.
   */
  public MissionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView missionList, @NonNull SwipeRefreshLayout missionRefresh,
      @NonNull StatusLayout missionStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null from any lookup breaks here to the throw, leaving id set to that lookup's id.
    missingId: {
      id = R.id.mission_list;
      // The cast needs an EpoxyRecyclerView at mission_list, or ClassCastException is thrown
      // before the null check.
      EpoxyRecyclerView missionList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast.
      return new MissionBinding((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // The message pairs the fixed prefix with the full resource name, for example one ending in
    // id/mission_status when the status layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
