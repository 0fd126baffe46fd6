package app.framework.common.ui.reader.end

import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import resource.Resource
import resource.ResourceStatus

/**
 * Success triggers prizeSuccess on the controller, while Error builds text from its message and
 * code; other statuses are ignored.
 */
internal class EndFragmentEnsureSubscribePrizeMessageClosure(private val endFragment: EndFragment) : Function1<Resource<Boolean>, Unit> {
    public final override  fun invoke(it: Resource<Boolean>): Unit {
        val resourceStatus = it.status
        if (resourceStatus is ResourceStatus.Success) {
            this.endFragment.getController().prizeSuccess();
        } else if (resourceStatus is ResourceStatus.Error) {
            x0_2.y(endFragment.requireContext(),
                p_2.x(endFragment.requireContext(), resourceStatus.message, resourceStatus.code))
        }
        return;
    }
}
