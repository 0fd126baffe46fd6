/*
 * Binds a feed detail screen whose root is a CoordinatorLayout. bind looks up, in a fixed order, a
 * list, a swipe-refresh wrapper, a status layout, a reply submit text view, a toolbar and an app
 * bar, and stops at the first one that is absent. The first five are passed to the constructor and
 * kept as public final fields alongside the root. The app bar only has to be present for bind to
 * succeed.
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


/** @noinspection ALL*/
public final class FeedDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView feedDetailList;

  public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

  public final StatusLayout feedDetailStatus;

  public final AppCompatTextView feedReplySubmit;

  public final Toolbar toolbar;

  /**
   * Arguments run feedReplySubmit, toolbar, rootView, then the list, refresh and status views,
   * which differs from the field order. Every call, including the one in bind, must follow this
   * order.
   */
  public FeedDetailBinding(AppCompatTextView feedReplySubmit, Toolbar toolbar,
      CoordinatorLayout rootView, RecyclerView feedDetailList,
      ScrollChildSwipeRefreshLayout feedDetailRefresh,
      StatusLayout feedDetailStatus) {
    this.rootView = rootView;
    this.feedDetailList = feedDetailList;
    this.feedDetailRefresh = feedDetailRefresh;
    this.feedDetailStatus = feedDetailStatus;
    this.feedReplySubmit = feedReplySubmit;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FeedDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView feedDetailList = ViewBindings.findChildView(id, rootView);
      if (feedDetailList == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout feedDetailRefresh = ViewBindings.findChildView(id, rootView);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout feedDetailStatus = ViewBindings.findChildView(id, rootView);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView feedReplySubmit = ViewBindings.findChildView(id, rootView);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id is read from another package's R class rather than this app's. The view
      // must still be found under rootView by that id, or bind throws.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every lookup succeeds. A root of another
      // type passes all the checks and then fails here with ClassCastException.
      return new FeedDetailBinding(feedReplySubmit, toolbar, (CoordinatorLayout) rootView,
          feedDetailList, feedDetailRefresh, feedDetailStatus);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
