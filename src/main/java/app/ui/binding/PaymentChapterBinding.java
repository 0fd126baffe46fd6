/*
 * Binds a layout that shows a price and three balance values. bind resolves eight child IDs in
 * order, stops at the first one not found and throws with its resource name. On success it keeps
 * four text views and the root; the other four IDs act only as presence checks.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import static app.ui.binding.ViewFinder.findChildViewById;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class PaymentChapterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from payment_chapter_price; payment_chapter_price_origin is a different view and is not
   * kept.
   */
  @NonNull
  public final AppCompatTextView chapterPrice;

  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  public PaymentChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterPrice, @NonNull AppCompatTextView coinValue,
      @NonNull AppCompatTextView gemsValue, @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.chapterPrice = chapterPrice;
    this.coinValue = coinValue;
    this.gemsValue = gemsValue;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentChapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null from any lookup breaks out here with id naming that view, skipping the constructor
    // call.
    missingId: {
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) findChildViewById(id, rootView);
      if (clBalance == null) {
        break missingId;
      }

      // iv_wallet_help is cast to AppCompatTextView, so a view of another type under this ID
      // throws ClassCastException rather than being reported as missing.
      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp = (AppCompatTextView) findChildViewById(id, rootView);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.payment_chapter_lock;
      AppCompatImageView paymentChapterLock = (AppCompatImageView) findChildViewById(id, rootView);
      if (paymentChapterLock == null) {
        break missingId;
      }

      id = R.id.payment_chapter_price;
      AppCompatTextView chapterPrice = (AppCompatTextView) findChildViewById(id, rootView);
      if (chapterPrice == null) {
        break missingId;
      }

      id = R.id.payment_chapter_price_origin;
      TextView chapterPriceOrigin = (TextView) findChildViewById(id, rootView);
      if (chapterPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      AppCompatTextView coinValue = (AppCompatTextView) findChildViewById(id, rootView);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      AppCompatTextView gemsValue = (AppCompatTextView) findChildViewById(id, rootView);
      if (gemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      AppCompatTextView voucherValue = (AppCompatTextView) findChildViewById(id, rootView);
      if (voucherValue == null) {
        break missingId;
      }

      // coinValue, gemsValue and voucherValue all share one type, so their constructor order is
      // guarded only by matching the parameter names.
      return new PaymentChapterBinding((ConstraintLayout) rootView, chapterPrice, coinValue,
          gemsValue, voucherValue);
    }
    // Builds the message from the resource name; for example, a missing tv_gems_value yields a
    // message ending in id/tv_gems_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
