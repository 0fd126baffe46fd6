/*
 * Applies a recommended-books result to the end page. On Success it shows the read-now button,
 * enables only the first book, and passes the list to the controller's setRecommend. It then
 * passes the first book to setEndPageBook and starts the book and recommend show timers for that
 * book. Empty and Error both hide the button, and Error also shows a converted message as a toast.
 */
package app.framework.common.ui.reader.end

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import android.view.View
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.ui.binding.BookEndListBinding
import app.model.EndPageBook
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeRecommendClosure(private val endFragment: EndFragment) : Function1<Resource<List<EndPageBook>>, Unit> {
    public final override fun invoke(it: Resource<List<EndPageBook>>): Unit {
        val resourceStatus = it.status
        if (resourceStatus == ResourceStatus.Success) {
            // The button is made visible before the null check, so a Success without data still
            // shows it.
            val binding = endFragment.mBinding as BookEndListBinding
            binding.readNow.visibility = View.VISIBLE
            val results = it.data
            if (results != null) {
                // Only the first recommended book is enabled.
                for ((i, endPageBook) in results.withIndex()) {
                    // For three books this gives true, false, false; every item is assigned, so a
                    // flag left from an earlier emission is overwritten.
                    endPageBook.enabled = (i == 0)
                }

                endFragment.getController().setRecommend(results)

                endFragment.getController().setEndPageBook(results[0])

                val sensorsAnalyticsViewModel = endFragment.sensorsAnalyticsViewModel
                sensorsAnalyticsViewModel.value.startOrCancelBookShowTimer(
                    true,
                    "reader_end",
                    ItemSensorData(
                        bookId = "${results[0].bookId}",
                        indexInGroup = 0,
                        indexInPage = 0,
                        recommendId = "10001"
                    )
                )
                // Both timers use the same "reader_end" page name and "10001" recommend id, with
                // position 0 for the first book.
                sensorsAnalyticsViewModel.value.startOrCancelRecommendShowTimer(
                    "10001",
                    0,
                    "reader_end",
                    true,
                )
            }
        } else if (resourceStatus == ResourceStatus.Empty) {
            (endFragment.mBinding as BookEndListBinding).readNow.visibility = View.GONE
        } else if (resourceStatus is ResourceStatus.Error) {
            (endFragment.mBinding as BookEndListBinding).readNow.visibility = View.GONE
            ToastUtil.show(
                endFragment.requireContext(), StatusCodeConverter.getErrorMessage(
                    endFragment.requireContext(),
                    resourceStatus.message, resourceStatus.code
                )
            )
        }
        return
    }
}
