/*
 * Callback contract for a reward screen: item selection, reward image and failure message.
 */
package app.framework.common.ui.gift

interface RewardActions {

    fun onItemSelected(position: Int)

    fun onRewardImage(url: String)

    fun onRewardFailed(message: String)

}
