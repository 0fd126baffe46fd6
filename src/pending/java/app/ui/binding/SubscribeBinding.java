package app.ui.binding;

import static kotlin.reflect.p_2.n;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

import h1.a_2;

/**
 * Holds the views of the subscribe layout, fetched once by bind() so callers need no further ID
 * lookups; only the nineteen constructor views are kept as fields.
 */
public final class SubscribeBinding implements a_2 {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionGroup;

  @NonNull
  public final AppCompatCheckBox autoUnlockCheckBox;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final TextView unlockBulkButton;

  @NonNull
  public final TextView chapterDesc;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final AppCompatTextView dedicatedAvailable;

  @NonNull
  public final LinearLayout dedicatedContainer;

  @NonNull
  public final AppCompatImageView dedicatedTips;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final ConstraintLayout rechargeButton;

  @NonNull
  public final TextView rechargeCoin;

  @NonNull
  public final LinearLayout rechargeGroup;

  @NonNull
  public final TextView rechargeMore;

  @NonNull
  public final TextView rechargePrice;

  @NonNull
  public final AppCompatTextView coinValue;

  @NonNull
  public final AppCompatTextView gemsValue;

  @NonNull
  public final AppCompatTextView voucherValue;

  /**
   * Every argument is stored as given with no checks; bind() is the path that guarantees none is
   * null.
   */
  public SubscribeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionGroup,
      @NonNull AppCompatCheckBox autoUnlockCheckBox, @NonNull TextView unlockButton,
      @NonNull TextView unlockBulkButton, @NonNull TextView chapterDesc,
      @NonNull TextView chapterTitle, @NonNull AppCompatTextView dedicatedAvailable,
      @NonNull LinearLayout dedicatedContainer, @NonNull AppCompatImageView dedicatedTips,
      @NonNull TextView discountPrice, @NonNull ConstraintLayout rechargeButton,
      @NonNull TextView rechargeCoin, @NonNull LinearLayout rechargeGroup,
      @NonNull TextView rechargeMore, @NonNull TextView rechargePrice,
      @NonNull AppCompatTextView coinValue, @NonNull AppCompatTextView gemsValue,
      @NonNull AppCompatTextView voucherValue) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.autoUnlockCheckBox = autoUnlockCheckBox;
    this.unlockButton = unlockButton;
    this.unlockBulkButton = unlockBulkButton;
    this.chapterDesc = chapterDesc;
    this.chapterTitle = chapterTitle;
    this.dedicatedAvailable = dedicatedAvailable;
    this.dedicatedContainer = dedicatedContainer;
    this.dedicatedTips = dedicatedTips;
    this.discountPrice = discountPrice;
    this.rechargeButton = rechargeButton;
    this.rechargeCoin = rechargeCoin;
    this.rechargeGroup = rechargeGroup;
    this.rechargeMore = rechargeMore;
    this.rechargePrice = rechargePrice;
    this.coinValue = coinValue;
    this.gemsValue = gemsValue;
    this.voucherValue = voucherValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the LinearLayout passed to bind(), so it is the whole inflated layout, not a
    // child found by ID.
    return rootView;
  }

  @NonNull
  public static SubscribeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id still
    // holding the ID that failed.
    missingId: {
      // This view and iv_wallet_help are only checked for presence and not kept, so the layout
      // must still contain them even though no field refers to them.
      id = R.ViewIds.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) n(id, rootView);
      if (clBalance == null) {
        break missingId;
      }

      id = R.ViewIds.iv_wallet_help;
      // The cast requires this ID to be an AppCompatTextView despite its iv_ prefix; a different
      // view type fails with ClassCastException, not the missing-view error.
      AppCompatTextView ivWalletHelp = (AppCompatTextView) n(id, rootView);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_action_group;
      LinearLayout actionGroup = (LinearLayout) n(id, rootView);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_auto_unlock;
      AppCompatCheckBox autoUnlockCheckBox = (AppCompatCheckBox) n(id, rootView);
      if (autoUnlockCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_button_unlock;
      TextView unlockButton = (TextView) n(id, rootView);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_button_unlock_bulk;
      TextView unlockBulkButton = (TextView) n(id, rootView);
      if (unlockBulkButton == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_chapter_desc;
      TextView chapterDesc = (TextView) n(id, rootView);
      if (chapterDesc == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_chapter_title;
      TextView chapterTitle = (TextView) n(id, rootView);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_dedicated_available;
      AppCompatTextView dedicatedAvailable = (AppCompatTextView) n(id, rootView);
      if (dedicatedAvailable == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_dedicated_container;
      LinearLayout dedicatedContainer = (LinearLayout) n(id, rootView);
      if (dedicatedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_dedicated_tips;
      AppCompatImageView dedicatedTips = (AppCompatImageView) n(id, rootView);
      if (dedicatedTips == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_discount_price;
      TextView discountPrice = (TextView) n(id, rootView);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_recharge_button;
      ConstraintLayout rechargeButton = (ConstraintLayout) n(id, rootView);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_recharge_coin;
      TextView rechargeCoin = (TextView) n(id, rootView);
      if (rechargeCoin == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_recharge_group;
      LinearLayout rechargeGroup = (LinearLayout) n(id, rootView);
      if (rechargeGroup == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_recharge_more;
      TextView rechargeMore = (TextView) n(id, rootView);
      if (rechargeMore == null) {
        break missingId;
      }

      id = R.ViewIds.subscribe_recharge_price;
      TextView rechargePrice = (TextView) n(id, rootView);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_coin_value;
      AppCompatTextView coinValue = (AppCompatTextView) n(id, rootView);
      if (coinValue == null) {
        break missingId;
      }

      // The three balance icon views are required here but dropped after the check, so removing
      // them from the layout breaks binding.
      id = R.ViewIds.tv_coin_value_img;
      AppCompatImageView tvCoinValueImg = (AppCompatImageView) n(id, rootView);
      if (tvCoinValueImg == null) {
        break missingId;
      }

      id = R.ViewIds.tv_gem_value_img;
      AppCompatImageView tvGemValueImg = (AppCompatImageView) n(id, rootView);
      if (tvGemValueImg == null) {
        break missingId;
      }

      id = R.ViewIds.tv_gems_value;
      AppCompatTextView gemsValue = (AppCompatTextView) n(id, rootView);
      if (gemsValue == null) {
        break missingId;
      }

      id = R.ViewIds.tv_voucher_value;
      AppCompatTextView voucherValue = (AppCompatTextView) n(id, rootView);
      if (voucherValue == null) {
        break missingId;
      }

      id = R.ViewIds.tv_voucher_value_img;
      AppCompatImageView tvVoucherValueImg = (AppCompatImageView) n(id, rootView);
      if (tvVoucherValueImg == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other root fails
      // with ClassCastException.
      return new SubscribeBinding((LinearLayout) rootView, actionGroup, autoUnlockCheckBox,
          unlockButton, unlockBulkButton, chapterDesc, chapterTitle, dedicatedAvailable,
          dedicatedContainer, dedicatedTips, discountPrice, rechargeButton, rechargeCoin,
          rechargeGroup, rechargeMore, rechargePrice, coinValue, gemsValue, voucherValue);
    }
    // getResourceName turns the numeric ID into its full resource name so the error names the
    // view, e.g. "package:id/tv_voucher_value_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
