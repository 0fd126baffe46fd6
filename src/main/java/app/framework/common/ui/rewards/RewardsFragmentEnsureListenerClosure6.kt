/*
 * Handles a tap on one of two positions in the rewards screen. Position 0 claims, in one batch
 * request, every read reward whose status is "receive" when a user is logged in, and otherwise
 * opens the login screen for a result. Any other position opens the home screen through the
 * deep-link router.
 */
package app.framework.common.ui.rewards

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.link.DeepLinkRouter

internal class RewardsFragmentEnsureListenerClosure6(
    private val fragment: RewardsFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (position) {
            0 -> {
                // A user id above zero counts as logged in; zero or below sends the user to login
                // instead.
                if (RepositoryProvider.getUserId()>0) {
                    val cashEnableIds = mutableListOf<Int>()
                    // If no item matches, an empty id list is still sent.
                    fragment.readList.filter { it.statusCode == "receive" }.forEach {
                        cashEnableIds.add(it.id)
                    }
                    fragment.mDialog.message = "Claiming reward"
                    // The batch mission result closure dismisses mDialog on its first line, for
                    // every status.
                    fragment.mDialog.show()
                    fragment.missionViewModel.batchMissionRequests.onNext(cashEnableIds)
                }else{
                    val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                    intent.putExtra("source_page", "lottery")
                    fragment.startActivityForResult(intent, 111)
                }
            }
            else -> DeepLinkRouter().openUrlWithSource(fragment.requireContext(),"cozyread://navigator/home","lottery")
        }
    }
}
