/*
 * Holds typed references to a feed screen under a CoordinatorLayout root: a header text, a
 * toolbar, a RecyclerView, a ScrollChildSwipeRefreshLayout and a StatusLayout. bind checks six
 * child ids in order, keeps five, and throws a NullPointerException with the resource name of the
 * first id that yields null. Its constructor takes the root as the third argument, not the first
 * as in the other bindings here.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;



public final class UserFeedBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatTextView feedHeaderText;

  public final Toolbar toolbar;

  public final RecyclerView userFeedList;

  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  public final StatusLayout userFeedStatus;

  /**
   * Parameter order is header text, toolbar, then root; a caller copying the root-first order of
   * the other bindings would not compile, since the types differ, but must follow this order.
   */
  public UserFeedBinding(AppCompatTextView feedHeaderText, Toolbar toolbar,
      CoordinatorLayout rootView,
      RecyclerView userFeedList,
      ScrollChildSwipeRefreshLayout userFeedRefresh,
      StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UserFeedBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits this block with id still naming the failed lookup; only a full pass returns
    // from inside it.
    missingId: {
      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.feed_header_text, rootView);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class; the AppBarLayout is checked for presence
      // only and is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) ViewFinder.findChildViewById(R.id.user_feed_list, rootView);
      if (userFeedList == null) {
        break missingId;
      }

      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(R.id.user_feed_refresh, rootView);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) ViewFinder.findChildViewById(R.id.user_feed_status, rootView);
      if (userFeedStatus == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every lookup passed, and is placed third
      // to match the constructor.
      return new UserFeedBinding(feedHeaderText, toolbar, (CoordinatorLayout) rootView, userFeedList,
          userFeedRefresh, userFeedStatus);
    }
    // The message ends with the failed id's full resource name, e.g. id/user_feed_status when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
