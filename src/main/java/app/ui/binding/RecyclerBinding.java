/*
 * Wraps a layout whose root is the EpoxyRecyclerView itself. rootView and recyclerView are the
 * same object, and bind only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerBinding implements ViewBinding {
  public final EpoxyRecyclerView rootView;

  public final EpoxyRecyclerView recyclerView;

  public RecyclerBinding(EpoxyRecyclerView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RecyclerBinding bind(View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView. Without this
    // check, the cast would accept null and both fields would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new RecyclerBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
