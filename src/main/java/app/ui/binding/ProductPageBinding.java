/*
 * Inflates or binds a product page layout whose root is a FrameLayout, giving access to a loading
 * container, a product list and a status layout. The inflate overloads build the view tree from
 * R.layout.product_page and pass it to bind. bind checks five ids in order and throws a
 * NullPointerException naming the first one it cannot find. The lv_loading and tv_purchase views
 * are required but not stored.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;


public final class ProductPageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout flLoadingPurchase;

  public final RecyclerView productList;

  public final StatusLayout productPageState;

  public ProductPageBinding(FrameLayout rootView,
      ConstraintLayout flLoadingPurchase, RecyclerView productList,
      StatusLayout productPageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.productList = productList;
    this.productPageState = productPageState;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ProductPageBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a parent and is never
    // attached to anything.
    return inflate(inflater, null, false);
  }

  public static ProductPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and then attaches the root by hand, so a given
    // parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.product_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductPageBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) ViewFinder.findChildViewById(id, rootView);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPurchase == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ProductPageBinding((FrameLayout) rootView, flLoadingPurchase, productList,
          productPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
