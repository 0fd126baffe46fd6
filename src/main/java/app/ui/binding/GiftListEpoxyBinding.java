/*
 * Binds the same gift list ids in the same lookup order as GiftListBinding, except that the list
 * is typed as an EpoxyRecyclerView so callers can drive it with Epoxy models. bind walks eight
 * ids, keeps seven views, requires the app bar only to be present, and returns a binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class GiftListEpoxyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  /**
   * Typed as EpoxyRecyclerView rather than RecyclerView; this is the only field that differs from
   * GiftListBinding.
   */
  @NonNull
  public final EpoxyRecyclerView giftListRv;

  @NonNull
  public final StatusLayout giftListState;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final Toolbar toolbar;

  public GiftListEpoxyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh,
      @NonNull EpoxyRecyclerView giftListRv, @NonNull StatusLayout giftListState,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListEpoxyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is set before each lookup and read only after the block, so the order of assignment and
    // lookup must stay paired for the error message to name the right view.
    missingId: {
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      // If the inflated layout holds a plain RecyclerView under this id, this cast throws
      // ClassCastException rather than the missing-view error.
      EpoxyRecyclerView giftListRv = (EpoxyRecyclerView) ViewFinder.findChildView(id, rootView);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage =
          (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id from another package's R class must resolve to a view, but the binding
      // keeps no reference to it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens last, so a root of the wrong type is detected only when
      // every child was found.
      return new GiftListEpoxyBinding((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // Example: if only send_gift is absent, the five earlier lookups pass, id holds send_gift when
    // the block is left, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
