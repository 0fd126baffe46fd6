/*
 * Binds a ConstraintLayout-rooted home page made of a nested Epoxy list, a swipe-refresh
 * container, a rewards frame with its close image, and a status layout. bind looks up the five
 * children in a fixed order. It passes them, with the cast root, to the constructor, which stores
 * each as a public final field. A null from any lookup ends the sequence, and the method throws
 * with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestEpoxyRecyclerView homePageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout homePageRefresh;

  @NonNull
  public final FrameLayout homePageRewards;

  @NonNull
  public final ImageView homePageRewardsClose;

  @NonNull
  public final StatusLayout homePageState;

  public HomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestEpoxyRecyclerView homePageList,
      @NonNull ScrollChildSwipeRefreshLayout homePageRefresh,
      @NonNull FrameLayout homePageRewards, @NonNull ImageView homePageRewardsClose,
      @NonNull StatusLayout homePageState) {
    this.rootView = rootView;
    this.homePageList = homePageList;
    this.homePageRefresh = homePageRefresh;
    this.homePageRewards = homePageRewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.homePageState = homePageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only the root is cast to ConstraintLayout; each child is cast to its declared type. A type
   * mismatch therefore throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    // For example, if home_page_rewards_close is absent, the first three lookups succeed and id
    // becomes R.id.home_page_rewards_close. The break then skips the state lookup, and the message
    // names the close view.
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView homePageList = (NestEpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout homePageRefresh =
          (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.home_page_rewards;
      FrameLayout homePageRewards = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (homePageRewards == null) {
        break missingId;
      }

      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (homePageState == null) {
        break missingId;
      }

      return new HomePageBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageRewards, homePageRewardsClose, homePageState);
    }
    // Only a break reaches here, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
