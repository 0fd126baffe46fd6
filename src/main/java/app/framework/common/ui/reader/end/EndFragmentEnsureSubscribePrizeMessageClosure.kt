/*
 * Handles a Resource<Boolean> for the end fragment: Success calls the controller's prizeSuccess,
 * and Error shows a converted message as a toast.
 */
package app.framework.common.ui.reader.end

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter

import resource.Resource
import resource.ResourceStatus

internal class EndFragmentEnsureSubscribePrizeMessageClosure(private val endFragment: EndFragment) : Function1<Resource<Boolean>, Unit> {
    public final override  fun invoke(it: Resource<Boolean>): Unit {
        val resourceStatus = it.status
        // The Boolean payload is never read; only the status decides, and Loading or any other
        // status does nothing.
        if (resourceStatus is ResourceStatus.Success) {
            this.endFragment.getController().prizeSuccess();
        } else if (resourceStatus is ResourceStatus.Error) {
            ToastUtil.show(endFragment.requireContext(),
                StatusCodeConverter.getErrorMessage(endFragment.requireContext(), resourceStatus.message, resourceStatus.code))
        }
        return;
    }
}
