/*
 * GravitySnapHelper registers this on the RecyclerView it attaches to. Scroll state changes only
 * reach the base implementation.
 */
package uiutil

import androidx.recyclerview.widget.RecyclerView

class SnapScrollListener(private val snapHelper: GravitySnapHelper) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
