package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil.show as toast
import app.framework.common.ui.reader_group.resolveErrorMessage

/**
 * Shows an error toast; first is the error code and second the message.
 */
internal class WelvaNoFragmentEnsureSubscribeClosure5(private val fragment: WelvaNoFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(value: Pair<Int, String>) {
        toast(
            fragment.requireContext(),
            resolveErrorMessage(
                fragment.requireContext(),
                value.second,
                value.first
            )
        )
    }
}
