package app.framework.common.ui.bookdetail

import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import app.model.Message
import resource.Resource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeReportResultClosure(private val bookFragment: BookDetailFragment) :
    (Resource<Message>) -> Unit {
    override fun invoke(res: Resource<Message>) {
        // Only success and error show feedback; other statuses do nothing.
        when (val status = res.status) {
            is ResourceStatus.Success -> {
                // Shows the server's desc; a null data gives a null message.
                x0_2.y(bookFragment.requireContext(), res.data?.desc)
            }

            is ResourceStatus.Error -> {
                val context = bookFragment.requireContext()
                x0_2.y(bookFragment.context, p_2.x(context, status.desc, status.code))
            }

            else -> {}
        }
    }
}
