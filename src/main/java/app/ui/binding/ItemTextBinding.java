/*
 * Wraps a layout whose root is itself a TextView, so bind does no child lookups; it only checks
 * and casts the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;


public final class ItemTextBinding implements ViewBinding {
  public final TextView rootView;

  public ItemTextBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemTextBinding bind(View rootView) {
    // The null check is explicit because no id lookup exists to fail first; a root that is not a
    // TextView throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView TextView = (TextView) rootView;
    return new ItemTextBinding(TextView);
  }
}
