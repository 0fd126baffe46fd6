/*
 * Copies the VIP opening flag into mViewModel.isLoading. Only when the value differs does it call
 * refreshChapter(0, false) and redraw every adapter item.
 */
package app.framework.common.ui.reader_group

import app.model.UserVipOwner

class WelvaNoFragmentEnsureSubscribeVipInfoClosure(private val fragment: WelvaNoFragment) : (UserVipOwner) -> Unit {

    override fun invoke(it: UserVipOwner) = fragment.run {
        if (it.opening != mViewModel.isLoading) {
            mViewModel.isLoading = it.opening
            mViewModel.refreshChapter(0, false)
            mAdapter.notifyDataSetChanged()
        }
    }

}
