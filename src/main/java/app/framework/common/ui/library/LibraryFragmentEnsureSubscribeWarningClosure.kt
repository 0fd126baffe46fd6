/*
 * Stores the latest subscription flag on the fragment and, the first time the flag arrives as
 * true, shows a toast with the library migration message. A false value never shows the toast but
 * still overwrites the stored flag.
 */
package app.framework.common.ui.library

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

internal class LibraryFragmentEnsureSubscribeWarningClosure(
    private val fragment: LibraryFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The migration warning is shown at most once
        if (!fragment.migrationWarningShown) {
            if (it) {
                ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_book_migration_full)
                )
                fragment.migrationWarningShown = true
            }
        }
        // Runs on every call, so the stored flag always matches the latest value.
        fragment.subscribed = it
    }
}
