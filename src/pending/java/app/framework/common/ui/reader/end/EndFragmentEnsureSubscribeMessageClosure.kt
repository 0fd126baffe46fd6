package app.framework.common.ui.reader.end

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeMessageClosure(private val endFragment: EndFragment) : Function1<Resource<Boolean>, Unit> {
    public final override fun invoke(it: Resource<Boolean>): Unit {
        val endFragment = this.endFragment
        val resourceStatus = it.status
        // Error keeps its own message and code, which p_2.x turns into the text passed on; Success
        // only carries a fixed string.
        if (resourceStatus is ResourceStatus.Error) {
            x0_2.y(
                endFragment.requireContext(),
                p_2.x(
                    endFragment.requireContext(),
                    resourceStatus.message,
                    resourceStatus.code
                )
            )
        } else if (resourceStatus == ResourceStatus.Success) {
            // Only the exact Success status reaches here; any other status, such as loading,
            // produces no output.
            x0_2.y(
                endFragment.requireContext(),
                endFragment.getResources().getString(R.string.like_success)
            )
        }
        return
    }
}
