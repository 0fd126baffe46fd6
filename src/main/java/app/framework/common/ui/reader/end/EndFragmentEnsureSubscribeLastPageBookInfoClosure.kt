/*
 * Passes each LastPageBookInfo it receives straight to the end fragment's controller through
 * setLastPageBookInfo, acting as a one-argument observer callback.
 */
package app.framework.common.ui.reader.end

import app.model.LastPageBookInfo

internal class EndFragmentEnsureSubscribeLastPageBookInfoClosure(private val endFragment: EndFragment) : Function1<LastPageBookInfo, Unit> {
    public final override fun invoke(it: LastPageBookInfo): Unit {
        val endFragment = this.endFragment
        endFragment.getController().setLastPageBookInfo(it);
        return;
    }
}
