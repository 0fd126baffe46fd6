/*
 * Binds the subscription record screen's toolbar, refresh layout, status layout and list to typed
 * fields, with a CoordinatorLayout root. inflate builds the layout without attaching it and passes
 * the root to bind. bind checks each required child by id in order and throws NullPointerException
 * naming the first missing one; otherwise it builds the binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;



public final class SubscribeRecordBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recordListView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout recordRefresh;

  @NonNull
  public final StatusLayout subPageState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the toolbar before the root, an order that differs from the fields', so direct callers
   * must follow this parameter list rather than the field list.
   */
  public SubscribeRecordBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recordListView,
      @NonNull ScrollChildSwipeRefreshLayout recordRefresh, @NonNull StatusLayout subPageState) {
    this.rootView = rootView;
    this.recordListView = recordListView;
    this.recordRefresh = recordRefresh;
    this.subPageState = subPageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is always false, so a non-null parent only supplies layout params and the
    // caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
    return bind(root);
  }

  @NonNull
  public static SubscribeRecordBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first missing view by its resource name.
    int id;
    missingId: {
      // The app bar must be present for bind to succeed, although the binding keeps no field for
      // it.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.record_list_view;
      RecyclerView recordListView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (recordListView == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // CoordinatorLayout.
      return new SubscribeRecordBinding(toolbar, (CoordinatorLayout) rootView,
          recordListView, recordRefresh, subPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
