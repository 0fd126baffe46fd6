package group.deny.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of the window this view is in. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/** Shows the soft keyboard for the view that has focus in this view's window. */
fun View.showKeyboard() {
    val target = findFocus() ?: rootView.findFocus() ?: this
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
}
