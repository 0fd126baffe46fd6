/*
 * Finds the balance header's four text views in bind and keeps them in final fields: chapter
 * price, coins, vouchers and gems. getRoot returns the view that bind was given. If any id is
 * missing, bind throws a NullPointerException with that id's resource name and no binding is made.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

/** The balance header of the reader's pay and unlock pages (payment_balance_header.xml). */
public final class PaymentBalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chapterPrice;

  @NonNull
  public final TextView coinValue;

  @NonNull
  public final TextView voucherValue;

  @NonNull
  public final TextView gemsValue;

  private PaymentBalanceHeaderBinding(@NonNull View rootView, @NonNull TextView chapterPrice,
      @NonNull TextView coinValue, @NonNull TextView voucherValue, @NonNull TextView gemsValue) {
    this.rootView = rootView;
    this.chapterPrice = chapterPrice;
    this.coinValue = coinValue;
    this.voucherValue = voucherValue;
    this.gemsValue = gemsValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBalanceHeaderBinding bind(@NonNull View rootView) {
    // The array order matches the constructor's parameters: index 0 is the price, 1 coins, 2
    // vouchers and 3 gems. Reordering one list without the other would put views in the wrong
    // fields.
    int[] ids = {R.id.payment_chapter_price, R.id.tv_coin_value, R.id.tv_voucher_value, R.id.tv_gems_value};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], rootView);
      // Binding stops at the first id that is not found.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new PaymentBalanceHeaderBinding(rootView, views[0], views[1], views[2], views[3]);
  }
}
