/*
 * Passes each list of ids to the reader page view's setShieldList, reached by casting the
 * fragment's binding to ReaderBinding2.
 */
package app.framework.common.ui.reader_group

import app.ui.binding.ReaderBinding2

internal class WelvaNoFragmentEnsureSubscribeShieldClosure(
	private val fragment: WelvaNoFragment
) : (List<Int>) -> Unit {
	
	override fun invoke(ids: List<Int>) {
		(fragment.mBinding as ReaderBinding2).readerPageView.setShieldList(ids)
	}
}
