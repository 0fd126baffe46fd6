/*
 * Holds typed references to a coins purchase layout under a ConstraintLayout root: a blank view
 * and text views for buy, coins, give-up, off-percent, original price, price and vouchers. bind
 * looks up twelve child ids in a fixed order, stops at the first that resolves to null and throws
 * a NullPointerException with that id's resource name. Four lookups, the card, the container, the
 * coins image and the description, are presence checks only and are not kept. The constructor
 * stores the eight kept views and the root without checking them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;



public final class CoinsPurchaseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind casts nothing for blank_view, so any view type under that
   * id is accepted.
   */
  public final View blankView;

  public final AppCompatTextView tvBuy;

  public final AppCompatTextView tvCoins;

  public final AppCompatTextView tvGiveUp;

  public final AppCompatTextView tvOffPercent;

  public final AppCompatTextView tvOriginPrice;

  public final AppCompatTextView tvPrice;

  public final AppCompatTextView tvVouchers;

  /**
   * Stores the references unchanged and checks none of them; bind is the path that ensures each is
   * non-null.
   */
  public CoinsPurchaseBinding(ConstraintLayout rootView, View blankView,
      AppCompatTextView tvBuy, AppCompatTextView tvCoins,
      AppCompatTextView tvGiveUp, AppCompatTextView tvOffPercent,
      AppCompatTextView tvOriginPrice, AppCompatTextView tvPrice,
      AppCompatTextView tvVouchers) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.tvBuy = tvBuy;
    this.tvCoins = tvCoins;
    this.tvGiveUp = tvGiveUp;
    this.tvOffPercent = tvOffPercent;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvVouchers = tvVouchers;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CoinsPurchaseBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits this block with id still naming the lookup that failed; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.blank_view;
      // No cast here, unlike the other lookups, which each cast and so throw ClassCastException if
      // the view under the id has a different type.
      View blankView = ViewFinder.findChildViewById(R.id.blank_view, rootView);
      if (blankView == null) {
        break missingId;
      }

      // The card and container layouts are tested for null only and are not stored, yet their
      // absence makes bind throw.
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewFinder.findChildViewById(R.id.card, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_container, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_buy, rootView);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_coins, rootView);
      if (tvCoins == null) {
        break missingId;
      }

      // The coins image and description views are likewise checked but not kept as fields.
      id = R.id.tv_coins_image;
      AppCompatImageView tvCoinsImage = (AppCompatImageView) ViewFinder.findChildViewById(R.id.tv_coins_image, rootView);
      if (tvCoinsImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_desc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      AppCompatTextView tvGiveUp = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_give_up, rootView);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_off_percent;
      AppCompatTextView tvOffPercent = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_off_percent, rootView);
      if (tvOffPercent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_origin_price, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_price, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView tvVouchers = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_vouchers, rootView);
      if (tvVouchers == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all twelve lookups passed, so a wrong
      // root type throws ClassCastException here.
      return new CoinsPurchaseBinding((ConstraintLayout) rootView, blankView, tvBuy, tvCoins,
          tvGiveUp, tvOffPercent, tvOriginPrice, tvPrice, tvVouchers);
    }
    // The message ends with the failed id's full resource name, e.g. id/tv_price when that view is
    // absent; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
