package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.x0_2
import domain.ComponentResource
import domain.ResourceStatus
import kotlin.reflect.p_2
import app.model.ComplaintChapter

/**
 * Shows the server's reply text on a successful report, or a built error message on failure.
 */
internal class CommentsListDialogEnsureSubscribeReportResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<ComplaintChapter>, Unit> {

    override fun invoke(result: ComponentResource<ComplaintChapter>) {
        when (val status = result.status) {
            is ResourceStatus.Success -> {
                x0_2.y(dialog.requireContext(), result.data?.desc)
            }
            is ResourceStatus.Error -> {
                val errorMessage = p_2.x(dialog.requireContext(), status.desc, status.code)
                x0_2.y(dialog.context, errorMessage)
            }
            else -> {}
        }
    }
}
