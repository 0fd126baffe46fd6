/*
 * Inflates and binds a payment header layout holding one banner image. inflate creates the view
 * from item_reader_pay_header_new, optionally adds it to the given parent, and passes it to bind.
 * bind requires the banner child and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class PaymentBannerBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final ShapeableImageView paymentActOperationBanner;

  public PaymentBannerBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ShapeableImageView paymentActOperationBanner) {
    this.rootView = rootView;
    this.paymentActOperationBanner = paymentActOperationBanner;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result anywhere.
   */
  public static PaymentBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; attaching is done by addView, so the returned binding
   * always wraps the inflated view and not the parent.
   */
  public static PaymentBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reader_pay_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing payment_act_operation_banner throws NullPointerException carrying its resource name
   * before the root cast is reached.
   */
  @androidx.annotation.NonNull
  public static PaymentBannerBinding bind(@androidx.annotation.NonNull View rootView) {
    ShapeableImageView paymentActOperationBanner = ViewFinder.findChild(
            R.id.payment_act_operation_banner, rootView);
    if (paymentActOperationBanner == null) {
      String missingId = rootView.getResources().getResourceName(
              R.id.payment_act_operation_banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PaymentBannerBinding((ConstraintLayout) rootView, paymentActOperationBanner);
  }
}
