/*
 * Wraps the inflated account-center header so callers can reach its views through public final
 * fields instead of repeated lookups. bind takes a root that is already inflated and looks up each
 * required child by resource id in a fixed order. It stops at the first lookup that yields null
 * and throws a NullPointerException naming that resource. If every lookup succeeds, fifteen
 * references, root included, are handed to the constructor, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

import de.hdodenhof.circleimageview.CircleImageView;


public final class AccountCenterBinding implements ViewBinding {
  /**
   * The layout's top view. bind supplies the root it was given, cast to ConstraintLayout, so a
   * root of any other class fails there with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final CircleImageView avatar;

  public final FrameLayout avatarLayout;

  public final TextView balanceDetail;

  public final RelativeLayout clickCoin;

  public final RelativeLayout clickGems;

  public final RelativeLayout clickVoucher;

  public final TextView coinsValue;

  public final TextView gemsValue;

  public final TextView idText;

  public final TextView nickText;

  public final AppCompatTextView recharge;

  /**
   * Filled from the view whose id is cl_sign_in; bind has no lookup under a matching name.
   */
  public final ConstraintLayout signInLayout;

  public final TextView vouchersValue;

  public final AppCompatTextView vouchersTips;

  /**
   * Stores the references exactly as given, with no checks. The parameter order differs from the
   * field declaration order, so anyone building an instance directly must follow this list, for
   * example idText before balanceDetail.
   */
  public AccountCenterBinding(ConstraintLayout rootView,
      CircleImageView avatar, FrameLayout avatarLayout,
      TextView idText, TextView nickText, TextView balanceDetail,
      ConstraintLayout signInLayout, RelativeLayout clickCoin, RelativeLayout clickGems,
      RelativeLayout clickVoucher, TextView coinsValue, TextView gemsValue,
      TextView vouchersValue, AppCompatTextView recharge, AppCompatTextView vouchersTips) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.idText = idText;
    this.nickText = nickText;
    this.balanceDetail = balanceDetail;
    this.signInLayout = signInLayout;
    this.clickCoin = clickCoin;
    this.clickGems = clickGems;
    this.clickVoucher = clickVoucher;
    this.coinsValue = coinsValue;
    this.gemsValue = gemsValue;
    this.vouchersValue = vouchersValue;
    this.recharge = recharge;
    this.vouchersTips = vouchersTips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id before its lookup. When a lookup yields null, the break leaves id holding
   * the resource that was not found. A view of the wrong class fails at its cast with
   * ClassCastException instead of reaching the error path.
   */
  public static AccountCenterBinding bind(View rootView) {
    int id;
    // Labeled block. Any break jumps past the return straight to the error path below, so reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) ViewFinder.findChildView(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView idText = (TextView) ViewFinder.findChildView(id, rootView);
      if (idText == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView nickText = (TextView) ViewFinder.findChildView(id, rootView);
      if (nickText == null) {
        break missingId;
      }

      // Like the user-level, balance-group, icon, copy-row and plain label lookups further down,
      // this view must be present or bind throws, although no field keeps it.
      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.account_center_user_level;
      AppCompatImageView accountCenterUserLevel =
          (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (accountCenterUserLevel == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      TextView balanceDetail = (TextView) ViewFinder.findChildView(id, rootView);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.balance_detail_group;
      ConstraintLayout balanceDetailGroup = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (balanceDetailGroup == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout clSignIn = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.clickCoin;
      RelativeLayout clickCoin = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVoucher = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (clickVoucher == null) {
        break missingId;
      }

      // The root itself becomes the container, so no lookup happens here and this step can never
      // break out.
      ConstraintLayout accountCenterHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.ic_coin;
      AppCompatImageView icCoin = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.nCoins;
      TextView nCoins = (TextView) ViewFinder.findChildView(id, rootView);
      if (nCoins == null) {
        break missingId;
      }

      id = R.id.nCoinsValue;
      TextView coinsValue = (TextView) ViewFinder.findChildView(id, rootView);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.nGems;
      TextView nGems = (TextView) ViewFinder.findChildView(id, rootView);
      if (nGems == null) {
        break missingId;
      }

      id = R.id.nGemsValue;
      TextView gemsValue = (TextView) ViewFinder.findChildView(id, rootView);
      if (gemsValue == null) {
        break missingId;
      }

      id = R.id.nVouchers;
      TextView nVouchers = (TextView) ViewFinder.findChildView(id, rootView);
      if (nVouchers == null) {
        break missingId;
      }

      id = R.id.nVouchersValue;
      TextView vouchersValue = (TextView) ViewFinder.findChildView(id, rootView);
      if (vouchersValue == null) {
        break missingId;
      }

      id = R.id.recharge;
      AppCompatTextView recharge = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.vouchers_tips;
      AppCompatTextView vouchersTips = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (vouchersTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order; clSignIn ends up
      // in signInLayout.
      return new AccountCenterBinding(accountCenterHeaderContainer, avatar, avatarLayout, idText,
          nickText, balanceDetail, clSignIn, clickCoin, clickGems, clickVoucher, coinsValue,
          gemsValue, vouchersValue, recharge, vouchersTips);
    }
    // Reached only through a break. Because id was set just before the failed lookup, a missing
    // ic_gems, for example, gives a message ending in id/ic_gems, as getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
