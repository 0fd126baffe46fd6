/*
 * Binds a payment list layout rooted in a CoordinatorLayout. bind requires five child ids and
 * keeps four of them, since the app bar is only checked for presence. The first missing id ends
 * the lookups with a NullPointerException naming it; otherwise the found views go to the
 * constructor, whose parameter order differs from the field order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class PaymentListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView paymentList;

  public final StatusLayout paymentPageState;

  public final ScrollChildSwipeRefreshLayout paymentRefresh;

  public final Toolbar toolbar;

  /**
   * Parameter order is toolbar, root, list, refresh layout, then page state; a caller building an
   * instance directly must follow this order, not the field order.
   */
  public PaymentListBinding(Toolbar toolbar, CoordinatorLayout rootView,
      RecyclerView paymentList, ScrollChildSwipeRefreshLayout paymentRefresh,
      StatusLayout paymentPageState) {
    this.rootView = rootView;
    this.paymentList = paymentList;
    this.paymentPageState = paymentPageState;
    this.paymentRefresh = paymentRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentListBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar is required for bind to succeed but is not passed to the constructor.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_page_state;
      StatusLayout paymentPageState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (paymentPageState == null) {
        break missingId;
      }

      id = R.id.payment_refresh;
      ScrollChildSwipeRefreshLayout paymentRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (paymentRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are arranged to match the constructor, with toolbar first and refresh before
      // page state.
      return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView, paymentList,
          paymentRefresh, paymentPageState);
    }
    // For example, a missing payment_refresh leaves id at R.id.payment_refresh, so the message
    // ends with id/payment_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
