/*
 * Shows a toast confirming that the update mark was removed; the emitted Boolean is not read, so
 * any value shows the toast.
 */
package app.framework.common.ui.library

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

internal class LibraryFragmentEnsureSubscribeRemoveUpdateMarkClosure(
    private val owner: LibraryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        ToastUtil.show(owner.requireContext(), owner.getString(R.string.library_remove_mark_success))
    }
}
