/*
 * Binds a product item layout. bind checks eight child IDs under the ConstraintLayout root in a
 * fixed order and passes six of them to the constructor, which stores them as fields. The top
 * container and the prize icon must be present for bind to succeed, but they are not exposed. The
 * first absent ID ends the checks and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class ProductSkuItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView itemProductBadge;

    @NonNull
    public final TextView itemProductLocalPrice;

    @NonNull
    public final AppCompatTextView tvSkuTitle;

    @NonNull
    public final AppCompatTextView tvSkuVouchers;

    @NonNull
    public final AppCompatTextView tvSkuVouchersPrize;

    /**
     * A ConstraintLayout nested in the item, separate from rootView even though both have the same
     * class.
     */
    @NonNull
    public final ConstraintLayout tvSkuVouchersPrizeGroup;

    public ProductSkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemProductBadge,
            @NonNull TextView itemProductLocalPrice, @NonNull AppCompatTextView tvSkuTitle,
            @NonNull AppCompatTextView tvSkuVouchers, @NonNull AppCompatTextView tvSkuVouchersPrize,
            @NonNull ConstraintLayout tvSkuVouchersPrizeGroup) {
        this.rootView = rootView;
        this.itemProductBadge = itemProductBadge;
        this.itemProductLocalPrice = itemProductLocalPrice;
        this.tvSkuTitle = tvSkuTitle;
        this.tvSkuVouchers = tvSkuVouchers;
        this.tvSkuVouchersPrize = tvSkuVouchersPrize;
        this.tvSkuVouchersPrizeGroup = tvSkuVouchersPrizeGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductSkuItemBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The ID order decides which name is reported when several are absent. With both the badge
        // and the title missing, id is item_product_badge when the break happens, so only that one
        // appears in the message.
        missingId: {
            id = R.id.item_product_badge;
            TextView itemProductBadge = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (itemProductBadge == null) {
                break missingId;
            }

            id = R.id.item_product_local_price;
            TextView itemProductLocalPrice = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (itemProductLocalPrice == null) {
                break missingId;
            }

            // Found only to prove it exists; the local is dropped after this check and never
            // reaches the constructor.
            id = R.id.item_product_top;
            ConstraintLayout itemProductTop = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
            if (itemProductTop == null) {
                break missingId;
            }

            id = R.id.tv_sku_title;
            AppCompatTextView tvSkuTitle = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (tvSkuTitle == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers;
            AppCompatTextView tvSkuVouchers = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (tvSkuVouchers == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers_prize;
            AppCompatTextView tvSkuVouchersPrize = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
            if (tvSkuVouchersPrize == null) {
                break missingId;
            }

            id = R.id.tv_sku_vouchers_prize_group;
            ConstraintLayout tvSkuVouchersPrizeGroup = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
            if (tvSkuVouchersPrizeGroup == null) {
                break missingId;
            }

            // Like the top container, the icon must exist for bind to return but is not stored in
            // any field.
            id = R.id.tv_sku_vouchers_prize_icon;
            AppCompatImageView tvSkuVouchersPrizeIcon = (AppCompatImageView) ViewLookup.findChildViewById(id,
                    rootView);
            if (tvSkuVouchersPrizeIcon == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, which here matches the field
            // order. Swapping two TextView arguments would still compile but would exchange the
            // badge and price fields.
            return new ProductSkuItemBinding((ConstraintLayout) rootView, itemProductBadge, itemProductLocalPrice,
                    tvSkuTitle, tvSkuVouchers, tvSkuVouchersPrize, tvSkuVouchersPrizeGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
