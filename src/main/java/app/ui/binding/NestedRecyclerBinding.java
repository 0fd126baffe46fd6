/*
 * Binds a layout whose root is itself a NestedScrollableRecyclerView, so root and list are the
 * same object. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, then pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import com.cozyread.app.R;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class NestedRecyclerBinding implements ViewBinding {
    public final NestedScrollableRecyclerView root;
    public final NestedScrollableRecyclerView list;

    public NestedRecyclerBinding(
            NestedScrollableRecyclerView rootView,
            NestedScrollableRecyclerView list) {
        this.root = rootView;
        this.list = list;
    }

    public static NestedRecyclerBinding inflate(LayoutInflater inflater) {
      // Uses a null parent with attachToParent false, so addView never runs and the view stays
      // detached.
      return inflate(inflater, null, false);
    }

    public static NestedRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the inflated view itself, and a non-null parent
      // still supplies layout params. parent must be non-null whenever attachToParent is true,
      // because addView is then called on it.
      View root = inflater.inflate(R.layout.recommend_home_channels, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static NestedRecyclerBinding bind(View rootView) {
        if (rootView != null) {
            // The root view is the list itself.
            NestedScrollableRecyclerView list = (NestedScrollableRecyclerView) rootView;
            return new NestedRecyclerBinding(list, list);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
