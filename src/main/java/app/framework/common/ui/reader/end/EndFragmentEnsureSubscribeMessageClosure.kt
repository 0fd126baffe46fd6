/*
 * Turns a Resource<Boolean> result into a toast on the end fragment. Errors become readable text
 * through StatusCodeConverter, and Success shows a fixed string resource. The fragment must be
 * attached, because requireContext is called for each toast.
 */
package app.framework.common.ui.reader.end

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import com.cozyread.app.R
import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribeMessageClosure(private val endFragment: EndFragment) : Function1<Resource<Boolean>, Unit> {
    public final override fun invoke(it: Resource<Boolean>): Unit {
        val endFragment = this.endFragment
        val resourceStatus = it.status
        // Error keeps its own message and code, which StatusCodeConverter.getErrorMessage turns
        // into the text passed on; Success only carries a fixed string.
        if (resourceStatus is ResourceStatus.Error) {
            ToastUtil.show(
                endFragment.requireContext(),
                StatusCodeConverter.getErrorMessage(
                    endFragment.requireContext(),
                    resourceStatus.message,
                    resourceStatus.code
                )
            )
        } else if (resourceStatus == ResourceStatus.Success) {
            // Loading and any other status match neither branch and show nothing.
            ToastUtil.show(
                endFragment.requireContext(),
                endFragment.getResources().getString(R.string.like_success)
            )
        }
        return
    }
}
