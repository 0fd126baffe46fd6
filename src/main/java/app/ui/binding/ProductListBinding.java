/*
 * Binds a product list layout rooted in a CoordinatorLayout. bind looks up four ids in order and
 * stores three views; the app bar lookup only makes its presence a requirement. A missing id
 * triggers a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class ProductListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Cast from the lookup, so the layout must use an EpoxyRecyclerView or a subclass under this id.
   */
  public final EpoxyRecyclerView productList;

  public final StatusLayout productPageState;

  public final Toolbar toolbar;

  public ProductListBinding(CoordinatorLayout rootView,
      EpoxyRecyclerView productList, StatusLayout productPageState,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.productList = productList;
    this.productPageState = productPageState;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProductListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.product_list;
      EpoxyRecyclerView productList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's; the view is required but not
      // kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all four ids were found; the root must be a CoordinatorLayout or the
      // cast throws.
      return new ProductListBinding((CoordinatorLayout) rootView, productList, productPageState,
          toolbar);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
