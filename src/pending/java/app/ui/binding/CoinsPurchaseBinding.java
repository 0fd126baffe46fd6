package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

import h1.ViewBinding;

import kotlin.reflect.p_2;

/**
 * Holds the views of a coin purchase layout. All fields are non-null once built through bind.
 */
public final class CoinsPurchaseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View blankView;

  public final AppCompatTextView tvBuy;

  public final AppCompatTextView tvCoins;

  public final AppCompatTextView tvGiveUp;

  public final AppCompatTextView tvOffPercent;

  public final AppCompatTextView tvOriginPrice;

  public final AppCompatTextView tvPrice;

  public final AppCompatTextView tvVouchers;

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

  /**
   * Checks twelve ids but keeps only eight; card, cl_container, tv_coins_image and tv_desc must
   * still be present or bind throws naming the first absent id.
   */
  public static CoinsPurchaseBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.blank_view;
      // Looked up as a plain View, so its type in the layout may change without breaking the
      // lookup.
      View blankView = p_2.n(R.ViewIds.blank_view, rootView);
      if (blankView == null) {
        break missingId;
      }

      id = R.ViewIds.card;
      ConstraintLayout card = (ConstraintLayout) p_2.n(R.ViewIds.card, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) p_2.n(R.ViewIds.cl_container, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tv_buy;
      AppCompatTextView tvBuy = (AppCompatTextView) p_2.n(R.ViewIds.tv_buy, rootView);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.ViewIds.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) p_2.n(R.ViewIds.tv_coins, rootView);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.ViewIds.tv_coins_image;
      AppCompatImageView tvCoinsImage = (AppCompatImageView) p_2.n(R.ViewIds.tv_coins_image, rootView);
      if (tvCoinsImage == null) {
        break missingId;
      }

      id = R.ViewIds.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) p_2.n(R.ViewIds.tv_desc, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.ViewIds.tv_give_up;
      AppCompatTextView tvGiveUp = (AppCompatTextView) p_2.n(R.ViewIds.tv_give_up, rootView);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.ViewIds.tv_off_percent;
      AppCompatTextView tvOffPercent = (AppCompatTextView) p_2.n(R.ViewIds.tv_off_percent, rootView);
      if (tvOffPercent == null) {
        break missingId;
      }

      id = R.ViewIds.tv_origin_price;
      AppCompatTextView tvOriginPrice = (AppCompatTextView) p_2.n(R.ViewIds.tv_origin_price, rootView);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) p_2.n(R.ViewIds.tv_price, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_vouchers;
      AppCompatTextView tvVouchers = (AppCompatTextView) p_2.n(R.ViewIds.tv_vouchers, rootView);
      if (tvVouchers == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is checked only after every child is found.
      return new CoinsPurchaseBinding((ConstraintLayout) rootView, blankView, tvBuy, tvCoins,
          tvGiveUp, tvOffPercent, tvOriginPrice, tvPrice, tvVouchers);
    }
    // id holds the last value assigned before the break, so the message names exactly the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
