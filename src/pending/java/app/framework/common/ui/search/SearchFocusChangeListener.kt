package app.framework.common.ui.search

import android.view.View
import group.deny.app.util.ViewUtils
import io.reactivex.internal.operators.completable.d_2

class SearchFocusChangeListener(val activity: SearchActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Trims every character at or below a space, not just whitespace.
            val key = activity.binding.searchView.text.toString().trim { it <= ' ' }
            if (key.isNotEmpty()) {
                // Store the keyword in the background.
                d_2 { activity.mViewModel.saveHistory(key) }.g(rd.a_2.c).e()
            }
            // Losing focus always hides the keyboard, even when nothing is saved.
            ViewUtils.setSoftInputVisible(activity.binding.searchView, false)
        } else {
            val key = activity.binding.searchView.text.toString().trim { it <= ' ' }
            // Regaining focus with text already present reruns the search for it.
            if (key.isNotEmpty()) {
                activity.searchByBookName(key)
            }
        }
    }

}
