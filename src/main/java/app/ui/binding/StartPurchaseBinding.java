/*
 * Inflates or binds a layout rooted in a ConstraintLayout with one required text view. Both
 * inflate overloads inflate the layout and pass the result to bind. bind looks up that view and
 * throws a NullPointerException naming its id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class StartPurchaseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView startPurchase;

  public StartPurchaseBinding(ConstraintLayout rootView,
      AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.startPurchase = startPurchase;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the inflated root gets no layout params from a parent.
   */
  public static StartPurchaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but without attaching lets the inflater build layout params from
   * parent; the root is attached manually afterwards only when requested.
   */
  public static StartPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fuel_bag_sku, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains the start_purchase id.
   */
  public static StartPurchaseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (startPurchase == null) {
        break missingId;
      }

      return new StartPurchaseBinding((ConstraintLayout) rootView, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
