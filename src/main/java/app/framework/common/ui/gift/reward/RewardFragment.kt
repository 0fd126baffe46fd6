/*
 * Shows six fixed gift tiers in a three-column grid and sends the chosen one through a
 * RewardViewModel shared with the parent fragment. A tap on a tier records selectedIndex. The send
 * button compares coinBalance with that tier's value and either asks the view model to reward or
 * opens the payment dialog. Two view-model streams drive the rest: user info sets coinBalance and
 * the button label, and each reward answer re-enables the button and, on success, is tracked for
 * analytics.
 */
package app.framework.common.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.gift.RewardListAdapter
import app.framework.common.ui.gift.RewardViewModel
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.DialogRewardBinding2 as DialogRewardBinding
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.RewardItem
import org.json.JSONObject
import resource.ResourceStatus

/**
 * One page of the gift dialog; its book id and source page travel in the arguments ("book_id",
 * "source"), so the page made again after a configuration change or a process restore still has them.
 */
class RewardFragment : BaseBindingFragment<DialogRewardBinding>() {
    private val bookId by lazy { requireArguments().getInt("book_id") }
    /**
     * The cast throws if the arguments carry no "source" string.
     */
    private val source by lazy { requireArguments().getString("source") as String }

    private val free by lazy { requireContext().getString(R.string.free) }
    private val money by lazy { requireContext().getString(R.string.account_center_header_coins) }

    private val rewardItems by lazy {
        arrayListOf(
            RewardItem(prize_id = 162, value = 100, img = R.drawable.ic_send_gift2, desc = "", coin_name = money),
            RewardItem(prize_id = 163, value = 200, img = R.drawable.ic_send_gift3, desc = "", coin_name = money),
            RewardItem(prize_id = 164, value = 500, img = R.drawable.ic_send_gift4, desc = "", coin_name = money),
            RewardItem(prize_id = 165, value = 1000, img = R.drawable.ic_send_gift7, desc = "", coin_name = money),
            RewardItem(prize_id = 166, value = 2000, img = R.drawable.ic_send_gift5, desc = "", coin_name = money),
            RewardItem(prize_id = 193, value = 5000, img = R.drawable.ic_send_gift6, desc = "", coin_name = money)
        )
    }
    private val adapter by lazy { RewardListAdapter() }
    /**
     * Scoped to the parent fragment, so every page under that parent shares one RewardViewModel;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            RewardViewModel.ViewModelFactory(bookId)
        ).get(RewardViewModel::class.java)
    }

    // 用户可用金币
    private var coinBalance = DEFAULT_VALUE

    // 选中的位置
    private var selectedIndex = DEFAULT_VALUE

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.bind(inflater.inflate(R.layout.gift_reward_layout, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view, so its old rows are cleared before the tiers are added
        // again; without this, a recreated view would list each tier twice.
        adapter.data.clear()
        adapter.selectedPosition = selectedIndex
        adapter.addData(rewardItems)

        mBinding.rewardList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rewardList.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            selectedIndex = position
            // The rows show the chosen tier once rebound.
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }

        // 打赏
        disposables.add(mBinding.commit.clicks()
            .subscribe({
                // coinBalance stays 0 until user info arrives, so a send before then always opens
                // the payment dialog. Example: coin 150 plus premium 100 gives 250, which is
                // enough for the 200 tier at index 1 but not for the 500 tier at index 2.
                if (coinBalance >= rewardItems[selectedIndex].value) {
                    viewModel.reward(
                        rewardItems[selectedIndex].prize_id,
                        rewardItems[selectedIndex].img
                    )
                    // Stays disabled until rewardSubject answers; the answer re-enables it
                    // whatever its status, so no second send starts while one is pending.
                    mBinding.commit.isEnabled = false
                } else {
                    PaymentDialogFragment.newInstance()
                        .show(childFragmentManager, "PaymentDialogFragment")
                }
            })
        )


        disposables.add(viewModel.rewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                mBinding.commit.isEnabled = true
                if (result.status is ResourceStatus.Success) {
                    SensorsAnalytics.sensorsApi?.track(
                        "send_gift",
                        JSONObject().apply {
                            put("book_id", bookId.toString())
                            // The gift id comes from the first value of the result's data, or an
                            // empty string when that is null.
                            put("gift_id", result.data?.first?.toString() ?: "")
                            put("source_page", source)
                            // Reads the tier selected when the answer arrives, which may differ
                            // from the one selected when the send began.
                            put("gift_value", rewardItems[selectedIndex].value)
                            put("gift_value", rewardItems[selectedIndex].value)
                        }
                    )
                }
            }
            .subscribe())


        disposables.add(viewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userInfo ->
                coinBalance = userInfo.coin + userInfo.premium

                // The label is chosen here, against the tier selected at the moment user info
                // arrives; a later tap on another tier does not recompute it.
                if (coinBalance >= rewardItems[selectedIndex].value) {
                    mBinding.commit.text = requireContext().getString(R.string.send_gift_dia)
                } else {
                    mBinding.commit.text = requireContext().getString(R.string.get_coins_dia)
                }
            }
            .subscribe())
    }

    companion object {
        /**
         * Start value for both coinBalance and selectedIndex, so the first tier (100 coins) starts
         * selected.
         */
        const val DEFAULT_VALUE = 0
    }
}
