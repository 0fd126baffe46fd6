/*
 * Fills the recommendation strip inside the adapter's empty view. It sets the title from the
 * Recommend name, sets up the horizontal EpoxyRecyclerView and builds its models from the
 * recommendation. Nothing happens when the adapter has no empty view; the bookshelf handler sets
 * that view only when the shelf is empty.
 */
package app.framework.common.ui.library

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Recommend
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cozyread.app.R
import widget.LinearSpaceItemDecoration

internal class LibraryFragmentEnsureSubscribeRecommendListClosure2(
    private val owner: LibraryFragment
) : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        val emptyView = owner.mAdapter.emptyView
        if (emptyView != null) {
            emptyView.findViewById<TextView>(R.id.state_empty_recommend_title)!!.setText(recommend.name)
            val recyclerView = emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
            // Assigned before the null check, so a layout without this list also clears the
            // fragment's reference.
            owner.epoxyRecyclerView = recyclerView
            if (recyclerView != null) {
                // The value 0 is the horizontal orientation of LinearLayoutManager.
                recyclerView.setLayoutManager(LinearLayoutManager(owner.requireContext(), 0, false))
                val tracker = owner.epoxyVisibilityTracker
                // An item counts as partly seen once 75 percent of it is visible.
                tracker.partialImpressionThresholdPercentage = 75
                tracker.attach(recyclerView)
                // The adapter is dropped as soon as the list detaches, with no delay.
                recyclerView.setRemoveAdapterWhenDetachedFromWindow(true)
                recyclerView.setDelayMsWhenRemovingAdapterOnDetach(0)
                LinearSpaceItemDecoration(17, false, 6).attachTo(recyclerView)
                recyclerView.withModels(LibraryFragmentSetupRecommendClosure1x1x1(recommend, owner))
            }
        }
    }
}
