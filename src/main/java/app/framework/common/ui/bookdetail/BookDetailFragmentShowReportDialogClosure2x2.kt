/*
 * Callback for the infringement report dialog. For a logged-in user it dismisses the fragment's
 * report dialog and opens the given string through the deep link router with source "details";
 * otherwise it starts the login screen.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.link.DeepLinkRouter

internal class BookDetailFragmentShowReportDialogClosure2x2(
    private val fragment: BookDetailFragment,
    private val dialog: BookInfringementReportDialog,
) : (String) -> Unit {

    override fun invoke(it: String) {
        if (RepositoryProvider.isLoggedIn()) {
            fragment.reportDialog?.dismiss()
            DeepLinkRouter().openUrlWithSource(
                dialog.requireContext(),
                it,
                "details"
            )
        } else {
            // The string is dropped here, so the user must choose again after logging in.
            LoginActivity.Starter.start(dialog.requireContext())
        }
    }
}
