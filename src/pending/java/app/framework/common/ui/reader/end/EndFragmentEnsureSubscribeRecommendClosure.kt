package app.framework.common.ui.reader.end

import android.view.View
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.ui.binding.BookEndListBinding
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import app.model.EndPageBook
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeRecommendClosure(private val endFragment: EndFragment) : Function1<Resource<List<EndPageBook>>, Unit> {
    public final override fun invoke(it: Resource<List<EndPageBook>>): Unit {
        val resourceStatus = it.status
        if (resourceStatus == ResourceStatus.Success) {
            val binding = endFragment.mBinding as BookEndListBinding
            // readNow is shown on Success even when data is null, but is hidden on Empty and
            // Error.
            binding.readNow.visibility = View.VISIBLE
            val results = it.data
            if (results != null) {
                // Only the first recommended book is enabled.
                for ((i, endPageBook) in results.withIndex()) {
                    // For example, with three results only index 0 is true, and indexes 1 and 2
                    // are false.
                    endPageBook.enabled = (i == 0)
                }

                endFragment.getController().setRecommend(results)

                // Assumes at least one result, since index 0 is read here and again for analytics.
                endFragment.getController().setEndPageBook(results[0])

                val sensorsAnalyticsViewModel = endFragment.sensorsAnalyticsViewModel
                // Records a show event for the first book only, with both section sort values at 0
                // and the section title "10001".
                sensorsAnalyticsViewModel.value.trackEvent(
                    isShow = true,
                    positionGroup = "reader_end",
                    itemSensorData = ItemSensorData(
                        bookId = "${results[0].bookId}",
                        sectionStartSort = 0,
                        sectionEndSort = 0,
                        sectionTitle = "10001"
                    )
                )
                // Reports with the same section title and position group as above, with
                // isForceReport set.
                sensorsAnalyticsViewModel.value.trackEventWithId(
                    sectionTitle = "10001",
                    sectionId = 0,
                    positionGroup = "reader_end",
                    isForceReport = true,
                )
            }
        } else if (resourceStatus == ResourceStatus.Empty) {
            (endFragment.mBinding as BookEndListBinding).readNow.visibility = View.GONE
        } else if (resourceStatus is ResourceStatus.Error) {
            (endFragment.mBinding as BookEndListBinding).readNow.visibility = View.GONE
            x0_2.y(
                endFragment.requireContext(), p_2.x(
                    endFragment.requireContext(),
                    resourceStatus.message, resourceStatus.code
                )
            )
        }
        return
    }
}
