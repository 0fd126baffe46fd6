/*
 * When the latest chapter status names a linked book, this callback logs a continue-click event
 * for the current and linked book ids. It then opens the reader on the linked book, whose id
 * string must parse as an Int.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalytics

internal class WelvaNoFragmentInitPageViewClosure(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.vm.getLatestChapterStatus()?.let { res ->
            if (res.relationBookId.isNotEmpty()) {
                SensorsAnalytics.trackReaderContinueClick(
                    bookId = fragment.bookId.toString(),
                    linkedBookId = res.relationBookId
                )

                ReaderActivity.launch(fragment.requireContext(), res.relationBookId.toInt())

            }
        }
    }
}
