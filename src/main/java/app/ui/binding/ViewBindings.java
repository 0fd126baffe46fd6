package app.ui.binding;

import android.view.View;

/** The same lookup as {@link ViewFinder}, under the name some bindings use. */
public final class ViewBindings {
  private ViewBindings() {}

  public static <T extends View> T findChildView(int id, View rootView) {
    return ViewFinder.findChildViewById(id, rootView);
  }
}
