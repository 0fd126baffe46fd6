package app.framework.common.ui.bookdetail

import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeReportCommentResultClosure(
    private val bookFragment: BookDetailFragment
) : (Resource<ComplaintChapter>) -> Unit {
    override fun invoke(res: Resource<ComplaintChapter>) {
        // Loading and any other status are ignored; only the final outcome shows a message.
        when (val status = res.status) {
            is ResourceStatus.Success -> {
                // The message comes from the returned desc, which may be null when data is
                // missing.
                x0_2.y(bookFragment.requireContext(), res.data?.desc)
            }

            is ResourceStatus.Error -> {
                val context = bookFragment.requireContext()
                // The error text is built from the status description and code rather than shown
                // raw.
                x0_2.y(bookFragment.context, p_2.x(context, status.desc, status.code))
            }

            else -> {}
        }
    }
}
