/*
 * Wraps a payment banner layout. Its root must be a ConstraintLayout, and it must contain one
 * ShapeableImageView, which is exposed as banner.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class PaymentBannerBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView banner;

    public PaymentBannerBinding2(ConstraintLayout rootView,
            ShapeableImageView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PaymentBannerBinding2 bind(View rootView) {
        // With a single required view, no labeled block is needed. The null check throws right
        // here and names the banner's resource, so a returned binding never holds a null banner.
        int id = R.id.payment_act_operation_banner;
        ShapeableImageView banner = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
        if (banner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PaymentBannerBinding2((ConstraintLayout) rootView, banner);
    }
}
