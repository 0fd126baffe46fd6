/*
 * Builds the rewards screen on a MissionController list and forwards its clicks to
 * MissionViewModel, either directly or through listener objects that hold this fragment.
 * onViewCreated wires the views first, then subscribes to eight view-model streams, each observed
 * on the main thread and added to disposables. Every result handler except the animation-timer one
 * receives the fragment. Pull-to-refresh asks the view model for the mission page again.
 */
package app.framework.common.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.payment.LoadingDialog
import app.framework.common.ui.share.ShareLoadingDialog
import app.framework.common.widgets.DefaultStateHelper
import app.link.DeepLinkRouter
import app.model.BenefitItem
import app.ui.binding.MissionBinding
import com.cozyread.app.R
import group.deny.ad.admob.AdDelegateFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.AdConfig

/**
 * The rewards page: daily check-in calendar, once/daily/reading missions and their rewards, as
 * MissionViewModel loads and credits them; results are handled by the RewardsFragmentEnsure*
 * closures beside this file.
 */
class RewardsFragment : BaseBindingFragment<MissionBinding>() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: DefaultStateHelper
    val controller = MissionController()
    val missionViewModel: MissionViewModel by lazy {
        // Scoped to this fragment rather than its activity, so it outlives each view but not the
        // fragment.
        ViewModelProvider(this, MissionViewModel.MissionViewModelFactory()).get(MissionViewModel::class.java)
    }
    val mDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    internal val shareLoadingDialog = lazy { ShareLoadingDialog(requireContext()) }
    val adDelegate: AdDelegateFragment by lazy {
        // The first read creates the ad host for the check_in placement and commits it as a child
        // fragment at once with commitNow, so it is attached before the caller uses it; that first
        // read must happen while this fragment is attached.
        AdDelegateFragment.newInstance(arrayListOf("check_in")).also {
            childFragmentManager.beginTransaction().add(it, "AdDelegateFragment").commitNow()
        }
    }

    /** Check-in days count of the loaded calendar, shown in the success dialog. */
    var vouchers = 0
    val readList = mutableListOf<BenefitItem>()
    var adConfig: AdConfig? = null
    var adPage: String? = null
    var lastAdPage: String? = null
    var adLoading = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MissionBinding =
        MissionBinding.bind(inflater.inflate(R.layout.mission, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(BackButtonListener(this))
        // Observing the view lifecycle ties the helper to this view, not to the fragment.
        mStateHelper = DefaultStateHelper(mBinding.missionStatus).apply { observeLifecycle(viewLifecycleOwner) }
        mBinding.missionList.setController(controller)
        // Section titles go to the controller before any mission page arrives.
        controller.setAdvancedTitle(getString(R.string.mission_advanced_title))
        controller.setDailyTitle(getString(R.string.mission_daily_title))
        mBinding.missionRefresh.setOnRefreshListener { missionViewModel.requestMissionPage() }
        controller.setOnSignListener(RewardsClickHandler(this))
        controller.setReadListener(RewardsFragmentEnsureListenerClosure6(this))
        // "Claim" (status "receive") claims the reward; "Go" takes the reader to the task: the
        // share task to the share sheet, the others through their deep link.
        controller.setOnDailyListener { item: BenefitItem ->
            when {
                item.statusCode == "receive" -> {
                    // The loading dialog is shown before the claim is queued, so it covers the
                    // wait for the answer.
                    mDialog.show()
                    missionViewModel.missionClicks.onNext(item)
                }
                item.action == "share" -> missionViewModel.getShareInfo()
                else -> DeepLinkRouter().openUrlWithSource(requireContext(), item.deepLink, "lottery")
            }
        }

        val vm = missionViewModel
        // hide() passes on only the subjects' values, so the handlers cannot push into them;
        // observeOn moves every handler onto the main thread, where it may touch views.
        disposables.add(vm.missionPageSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeMissionPageClosure(this)))
        disposables.add(vm.checkInResults.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeCheckInResultClosure(this)))
        disposables.add(vm.missionResults.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeMissionResultClosure(this)))
        disposables.add(vm.batchMissionResults.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeBatchMissionResultClosure(this)))
        disposables.add(vm.finishMissionResults.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeFinishMissionClosure(this)))
        disposables.add(vm.shareInfoResults.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeShareInfoClosure(this)))
        disposables.add(vm.shareSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeUserClosure(this)))
        // This handler is a single object and is not given the fragment.
        disposables.add(vm.animTimerSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardsFragmentEnsureSubscribeAnimTimerClosure))
    }
}
