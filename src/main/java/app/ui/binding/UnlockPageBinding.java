/*
 * Binds the unlock page: an auto-unlock check box, a bulk unlock button, a list, a status layout,
 * a background view, two TailorView marks and an included payment balance header that gets its own
 * binding. bind looks each child up with ViewFinder.findChildViewById in a fixed order and throws
 * on the first absent id. The header's view is found and then handed to
 * PaymentBalanceHeaderBinding.bind, so the header is bound before the rest of this page is looked
 * up.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;

public final class UnlockPageBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AppCompatCheckBox autoUnlock;

  @androidx.annotation.NonNull
  public final AppCompatTextView bulkUnlockButton;

  /**
   * A nested binding rather than a view, built from the view found under
   * payment_balance_header_view.
   */
  @androidx.annotation.NonNull
  public final PaymentBalanceHeaderBinding paymentBalanceHeader;

  @androidx.annotation.NonNull
  public final View paymentBg;

  @androidx.annotation.NonNull
  public final TailorView unlockBalanceMark;

  /**
   * Filled from the unlock_balance_mark1 id, a separate view from unlockBalanceMark.
   */
  @androidx.annotation.NonNull
  public final TailorView unlockBalanceMarkAlt;

  @androidx.annotation.NonNull
  public final RecyclerView unlockList;

  @androidx.annotation.NonNull
  public final StatusLayout unlockPageState;

  public UnlockPageBinding(
      @androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull AppCompatCheckBox autoUnlock,
      @androidx.annotation.NonNull AppCompatTextView bulkUnlockButton,
      @androidx.annotation.NonNull PaymentBalanceHeaderBinding paymentBalanceHeader,
      @androidx.annotation.NonNull View paymentBg,
      @androidx.annotation.NonNull TailorView unlockBalanceMark,
      @androidx.annotation.NonNull TailorView unlockBalanceMarkAlt,
      @androidx.annotation.NonNull RecyclerView unlockList,
      @androidx.annotation.NonNull StatusLayout unlockPageState) {
    this.root = root;
    this.autoUnlock = autoUnlock;
    this.bulkUnlockButton = bulkUnlockButton;
    this.paymentBalanceHeader = paymentBalanceHeader;
    this.paymentBg = paymentBg;
    this.unlockBalanceMark = unlockBalanceMark;
    this.unlockBalanceMarkAlt = unlockBalanceMarkAlt;
    this.unlockList = unlockList;
    this.unlockPageState = unlockPageState;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UnlockPageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Any break lands on the code after this block; the return at its end is reached only when
    // every lookup succeeded.
    missingId: {
      id = R.id.auto_unlock;
      AppCompatCheckBox autoUnlock = ViewFinder.findChildViewById(R.id.auto_unlock, rootView);
      if (autoUnlock == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      AppCompatTextView bulkUnlockButton = ViewFinder.findChildViewById(R.id.bulk_unlock_button, rootView);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // Only the included header's own view is checked here; it is then handed to the nested bind
      // below.
      View paymentBalanceHeaderView = ViewFinder.findChildViewById(R.id.payment_balance_header_view, rootView);
      if (paymentBalanceHeaderView == null) {
        break missingId;
      }
      // No try surrounds this call, so whatever the nested bind throws passes straight out of this
      // method, and the id variable plays no part in that failure.
      PaymentBalanceHeaderBinding paymentBalanceHeader = PaymentBalanceHeaderBinding.bind(paymentBalanceHeaderView);

      // The lookups from here on run only after the header binding was built.
      id = R.id.payment_bg;
      View paymentBg = ViewFinder.findChildViewById(R.id.payment_bg, rootView);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark;
      TailorView unlockBalanceMark = ViewFinder.findChildViewById(R.id.unlock_balance_mark, rootView);
      if (unlockBalanceMark == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark1;
      TailorView unlockBalanceMarkAlt = ViewFinder.findChildViewById(R.id.unlock_balance_mark1, rootView);
      if (unlockBalanceMarkAlt == null) {
        break missingId;
      }

      id = R.id.unlock_list;
      RecyclerView unlockList = ViewFinder.findChildViewById(R.id.unlock_list, rootView);
      if (unlockList == null) {
        break missingId;
      }

      id = R.id.unlock_page_state;
      StatusLayout unlockPageState = ViewFinder.findChildViewById(R.id.unlock_page_state, rootView);
      if (unlockPageState == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a root of any other type throws ClassCastException.
      return new UnlockPageBinding((ConstraintLayout) rootView, autoUnlock, bulkUnlockButton,
          paymentBalanceHeader, paymentBg, unlockBalanceMark, unlockBalanceMarkAlt, unlockList,
          unlockPageState);
    }
    // For example, if unlock_list is missing, the message ends in :id/unlock_list and the status
    // layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
