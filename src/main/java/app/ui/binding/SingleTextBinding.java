/*
 * Binds a layout whose root is itself its only TextView, so both fields hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;


public final class SingleTextBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView simpleTextView;

  public SingleTextBinding(TextView rootView, TextView simpleTextView) {
    this.rootView = rootView;
    this.simpleTextView = simpleTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SingleTextBinding bind(View rootView) {
    // The explicit check gives a named error here, because casting null would succeed and produce
    // a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView simpleTextView = (TextView) rootView;

    return new SingleTextBinding((TextView) rootView, simpleTextView);
  }
}
