/*
 * Toasts the reading-rewards success text for each reward resource it receives, without reading
 * its status or data.
 */
package app.framework.common.ui.reader_group

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.asToast
import app.model.Message
import resource.Resource

internal class WelvaNoFragmentEnsureSubscribeRewardsResultClosure2(
	private val fragment: WelvaNoFragment
) : (Resource<Message>) -> Unit {

	override fun invoke(resource: Resource<Message>) {
		fragment.requireContext().asToast(fragment.getString(R.string.reading_rewards_success))
	}
}
