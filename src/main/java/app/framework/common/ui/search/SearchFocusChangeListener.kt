/*
 * Reacts to focus changes on the search field using its trimmed text. On losing focus, a non-empty
 * keyword goes to the view model's search store on an io thread, and the keyboard is hidden. On
 * regaining focus, a non-empty keyword is searched again.
 */
package app.framework.common.ui.search

import android.view.View
import group.deny.app.util.ViewUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SearchFocusChangeListener(val activity: SearchActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Trimming every char up to ' ' strips spaces and control characters, so an all-blank
            // entry becomes empty and is skipped.
            val key = activity.binding.searchView.text.toString().trim { it <= ' ' }
            if (key.isNotEmpty()) {
                // Store the keyword in the background.
                Completable.fromAction { activity.mViewModel.searchStore.removeAllFor(key) }.subscribeOn(Schedulers.io()).subscribe()
            }
            ViewUtils.toggleSoftKeyboard(activity.binding.searchView, false)
        } else {
            val key = activity.binding.searchView.text.toString().trim { it <= ' ' }
            if (key.isNotEmpty()) {
                activity.searchByBookName(key)
            }
        }
    }

}
