/*
 * Toasts the desc of a chapter-report result whatever its status; when the resource has no data,
 * the text passed is null.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.asToast
import app.model.ComplaintChapter
import resource.Resource

internal class WelvaNoFragmentEnsureSubscribeReportChapterResultClosure(
	private val fragment: WelvaNoFragment
) : (Resource<ComplaintChapter>) -> Unit {

	override fun invoke(resource: Resource<ComplaintChapter>) {
		fragment.requireContext().asToast(resource.data?.desc)
	}
}
