/*
 * Gives a gift list screen typed access to its views under a CoordinatorLayout root: the
 * pull-to-refresh container, the list, the status layout, the success overlay frame and image, the
 * send button and the toolbar. bind finds eight children in a fixed order; it keeps seven and only
 * checks that the app bar exists. It then builds the binding, casting the root last. Any missing
 * child stops the lookups at once and raises a NullPointerException carrying that child's resource
 * name, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final RecyclerView giftListRv;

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

  /**
   * Each parameter is assigned to the field of the same name; bind passes them in the same order
   * the fields are declared.
   */
  public GiftListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull RecyclerView giftListRv,
      @NonNull StatusLayout giftListState, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull AppCompatTextView sendGift,
      @NonNull Toolbar toolbar) {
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
  public static GiftListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The refresh container is looked up first, so a layout missing several children reports
      // this one ahead of the rest.
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      // Cast to the plain RecyclerView type; GiftListEpoxyBinding binds the same id as an
      // EpoxyRecyclerView, and a mismatch between layout and binding shows up as
      // ClassCastException here.
      RecyclerView giftListRv = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (giftListState == null) {
        break missingId;
      }

      // The success frame and its image are separate ids, and both are required; bind fails if
      // either one is absent.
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

      // The app bar id comes from another package's R class; only its presence is tested, and no
      // field keeps it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only now, after all eight lookups have succeeded.
      return new GiftListBinding((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // Example: if gift_list_state is missing, the refresh layout and list lookups succeed, id
    // holds the state id when the block is left, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
