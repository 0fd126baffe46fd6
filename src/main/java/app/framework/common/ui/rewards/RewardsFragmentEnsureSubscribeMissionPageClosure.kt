/*
 * Applies a loaded mission page to the rewards screen. On success it stores today's voucher count
 * and sets today's check-in row by whether the check-in ad is ready. It then splits the benefit
 * info into the once, daily and read lists handed to the controller. For every status it stops the
 * pull-to-refresh spinner, and it switches the state helper between content, reset and error.
 */
package app.framework.common.ui.rewards

import errors.StatusCodeConverter
import app.model.BenefitItem
import app.model.WelfareSignItem
import group.deny.goodbook.common.config.findIndex
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeMissionPageClosure(
    private val fragment: RewardsFragment,
) : (Resource<MissionPage>) -> Unit {
    override fun invoke(result: Resource<MissionPage>) {
        fragment.mBinding.missionRefresh.isRefreshing = false
        when (result.status) {
            ResourceStatus.Success -> {
                result.data?.let { it ->
                    val welfare = it.welfareSign
                    fragment.vouchers= welfare.todayPremium.toInt()
                    // Today's entry is the one matched by MissionControllerBuildModelsClosure1x1.
                    val checkInTodayPosition = welfare.welfareList.findIndex(MissionControllerBuildModelsClosure1x1(welfare))
                    val enable = fragment.adDelegate.isCheckInAdReady()
                    val newList = mutableListOf<WelfareSignItem>()
                    // The list is copied so the item can be replaced without changing
                    // welfare.welfareList, and copy() then builds a new welfare value around the
                    // edited list.
                    newList.addAll(welfare.welfareList)
                    val item = newList[checkInTodayPosition]
                    // inActivity is the inverse of ad readiness, so a ready check-in ad makes the
                    // row active. The voucher count for watching the ad comes from adConfig, or 0
                    // when there is none.
                    newList[checkInTodayPosition] = item.copy(inActivity = !enable, watchedCheckInAdVouchers = fragment.adConfig?.reward ?: 0)
                    val checkIn = welfare.copy(welfareList = newList)
                    fragment.controller.setCheckIn(checkIn)
                    val tasks = arrayListOf<BenefitItem>()
                    // readList is cleared before refilling so repeated loads don't duplicate
                    // items. The click listener also reads it to build the batch claim.
                    fragment.readList.clear()
                    // Read tasks are welfare items with no ad id in group 1. Items with no ad id
                    // in any other group join the daily list after the reuse items.
                    fragment.readList.addAll(it.benefitInfo.welfareList.filter { it.adId.isEmpty()&&it.groupId==1 })
                    tasks.addAll(it.benefitInfo.reuseList.map {
                        val status:BenefitItem= it
                            .apply { isCompleted = true }
                        status
                    })
                    tasks.addAll(it.benefitInfo.welfareList.filter { it.adId.isEmpty()&&it.groupId!=1 })
                    // Once tasks of type 1008 are left out.
                    fragment.controller.setOnceList(it.benefitInfo.onceList.filter { it.taskType!=1008 })
                    fragment.controller.setDailyList(tasks)
                    fragment.controller.setReadList(fragment.readList)

                }
                fragment.mStateHelper.showContent()
            }
            // Loading2 resets the state helper instead of showing content or an error.
            ResourceStatus.Loading2 -> {
                fragment.mStateHelper.reset()
            }
            is ResourceStatus.Error->{
                fragment.mStateHelper.showError()
                val error = StatusCodeConverter.getErrorMessage(fragment.requireContext(),result.status.message,result.status.code)
                fragment.mStateHelper.setErrorDesc(error)
            }
            else -> {}
        }
    }
}
