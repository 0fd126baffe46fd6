/*
 * Applies each channel-recommendation Resource to a ChannelRecommendFragment. Loading resets the
 * state helper, success sets the toolbar title and hands the recommends to the channel controller,
 * and an error stops the refresh spinner and shows a converted message. It keeps no state of its
 * own and works directly on the fragment's binding, controller and state helper.
 */
package app.framework.common.ui.home.channel

import errors.StatusCodeConverter
import app.model.SubRecommend
import resource.Resource
import resource.ResourceStatus

class ChannelRecommendSubscribeHandler(private val fragment: ChannelRecommendFragment) :
    Function1<Resource<SubRecommend>, Unit> {
    override fun invoke(resource: Resource<SubRecommend>) {
        when (resource.status) {
            is ResourceStatus.Loading2 -> {
                fragment.stateHelper.reset()
            }
            is ResourceStatus.Success -> {
                fragment.mBinding.toolbar.title = resource.data?.title
                resource.data?.recommends?.let {
                    fragment.channelController.setHomePage(it)
                    fragment.stateHelper.showContent()
                }
                // This runs even when data or recommends is null, so the spinner still stops, but
                // the content view is then not shown.
                fragment.mBinding.refreshLayout.isRefreshing = false
            }
            is ResourceStatus.Error -> {
                fragment.mBinding.refreshLayout.isRefreshing = false
                val context = fragment.requireContext()
                // The branch has already matched Error, so this cast cannot fail.
                val error = resource.status as ResourceStatus.Error
                fragment.stateHelper.setErrorMessage(StatusCodeConverter.getErrorMessage(context, error.message, error.code))
                fragment.stateHelper.showError()
            }
            else -> {}
        }
    }
}
