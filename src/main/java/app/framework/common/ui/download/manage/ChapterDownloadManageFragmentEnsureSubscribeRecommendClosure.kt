/*
 * Fills the download manager's empty state with a recommendation. When a non-null Recommend
 * arrives, it sets up the empty view with a three-column grid of the recommended books and loads
 * those books into the fragment's empty adapter. It then makes analytics timer calls for each book
 * and for the recommendation as a whole.
 */
package app.framework.common.ui.download.manage

import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.home.ItemSensorData

import com.cozyread.app.R

import kotlin.jvm.internal.Lambda

import app.model.Recommend

internal class ChapterDownloadManageFragmentEnsureSubscribeRecommendClosure(
    private val fragment: ChapterDownloadManageFragment
) : Lambda<Unit>(1), (Recommend?) -> Unit {

    override fun invoke(recommend: Recommend?) {
        // A null recommendation leaves the empty state untouched, and no analytics calls are made.
        if (recommend != null) {
            fragment.mStateHelper.setEmptyRecommend(
                fragment.getString(R.string.download_list_empty),
                recommend.title,
                GridLayoutManager(fragment.requireContext(), 3),
                fragment.mEmptyAdapter,
                RecommendBookClickListener(fragment, recommend),
                RecommendItemDecoration()
            )
            fragment.mEmptyAdapter.setNewData(recommend.books)
            // 上报推荐书籍的曝光
            recommend.books.forEachIndexed { index, book ->
                fragment.mSensorsAnalyticsViewModel.startOrCancelBookShowTimer(
                    true,
                    "download_list",
                    ItemSensorData(
                        book.id.toString(),
                        index,
                        index,
                        recommendId = recommend.id.toString()
                    )
                )
            }
            // The recommendation-level call uses position 0 and the same "download_list" key as
            // the per-book calls. Each book passes its list index twice, so the third book sends
            // 2, 2.
            fragment.mSensorsAnalyticsViewModel.startOrCancelRecommendShowTimer(
                recommend.id.toString(),
                0,
                "download_list",
                true
            )
        }
    }
}
