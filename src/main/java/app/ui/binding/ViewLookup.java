package app.ui.binding;

import android.view.View;

/** The same lookup as {@link ViewFinder}, under the name some bindings use. */
public final class ViewLookup {
  private ViewLookup() {}

  public static <T extends View> T findChildViewById(int id, View rootView) {
    return ViewFinder.findChildViewById(id, rootView);
  }
}
