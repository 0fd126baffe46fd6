/*
 * Binds a wallet top-up screen whose root is a CoordinatorLayout. bind checks nineteen child IDs
 * in a fixed order and passes nine of them to the constructor. The other ten (three RelativeLayout
 * rows, three icons, the app bar and three description texts) must exist for bind to return but
 * have no field. The first missing ID halts the chain and is reported in a NullPointerException. A
 * ClassCastException results instead if a found view has the wrong class or the root is not a
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;


public final class WalletTopUpBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, the root field is a CoordinatorLayout, which
     * getRoot returns as a plain View.
     */
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton btnTopUp;

    @NonNull
    public final AppCompatImageView ivWalletHelp;

    @NonNull
    public final LinearLayout llMyUnlock;

    @NonNull
    public final LinearLayout llTopupHistory;

    @NonNull
    public final LinearLayout llVouchersHistory;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvGemsValue;

    @NonNull
    public final TextView tvVoucherValue;

    /**
     * Arguments run in field order: the button, the help icon, three rows, the toolbar, then the
     * coin, gems and voucher value texts. The last three share the TextView type, so swapping them
     * still compiles but changes which field holds which view.
     */
    public WalletTopUpBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnTopUp,
            @NonNull AppCompatImageView ivWalletHelp, @NonNull LinearLayout llMyUnlock,
            @NonNull LinearLayout llTopupHistory, @NonNull LinearLayout llVouchersHistory, @NonNull Toolbar toolbar,
            @NonNull TextView tvCoinValue, @NonNull TextView tvGemsValue, @NonNull TextView tvVoucherValue) {
        this.rootView = rootView;
        this.btnTopUp = btnTopUp;
        this.ivWalletHelp = ivWalletHelp;
        this.llMyUnlock = llMyUnlock;
        this.llTopupHistory = llTopupHistory;
        this.llVouchersHistory = llVouchersHistory;
        this.toolbar = toolbar;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletTopUpBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported by name.
        int id;
        // A break from any of the nineteen checks lands after this block with id set to the
        // failing ID. For example, with only tv_gems_value absent, the sixteen views before it
        // were found and tv_voucher_des and tv_voucher_value were never looked up.
        missingId: {
            id = R.id.btn_top_up;
            MaterialButton btnTopUp = (MaterialButton) ViewLookup.findChildViewById(id, rootView);
            if (btnTopUp == null) {
                break missingId;
            }

            // These three RelativeLayouts are checked and then dropped; code that needs them has
            // to find them again from getRoot.
            id = R.id.clickCoin;
            RelativeLayout clickCoin = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
            if (clickCoin == null) {
                break missingId;
            }

            id = R.id.clickGems;
            RelativeLayout clickGems = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
            if (clickGems == null) {
                break missingId;
            }

            id = R.id.clickVoucher;
            RelativeLayout clickVoucher = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
            if (clickVoucher == null) {
                break missingId;
            }

            // The three icons are likewise required but not exposed.
            id = R.id.ic_coin;
            AppCompatImageView icCoin = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (icCoin == null) {
                break missingId;
            }

            id = R.id.ic_gems;
            AppCompatImageView icGems = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (icGems == null) {
                break missingId;
            }

            id = R.id.ic_vouchers;
            AppCompatImageView icVouchers = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (icVouchers == null) {
                break missingId;
            }

            id = R.id.iv_wallet_help;
            AppCompatImageView ivWalletHelp = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (ivWalletHelp == null) {
                break missingId;
            }

            id = R.id.ll_my_unlock;
            LinearLayout llMyUnlock = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (llMyUnlock == null) {
                break missingId;
            }

            id = R.id.ll_topup_history;
            LinearLayout llTopupHistory = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (llTopupHistory == null) {
                break missingId;
            }

            id = R.id.ll_vouchers_history;
            LinearLayout llVouchersHistory = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (llVouchersHistory == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This ID is read from a library's R class instead of the app's own. The view under it
            // must be an AppBarLayout for the cast to succeed, and it is not kept.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewLookup.findChildViewById(id, rootView);
            if (topPanel == null) {
                break missingId;
            }

            // Each description text is checked next to its value text, but only the value texts
            // are stored.
            id = R.id.tv_coin_des;
            TextView tvCoinDes = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvCoinDes == null) {
                break missingId;
            }

            id = R.id.tv_coin_value;
            TextView tvCoinValue = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvCoinValue == null) {
                break missingId;
            }

            id = R.id.tv_gems_des;
            TextView tvGemsDes = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvGemsDes == null) {
                break missingId;
            }

            id = R.id.tv_gems_value;
            TextView tvGemsValue = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvGemsValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_des;
            TextView tvVoucherDes = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvVoucherDes == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value;
            TextView tvVoucherValue = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (tvVoucherValue == null) {
                break missingId;
            }

            // The cast needs a CoordinatorLayout root; a layout with any other root class throws
            // ClassCastException here, after every child check has passed.
            return new WalletTopUpBinding((CoordinatorLayout) rootView, btnTopUp, ivWalletHelp, llMyUnlock,
                    llTopupHistory, llVouchersHistory, toolbar, tvCoinValue, tvGemsValue, tvVoucherValue);
        }
        // If the resources cannot name the ID, getResourceName throws Resources.NotFoundException,
        // so the NullPointerException below is raised only for IDs that can be named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
