/*
 * Binds a loading overlay rooted at a FrameLayout that holds a purchase-loading container and a
 * status container. bind() requires four children (the container, a LoadingView, the status layout
 * and a purchase text) but keeps only the container and the status layout; the other two are
 * checked for presence and then dropped.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;

public final class PurchaseLoadingBinding implements ViewBinding {

   // rootView
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final ConstraintLayout purchaseLoadingLayout;
   @NonNull
   public final StatusLayout productPageState;

   public PurchaseLoadingBinding(@NonNull FrameLayout rootView,
                                @NonNull ConstraintLayout purchaseLoadingLayout,
                                @NonNull StatusLayout productPageState) {
      this.root = rootView;
      this.purchaseLoadingLayout = purchaseLoadingLayout;
      this.productPageState = productPageState;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static PurchaseLoadingBinding bind(@NonNull View rootView) {
      @IdRes int id;
      // A missing view breaks out here with id already set to it, so the shared throw below names
      // that view.
      missingId: {
        id = R.id.fl_loading_purchase;
        ConstraintLayout purchaseLoadingLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.fl_loading_purchase, rootView);
        if (purchaseLoadingLayout == null) {
          break missingId;
        }

        id = R.id.lv_loading;
        // Checked only: a missing lv_loading fails bind(), and a mistyped one throws
        // ClassCastException, yet the binding offers no field for it.
        LoadingView lvLoading = (LoadingView) ViewFinder.findChildViewById(R.id.lv_loading, rootView);
        if (lvLoading == null) {
          break missingId;
        }

        id = R.id.product_page_state;
        StatusLayout productPageState = (StatusLayout) ViewFinder.findChildViewById(R.id.product_page_state, rootView);
        if (productPageState == null) {
          break missingId;
        }

        id = R.id.tv_purchase;
        AppCompatTextView tvPurchase = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_purchase, rootView);
        if (tvPurchase == null) {
          break missingId;
        }

        // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
        // four lookups have passed.
        return new PurchaseLoadingBinding((FrameLayout) rootView, purchaseLoadingLayout,
            productPageState);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
