/*
 * Moves the book name between the in-page title view and the collapsing toolbar title as the app
 * bar changes state. Only the fully collapsed state shows the name in the toolbar; expanded and
 * in-between states clear the toolbar title and show the title view.
 */
package app.framework.common.ui.comment

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class CommentAppBarStateListener(
    private val fragment: CommentFragment
) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        when (state) {
            State.EXPANDED -> {
                // 展开状态
                fragment.mBinding.collapsingToolbarLayout.title = ""
                fragment.mBinding.bookTitle.visibility = View.VISIBLE
            }
            State.COLLAPSED -> {
                // 折叠状态

                fragment.mBinding.bookTitle.visibility = View.INVISIBLE
                // fragment.book may still be null here, in which case null is passed as the title.
                fragment.mBinding.collapsingToolbarLayout.title = fragment.book?.name
            }
            else -> {
                // 中间状态
                fragment.mBinding.collapsingToolbarLayout.title = ""
                fragment.mBinding.bookTitle.visibility = View.VISIBLE
            }
        }
    }
}
