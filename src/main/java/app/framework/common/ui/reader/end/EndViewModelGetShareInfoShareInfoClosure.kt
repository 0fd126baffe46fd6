/*
 * Passes fetched share info to the view model's shareInfoSubject, wrapped as a Success resource.
 */
package app.framework.common.ui.reader.end

import app.model.ShareInfo
import resource.Resource
import resource.ResourceStatus

internal class EndViewModelGetShareInfoShareInfoClosure(private val viewModel: EndViewModel) : (ShareInfo) -> Unit {
	override fun invoke(p1: ShareInfo) {
		viewModel.shareInfoSubject.onNext(Resource(ResourceStatus.Success, p1))
	}
}
