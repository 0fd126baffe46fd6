/*
 * Binds a download page rooted at a CoordinatorLayout: a toolbar, an auto-load checkbox with its
 * description, a chapter list, an unlock button with its cost texts and icon, coin, gem and
 * voucher values, and a status container. bind() walks nineteen child ids in a fixed order, leaves
 * at the first that is absent, and throws with its resource name. Twelve of the views found become
 * fields. The other seven (app bar, balance container, wallet-help text, selection title and the
 * three value icons) are only required to exist and are then dropped.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class DownloadPageBinding implements ViewBinding {

   // rootView
   @NonNull
   public final CoordinatorLayout root;
   @NonNull
   public final AppCompatCheckBox autoLoadSwitch;
   @NonNull
   public final AppCompatTextView autoLoadSwitchDesc;
   @NonNull
   public final MaterialButton chapterDownloadUnlock;
   @NonNull
   public final RecyclerView downloadListView;
   @NonNull
   public final AppCompatTextView downloadUnlockCoin;
   @NonNull
   public final AppCompatImageView downloadUnlockCoinImg;
   @NonNull
   public final AppCompatTextView downloadUnlockNum;
   @NonNull
   public final StatusLayout subPageState;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final AppCompatTextView tvCoinValue;
   @NonNull
   public final AppCompatTextView tvGemsValue;
   @NonNull
   public final AppCompatTextView tvVoucherValue;

   /**
    * Takes the root plus the twelve kept views in the same order bind() finds them and stores each
    * unchanged; the seven presence-only views have no parameter.
    */
   public DownloadPageBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull AppCompatCheckBox autoLoadSwitch,
                               @NonNull AppCompatTextView autoLoadSwitchDesc,
                               @NonNull MaterialButton chapterDownloadUnlock,
                               @NonNull RecyclerView downloadListView,
                               @NonNull AppCompatTextView downloadUnlockCoin,
                               @NonNull AppCompatImageView downloadUnlockCoinImg,
                               @NonNull AppCompatTextView downloadUnlockNum,
                               @NonNull StatusLayout subPageState,
                               @NonNull Toolbar toolbar,
                               @NonNull AppCompatTextView tvCoinValue,
                               @NonNull AppCompatTextView tvGemsValue,
                               @NonNull AppCompatTextView tvVoucherValue) {
      this.root = rootView;
      this.autoLoadSwitch = autoLoadSwitch;
      this.autoLoadSwitchDesc = autoLoadSwitchDesc;
      this.chapterDownloadUnlock = chapterDownloadUnlock;
      this.downloadListView = downloadListView;
      this.downloadUnlockCoin = downloadUnlockCoin;
      this.downloadUnlockCoinImg = downloadUnlockCoinImg;
      this.downloadUnlockNum = downloadUnlockNum;
      this.subPageState = subPageState;
      this.toolbar = toolbar;
      this.tvCoinValue = tvCoinValue;
      this.tvGemsValue = tvGemsValue;
      this.tvVoucherValue = tvVoucherValue;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // Returns the CoordinatorLayout root widened to View, as ViewBinding requires.
      return root;
   }

   @NonNull
   public static DownloadPageBinding bind(@NonNull View rootView) {
      @IdRes int id;
      // Each failed check below breaks out of this block with id set to the view being sought, so
      // the single throw after the block reports exactly that view.
      missingId: {
        id = R.id.appbar;
        // The app bar is the first lookup, so a layout lacking it fails before any other child is
        // searched.
        AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildViewById(R.id.appbar, rootView);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.auto_load_switch;
        AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) ViewFinder.findChildViewById(R.id.auto_load_switch, rootView);
        if (autoLoadSwitch == null) {
          break missingId;
        }

        id = R.id.auto_load_switch_desc;
        AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) ViewFinder.findChildViewById(R.id.auto_load_switch_desc, rootView);
        if (autoLoadSwitchDesc == null) {
          break missingId;
        }

        id = R.id.chapter_download_unlock;
        MaterialButton chapterDownloadUnlock = (MaterialButton) ViewFinder.findChildViewById(R.id.chapter_download_unlock, rootView);
        if (chapterDownloadUnlock == null) {
          break missingId;
        }

        id = R.id.cl_balance;
        // Required but not stored: bind() fails if cl_balance is absent, yet no field exposes it.
        ConstraintLayout clBalance = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_balance, rootView);
        if (clBalance == null) {
          break missingId;
        }

        id = R.id.download_list_view;
        RecyclerView downloadListView = (RecyclerView) ViewFinder.findChildViewById(R.id.download_list_view, rootView);
        if (downloadListView == null) {
          break missingId;
        }

        id = R.id.download_unlock_coin;
        AppCompatTextView downloadUnlockCoin = (AppCompatTextView) ViewFinder.findChildViewById(R.id.download_unlock_coin, rootView);
        if (downloadUnlockCoin == null) {
          break missingId;
        }

        id = R.id.download_unlock_coin_img;
        AppCompatImageView downloadUnlockCoinImg = (AppCompatImageView) ViewFinder.findChildViewById(R.id.download_unlock_coin_img, rootView);
        if (downloadUnlockCoinImg == null) {
          break missingId;
        }

        id = R.id.download_unlock_num;
        AppCompatTextView downloadUnlockNum = (AppCompatTextView) ViewFinder.findChildViewById(R.id.download_unlock_num, rootView);
        if (downloadUnlockNum == null) {
          break missingId;
        }

        id = R.id.iv_wallet_help;
        // Cast to AppCompatTextView; a different widget type under this id makes bind() throw
        // ClassCastException rather than the missing-view exception.
        AppCompatTextView ivWalletHelp = (AppCompatTextView) ViewFinder.findChildViewById(R.id.iv_wallet_help, rootView);
        if (ivWalletHelp == null) {
          break missingId;
        }

        id = R.id.select_title;
        AppCompatTextView selectTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.select_title, rootView);
        if (selectTitle == null) {
          break missingId;
        }

        id = R.id.sub_page_state;
        // Cast to the app's StatusLayout widget, which is exposed as subPageState.
        StatusLayout subPageState = (StatusLayout) ViewFinder.findChildViewById(R.id.sub_page_state, rootView);
        if (subPageState == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.tv_coin_value;
        AppCompatTextView tvCoinValue = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_coin_value, rootView);
        if (tvCoinValue == null) {
          break missingId;
        }

        // The three value icons are checked in coin, gem, voucher order, interleaved with their
        // value texts; none of them is kept.
        id = R.id.tv_coin_value_img;
        AppCompatImageView tvCoinValueImg = (AppCompatImageView) ViewFinder.findChildViewById(R.id.tv_coin_value_img, rootView);
        if (tvCoinValueImg == null) {
          break missingId;
        }

        id = R.id.tv_gem_value_img;
        AppCompatImageView tvGemValueImg = (AppCompatImageView) ViewFinder.findChildViewById(R.id.tv_gem_value_img, rootView);
        if (tvGemValueImg == null) {
          break missingId;
        }

        id = R.id.tv_gems_value;
        AppCompatTextView tvGemsValue = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_gems_value, rootView);
        if (tvGemsValue == null) {
          break missingId;
        }

        id = R.id.tv_voucher_value;
        AppCompatTextView tvVoucherValue = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_voucher_value, rootView);
        if (tvVoucherValue == null) {
          break missingId;
        }

        id = R.id.tv_voucher_value_img;
        AppCompatImageView tvVoucherValueImg = (AppCompatImageView) ViewFinder.findChildViewById(R.id.tv_voucher_value_img, rootView);
        if (tvVoucherValueImg == null) {
          break missingId;
        }

        // Reached only after all nineteen lookups succeed; the root cast to CoordinatorLayout
        // throws ClassCastException for any other root type.
        return new DownloadPageBinding((CoordinatorLayout) rootView, autoLoadSwitch,
            autoLoadSwitchDesc, chapterDownloadUnlock, downloadListView, downloadUnlockCoin,
            downloadUnlockCoinImg, downloadUnlockNum, subPageState, toolbar, tvCoinValue,
            tvGemsValue, tvVoucherValue);
      }
      // Example: with cl_balance absent, id was set to R.id.cl_balance just before the break, so
      // the message names that resource, and later ids such as toolbar are never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
