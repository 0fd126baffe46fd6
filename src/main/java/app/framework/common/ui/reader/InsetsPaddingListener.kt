/*
 * Sets the view's bottom padding to the navigation bar inset, keeps the other padding and returns
 * the insets unchanged. On API 30 and later it reads the navigation-bar inset type; older releases
 * use the system-window bottom inset.
 */
package app.framework.common.ui.reader

import android.os.Build
import android.view.View
import android.view.WindowInsets

class InsetsPaddingListener : View.OnApplyWindowInsetsListener {
  // android.view.View.OnApplyWindowInsetsListener
  override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
    val systemWindowInsetBottom: Int
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      systemWindowInsetBottom = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
    } else {
      systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom()
    }
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), systemWindowInsetBottom)
    return windowInsets
  }
}
