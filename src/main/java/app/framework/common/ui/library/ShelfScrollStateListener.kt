package app.framework.common.ui.library

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Cover loading pauses while the shelf is flung and resumes when it settles. */
class ShelfScrollStateListener(private val fragment: LibraryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) Glide.with(fragment).pauseRequests()
        else Glide.with(fragment).resumeRequests()
    }
}
