/*
 * Shows a toast built by errorMessage, with the pair's string as the message and its int as the
 * code.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil.show as toast
import app.framework.common.errorMessage

internal class WelvaNoFragmentEnsureSubscribeClosure5(private val fragment: WelvaNoFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(value: Pair<Int, String>) {
        toast(
            fragment.requireContext(),
            fragment.requireContext().errorMessage(
                value.second,
                value.first
            )
        )
    }
}
