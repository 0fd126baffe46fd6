/*
 * Passes a resource's int data to the reader view's cover update whatever the status, and does
 * nothing when the data is null.
 */
package app.framework.common.ui.reader_group

import resource.Resource as ResourceState

internal class WelvaNoFragmentEnsureSubscribeClosure6(private val fragment: WelvaNoFragment) : (ResourceState<Int>) -> Unit {
    override fun invoke(state: ResourceState<Int>) {
        state.data?.let { coverResId ->
            fragment.mBinding.readerView.updateCoverData(coverResId)
        }
    }
}
