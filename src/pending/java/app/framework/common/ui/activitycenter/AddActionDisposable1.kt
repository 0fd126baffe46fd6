package app.framework.common.ui.activitycenter

import app.framework.bootstrap.ErrorUtils
import androidx.activity.j_2
import app.model.ActAllList
import jd.w_2
import pa.Resource
import pa.ResourceStatus

class AddActionDisposable1(private val viewModel: ActivityCenterViewModel) : (String) -> w_2<out Resource<ActAllList>> {
    override fun invoke(next: String): w_2<out Resource<ActAllList>> {
        // Errors become an Error resource with null data, so callers get a value instead of an
        // error signal.
        return viewModel.repository.getActAllList(next)
                .map(AddActionResultMapper)
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorUtils.errorCode(it, "it", it), j_2.e(it, "desc")), null) }
    }
}
