/*
 * Binds a payment screen whose root is a ConstraintLayout. The bound views are an auto-unlock
 * checkbox, a balance header bound through its own binding, three TailorView marks, a background
 * view, a product RecyclerView, a StatusLayout and a purchase text view. bind looks up nine ids in
 * order with ViewBindings.findChildView and throws on the first one not found. The header is the
 * one nested case: once its view is found, it is passed to PaymentBalanceHeaderBinding.bind, and
 * the resulting binding, not the raw view, is stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox paymentAutoUnlock;

    /**
     * Holds the child binding created from the payment_balance_header_view subtree, so the
     * header's widgets are reached through it rather than through this class.
     */
    @NonNull
    public final PaymentBalanceHeaderBinding paymentBalanceHeaderView;

    @NonNull
    public final TailorView paymentBalanceMark;

    @NonNull
    public final TailorView paymentBalanceMark1;

    /**
     * Kept as a plain View because its lookup is not cast to a narrower type, so any view class
     * with this id is accepted.
     */
    @NonNull
    public final View paymentBg;

    @NonNull
    public final TailorView paymentBottomMark;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final StatusLayout productPageState;

    @NonNull
    public final AppCompatTextView startPurchase;

    public PaymentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox paymentAutoUnlock,
            @NonNull PaymentBalanceHeaderBinding paymentBalanceHeaderView,
            @NonNull TailorView paymentBalanceMark,
            @NonNull TailorView paymentBalanceMark1,
            @NonNull View paymentBg,
            @NonNull TailorView paymentBottomMark,
            @NonNull RecyclerView productList,
            @NonNull StatusLayout productPageState,
            @NonNull AppCompatTextView startPurchase
    ) {
        this.rootView = rootView;
        this.paymentAutoUnlock = paymentAutoUnlock;
        this.paymentBalanceHeaderView = paymentBalanceHeaderView;
        this.paymentBalanceMark = paymentBalanceMark;
        this.paymentBalanceMark1 = paymentBalanceMark1;
        this.paymentBg = paymentBg;
        this.paymentBottomMark = paymentBottomMark;
        this.productList = productList;
        this.productPageState = productPageState;
        this.startPurchase = startPurchase;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View rootView) {
        // i names the id under lookup. If a findChildView call returns null, control jumps past
        // the return and the exception reports that id.
        int i = R.id.payment_auto_unlock;
        missingId: {
            AppCompatCheckBox paymentAutoUnlock = (AppCompatCheckBox) ViewBindings.findChildView(i, rootView);
            if (paymentAutoUnlock == null) {
                break missingId;
            }

            i = R.id.payment_balance_header_view;
            View paymentBalanceHeaderView = ViewBindings.findChildView(i, rootView);
            if (paymentBalanceHeaderView == null) {
                break missingId;
            }
            // The nested bind runs only after the header view was found and before the later
            // lookups. Any exception it raises therefore surfaces before the marks, list or button
            // are checked.
            PaymentBalanceHeaderBinding paymentBalanceHeaderBinding = PaymentBalanceHeaderBinding.bind(paymentBalanceHeaderView);

            i = R.id.payment_balance_mark;
            TailorView paymentBalanceMark = (TailorView) ViewBindings.findChildView(i, rootView);
            if (paymentBalanceMark == null) {
                break missingId;
            }

            i = R.id.payment_balance_mark1;
            TailorView paymentBalanceMark1 = (TailorView) ViewBindings.findChildView(i, rootView);
            if (paymentBalanceMark1 == null) {
                break missingId;
            }

            i = R.id.payment_bg;
            View paymentBg = ViewBindings.findChildView(i, rootView);
            if (paymentBg == null) {
                break missingId;
            }

            i = R.id.payment_bottom_mark;
            TailorView paymentBottomMark = (TailorView) ViewBindings.findChildView(i, rootView);
            if (paymentBottomMark == null) {
                break missingId;
            }

            i = R.id.product_list;
            RecyclerView productList = (RecyclerView) ViewBindings.findChildView(i, rootView);
            if (productList == null) {
                break missingId;
            }

            i = R.id.product_page_state;
            StatusLayout productPageState = (StatusLayout) ViewBindings.findChildView(i, rootView);
            if (productPageState == null) {
                break missingId;
            }

            i = R.id.start_purchase;
            AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildView(i, rootView);
            if (startPurchase == null) {
                break missingId;
            }

            // The stored header is the nested binding object. The root is cast to ConstraintLayout
            // and fails with ClassCastException if it is another type.
            return new PaymentBinding((ConstraintLayout) rootView, paymentAutoUnlock, paymentBalanceHeaderBinding,
                    paymentBalanceMark, paymentBalanceMark1, paymentBg, paymentBottomMark,
                    productList, productPageState, startPurchase);
        }
        // Example: with payment_bg absent, i holds R.id.payment_bg when the break lands here, so
        // the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
