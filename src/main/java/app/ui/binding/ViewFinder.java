package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view bindings' lookup: finds a descendant of the root by id, the root itself left out.
 * (The first commit placed it in kotlin.reflect; a class in a kotlin.* package is loaded outside
 * Robolectric's sandbox, where it cannot see the sandbox's View, so it lives beside the bindings.)
 */
public final class ViewFinder {
  private ViewFinder() {}

  /** The first child of rootView whose subtree holds the id, or null when none does. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0, n = group.getChildCount(); i < n; i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  public static <T extends View> T findChildView(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findChild(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T find(int id, View rootView) {
    return findChildViewById(id, rootView);
  }
}
