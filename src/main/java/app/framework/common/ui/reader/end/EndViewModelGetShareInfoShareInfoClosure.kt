package app.framework.common.ui.reader.end

import app.model.RankBook2
import resource.Resource
import resource.ResourceStatus

internal class EndViewModelGetShareInfoShareInfoClosure(private val viewModel: EndViewModel) : (RankBook2) -> Unit {
	/**
	 * The share info is wrapped in a Success resource and passed on unchanged.
	 */
	override fun invoke(p1: RankBook2) {
		viewModel.shareInfoSubject.onNext(Resource(ResourceStatus.Success, p1))
	}
}
