package app.framework.common.ui.library

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Recommend
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.cozyread.app.R
import widget.LinearSpaceItemDecoration

internal class LibraryFragmentEnsureSubscribeRecommendListClosure2(
    private val owner: LibraryFragment
) : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        // Nothing happens unless the empty view has been set.
        val emptyView = owner.adapter.emptyView
        if (emptyView != null) {
            emptyView.findViewById<TextView>(R.id.state_empty_recommend_title)!!.setText(recommend.name)
            val recyclerView = emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)
            // The list reference is stored even when the lookup returns null.
            owner.recommendList = recyclerView
            if (recyclerView != null) {
                // Orientation 0 is horizontal, not reversed.
                recyclerView.setLayoutManager(LinearLayoutManager(owner.requireContext(), 0, false))
                val lazy = owner.recommendController
                (lazy.value as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 75
                (lazy.value as EpoxyVisibilityTracker).attach(recyclerView)
                // The adapter is dropped right away on detach, with no delay.
                recyclerView.setRemoveAdapterWhenDetachedFromWindow(true)
                recyclerView.setDelayMsWhenRemovingAdapterOnDetach(0)
                LinearSpaceItemDecoration(17, false, 6).attachTo(recyclerView)
                recyclerView.withModels(LibraryFragmentSetupRecommendClosure1x1x1(recommend, owner))
            }
        }
    }
}
