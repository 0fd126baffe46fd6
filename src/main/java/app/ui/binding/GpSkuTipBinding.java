/*
 * Inflates or binds a small tip layout with a LinearLayout root and exposes its help text view.
 * Both inflate overloads create the view and then hand it to bind, which checks that the help view
 * exists before building the holder.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cozyread.app.R;


public final class GpSkuTipBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView gpSkuTipHelp;

  public GpSkuTipBinding(LinearLayout root, TextView gpSkuTipHelp) {
    this.root = root;
    this.gpSkuTipHelp = gpSkuTipHelp;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static GpSkuTipBinding inflate(LayoutInflater inflater) {
    // Builds the view with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  public static GpSkuTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts,
    // not the parent. Attaching is done by hand afterward, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gp_sku_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GpSkuTipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gp_sku_tip_help;
      // If the help view is missing, id stays R.id.gp_sku_tip_help and the exception below names
      // it.
      TextView gpSkuTipHelp = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (gpSkuTipHelp == null) {
        break missingId;
      }

      return new GpSkuTipBinding((LinearLayout) rootView, gpSkuTipHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
