/*
 * Wraps a layout whose root is the FlowLayout itself. rootView and flowLayout therefore hold the
 * same object, and bind does no id lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowBinding implements ViewBinding {
  public final FlowLayout rootView;

  public final FlowLayout flowLayout;

  public FlowBinding(FlowLayout rootView, FlowLayout flowLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FlowBinding bind(View rootView) {
    // With no lookups, nothing else would stop a null root. Casting null succeeds, so both fields
    // would silently be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlowLayout flowLayout = (FlowLayout) rootView;

    return new FlowBinding((FlowLayout) rootView, flowLayout);
  }
}
