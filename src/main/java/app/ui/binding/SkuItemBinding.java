/*
 * Inflates or binds one purchasable item row, exposing its title, local price, badge, voucher
 * texts and voucher prize group under a ConstraintLayout root. inflate builds the row from its
 * layout resource and passes it to bind, which looks up eight children by id in order and throws
 * naming the first one missing. The prize icon is among the required views but has no field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class SkuItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView itemProductBadge;

  public final TextView itemProductLocalPrice;

  public final ConstraintLayout skuContainer;

  public final AppCompatTextView tvSkuTitle;

  public final AppCompatTextView tvSkuVouchers;

  public final AppCompatTextView tvSkuVouchersPrize;

  public final ConstraintLayout tvSkuVouchersPrizeGroup;

  /**
   * Several parameters share a type (two TextView, three AppCompatTextView, three
   * ConstraintLayout), so a swapped call still compiles; bind passes them in field order.
   */
  public SkuItemBinding(ConstraintLayout root, TextView itemProductBadge,
      TextView itemProductLocalPrice, ConstraintLayout skuContainer,
      AppCompatTextView tvSkuTitle, AppCompatTextView tvSkuVouchers,
      AppCompatTextView tvSkuVouchersPrize,
      ConstraintLayout tvSkuVouchersPrizeGroup) {
    this.root = root;
    this.itemProductBadge = itemProductBadge;
    this.itemProductLocalPrice = itemProductLocalPrice;
    this.skuContainer = skuContainer;
    this.tvSkuTitle = tvSkuTitle;
    this.tvSkuVouchers = tvSkuVouchers;
    this.tvSkuVouchersPrize = tvSkuVouchersPrize;
    this.tvSkuVouchersPrizeGroup = tvSkuVouchersPrizeGroup;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static SkuItemBinding inflate(LayoutInflater inflater) {
    // Builds the row with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  public static SkuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the row itself for bind to cast; when
    // attachToParent is true the row is added to parent afterward, which then must not be null.
    View root = inflater.inflate(R.layout.item_google_play_sku_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SkuItemBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves id at the view just tried; a layout lacking tv_sku_vouchers passes
    // the first four checks and the message names tv_sku_vouchers.
    missingId: {
      id = R.id.item_product_badge;
      TextView itemProductBadge = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView itemProductLocalPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (itemProductLocalPrice == null) {
        break missingId;
      }

      id = R.id.sku_container;
      ConstraintLayout skuContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      AppCompatTextView tvSkuTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSkuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView tvSkuVouchers = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSkuVouchers == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView tvSkuVouchersPrize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSkuVouchersPrize == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      ConstraintLayout tvSkuVouchersPrizeGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (tvSkuVouchersPrizeGroup == null) {
        break missingId;
      }

      // Needed only for the presence check; the icon is not passed to the constructor.
      id = R.id.tv_sku_vouchers_prize_icon;
      AppCompatImageView tvSkuVouchersPrizeIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (tvSkuVouchersPrizeIcon == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the icon is the one found view left out.
      return new SkuItemBinding((ConstraintLayout) rootView, itemProductBadge, itemProductLocalPrice,
          skuContainer, tvSkuTitle, tvSkuVouchers, tvSkuVouchersPrize,
          tvSkuVouchersPrizeGroup);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
