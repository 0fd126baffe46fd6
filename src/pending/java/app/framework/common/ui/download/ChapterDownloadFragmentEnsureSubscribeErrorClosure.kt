package app.framework.common.ui.download

import com.google.android.play.core.assetpacks.x0_2

/**
 * Ends the subscribe request on failure: hides the loading dialog and shows the server message.
 */
internal class ChapterDownloadFragmentEnsureSubscribeErrorClosure(private val fragment: ChapterDownloadFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(errorPair: Pair<Int, String>) {
        if (fragment.loadingDialog.value.isShowing) {
            fragment.loadingDialog.value.dismiss()
        }
        val msg = errorPair.second
        x0_2.y(fragment.requireContext(), msg)
    }
}
