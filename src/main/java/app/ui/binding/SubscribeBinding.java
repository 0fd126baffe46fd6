/*
 * Holds typed references to the buttons, checkbox, text views, image view and nested layouts of
 * one screen rooted in a LinearLayout. bind resolves 23 child IDs in a fixed order and throws with
 * the resource name of the first one not found. On success it passes 18 of them plus the root to
 * the constructor, which only stores them; the other five IDs are checked for presence and then
 * dropped. The balance IDs cl_balance, iv_wallet_help, tv_coin_value, tv_gems_value and
 * tv_voucher_value are the same ones PaymentChapterBinding resolves.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import static app.ui.binding.ViewFinder.findChildViewById;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class SubscribeBinding implements ViewBinding {

  /**
   * Unlike the other bindings here, the root is a LinearLayout, and bind casts the passed view to
   * that type.
   */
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

  /**
   * Typed as ConstraintLayout, so bind throws ClassCastException if subscribe_recharge_button is
   * some other kind of view.
   */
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
   * Takes nineteen positional arguments, many of them TextView, so the compiler catches no mix-up
   * among same-typed views. The order here must match both the field list and the call at the end
   * of bind.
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
    return rootView;
  }

  @NonNull
  public static SubscribeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID being tried, which the
    // code after the block turns into the error message.
    missingId: {
      // cl_balance and iv_wallet_help are required only as presence checks; neither is kept in a
      // field.
      id = R.id.cl_balance;
      ConstraintLayout clBalance = (ConstraintLayout) findChildViewById(id, rootView);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp = (AppCompatTextView) findChildViewById(id, rootView);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.subscribe_action_group;
      LinearLayout actionGroup = (LinearLayout) findChildViewById(id, rootView);
      if (actionGroup == null) {
        break missingId;
      }

      // Cast to AppCompatCheckBox, so a view under this ID that is not an AppCompatCheckBox fails
      // with ClassCastException instead of a missing-view error.
      id = R.id.subscribe_auto_unlock;
      AppCompatCheckBox autoUnlockCheckBox = (AppCompatCheckBox) findChildViewById(id, rootView);
      if (autoUnlockCheckBox == null) {
        break missingId;
      }

      // subscribe_button_unlock and subscribe_button_unlock_bulk are both TextView and resolved
      // back to back; each must land in its own field, unlockButton and unlockBulkButton.
      id = R.id.subscribe_button_unlock;
      TextView unlockButton = (TextView) findChildViewById(id, rootView);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button_unlock_bulk;
      TextView unlockBulkButton = (TextView) findChildViewById(id, rootView);
      if (unlockBulkButton == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_desc;
      TextView chapterDesc = (TextView) findChildViewById(id, rootView);
      if (chapterDesc == null) {
        break missingId;
      }

      id = R.id.subscribe_chapter_title;
      TextView chapterTitle = (TextView) findChildViewById(id, rootView);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView dedicatedAvailable = (AppCompatTextView) findChildViewById(id, rootView);
      if (dedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout dedicatedContainer = (LinearLayout) findChildViewById(id, rootView);
      if (dedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView dedicatedTips = (AppCompatImageView) findChildViewById(id, rootView);
      if (dedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView discountPrice = (TextView) findChildViewById(id, rootView);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_button;
      ConstraintLayout rechargeButton = (ConstraintLayout) findChildViewById(id, rootView);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_coin;
      TextView rechargeCoin = (TextView) findChildViewById(id, rootView);
      if (rechargeCoin == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_group;
      LinearLayout rechargeGroup = (LinearLayout) findChildViewById(id, rootView);
      if (rechargeGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_more;
      TextView rechargeMore = (TextView) findChildViewById(id, rootView);
      if (rechargeMore == null) {
        break missingId;
      }

      id = R.id.subscribe_recharge_price;
      TextView rechargePrice = (TextView) findChildViewById(id, rootView);
      if (rechargePrice == null) {
        break missingId;
      }

      // The coin, gem and voucher values are resolved interleaved with their image views. The
      // three *_img lookups must also succeed, but their views are not stored.
      id = R.id.tv_coin_value;
      AppCompatTextView coinValue = (AppCompatTextView) findChildViewById(id, rootView);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.tv_coin_value_img;
      AppCompatImageView tvCoinValueImg = (AppCompatImageView) findChildViewById(id, rootView);
      if (tvCoinValueImg == null) {
        break missingId;
      }

      id = R.id.tv_gem_value_img;
      AppCompatImageView tvGemValueImg = (AppCompatImageView) findChildViewById(id, rootView);
      if (tvGemValueImg == null) {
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

      id = R.id.tv_voucher_value_img;
      AppCompatImageView tvVoucherValueImg = (AppCompatImageView) findChildViewById(id, rootView);
      if (tvVoucherValueImg == null) {
        break missingId;
      }

      // All 23 lookups have passed at this point; the root cast throws ClassCastException if the
      // inflated layout's root is not a LinearLayout.
      return new SubscribeBinding((LinearLayout) rootView, actionGroup, autoUnlockCheckBox,
          unlockButton, unlockBulkButton, chapterDesc, chapterTitle, dedicatedAvailable,
          dedicatedContainer, dedicatedTips, discountPrice, rechargeButton, rechargeCoin,
          rechargeGroup, rechargeMore, rechargePrice, coinValue, gemsValue, voucherValue);
    }
    // Reached only through a break, so id is always the first missing one; for example, a missing
    // subscribe_recharge_more gives a message ending in id/subscribe_recharge_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
