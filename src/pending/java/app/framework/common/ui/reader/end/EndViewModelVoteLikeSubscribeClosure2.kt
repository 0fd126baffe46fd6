package app.framework.common.ui.reader.end

import androidx.activity.j_2
import androidx.activity.v_2
import pa.Resource
import pa.ResourceStatus

internal class EndViewModelVoteLikeSubscribeClosure2(private val viewModel: EndViewModel) : (Throwable) -> Unit {
	/**
	 * A failure is published as an Error resource with no data, so like observers still get a
	 * result.
	 */
	override fun invoke(item: Throwable) {
		viewModel.likeSubject.onNext(
			Resource(
					ResourceStatus.Error(
							v_2.a(item, "it", item),
							j_2.e(item, "desc")
					),
					null
			)
		)
	}
}
