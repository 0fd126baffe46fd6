/*
 * Keeps the fragment's page list and its top genre strip in step once a scroll settles. It either
 * finishes a pending programmatic scroll or moves and highlights the top entry for the section now
 * first on screen. The fragment's scrollPending, pendingScrollPosition and scrollSyncEnabled flags
 * decide which branch runs.
 */
package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

class GenreScrollListener constructor(val fragment: GenreFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        fragment.apply {
            // A deferred jump takes priority and is used only once. Returning skips the sync for
            // this idle event.
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false
                scrollToPosition(mBinding.genrePageList, pendingScrollPosition)
                return
            }
            // Keep the top genre list in step with the visible section of the page list.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollSyncEnabled) {
                val rightFirstItemPostion = rv.getChildAdapterPosition(rv.getChildAt(0))
                val rightLastItemPostion = rv.getChildAdapterPosition(rv.getChildAt(rv.childCount - 1))
                // The sync runs only when the first visible adapter position is a key in topMap2;
                // otherwise the strip stays as it is.
                if (controller.topMap2.keys.contains(rightFirstItemPostion)) {
                    val lastPosition = controller.adapter.itemCount - 1
                    val topLastPosition = topController.adapter.itemCount - 1
                    // Once the last page item is visible, the last top entry is chosen, even if
                    // its section never became the first one on screen.
                    val position = if (rightLastItemPostion == lastPosition) {
                        topLastPosition
                    } else {
                        controller.topMap2.get(rightFirstItemPostion) ?: 0
                    }

                    mBinding.genreTopList.smoothScrollToPosition(position)
                    topController.setSelect(position)

                }

                return
            }
            // This is reached only while sync is off, and the idle event turns it back on for the
            // next scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollSyncEnabled = true
                return
            }
        }
    }
}
