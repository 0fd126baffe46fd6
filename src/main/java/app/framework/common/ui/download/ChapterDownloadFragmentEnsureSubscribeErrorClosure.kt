/*
 * Reports a subscribe failure. It dismisses the loading dialog if it is showing, then toasts the
 * error message; the integer code in the pair is not used.
 */
package app.framework.common.ui.download

import com.google.android.play.core.assetpacks.ToastUtil


internal class ChapterDownloadFragmentEnsureSubscribeErrorClosure(private val fragment: ChapterDownloadFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(errorPair: Pair<Int, String>) {
        if (fragment.loadingDialog.value.isShowing) {
            fragment.loadingDialog.value.dismiss()
        }
        val msg = errorPair.second
        ToastUtil.show(fragment.requireContext(), msg)
    }
}
