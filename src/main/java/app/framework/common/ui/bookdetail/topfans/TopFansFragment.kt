/*
 * Shows a book's top fans in a pull-to-refresh list and lets the user send a gift from the same
 * screen. The view model's topFansSubject emits resource results, which are observed on the main
 * thread and turned into loading, empty, error or content states on the state helper and into data
 * for the Epoxy controller. Pull-to-refresh, the error retry action and a chosen gift all reload
 * through requestBookRewardList. Every subscription goes into mDisposables. The gift dialog
 * reports back through the RewardActions methods, which play the success animation.
 */
package app.framework.common.ui.bookdetail.topfans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import animation.GiftSuccessAnimator
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardActions
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GiftListEpoxyBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.AnalyticsTracker
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import errors.StatusCodeConverter

class TopFansFragment : BaseBindingFragment<GiftListEpoxyBinding>(), RewardActions, ScreenAutoTracker {

    /**
     * Must hold a numeric id by the time viewModel or the gift dialog is first used, because both
     * call toInt on it.
     */
    private var bookId: String = ""

    /**
     * The factory lambda runs only on first access, so it sees the bookId read in onAttach.
     */
    internal val viewModel: TopFansViewModel by viewModels { TopFansViewModel.ViewModelFactory(bookId.toInt()) }
    private lateinit var mStateHelper: DefaultStateHelper
    private val controller by lazy { TopFansController() }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GiftListEpoxyBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // orEmpty turns a missing "book_id" argument into an empty string rather than null.
            bookId = it.getString("book_id").orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.giftListRefresh.setScollUpChild(mBinding.giftListRv)
        mBinding.giftListRv.setAdapter(controller.adapter)
        mBinding.giftListRv.setLayoutManager(LinearLayoutManager(context))
        // The helper follows the view lifecycle, and its retry button issues the same request as a
        // refresh gesture.
        mStateHelper = DefaultStateHelper(mBinding.giftListState).apply {
            observeLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) { viewModel.requestBookRewardList() }
        }

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.toolbar.title = getString(R.string.top_fans)

        // Each refresh gesture only starts a request; the spinner is switched off later by the
        // result handler below.
        val refresh = mBinding.giftListRefresh.refreshes()
            .doOnNext { viewModel.requestBookRewardList() }
            .subscribe()
        mDisposables.add(refresh)

        val addComment = mBinding.sendGift.clicks()
            .subscribe {
                // The dialog, with this fragment as its listener, and both analytics events sit
                // inside the checkUserOfficial callback.
                checkUserOfficial(source = "top_funs") {
                    GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), 0, "top_funs", false).apply {
                        listener = this@TopFansFragment
                    }.show(childFragmentManager, null)
                    AnalyticsTracker.mFbLogger.logEvent("send_gift_click", bundleOf(Pair("position", "top_funs")))
                    AnalyticsTracker.mAnalytics.logSendGiftClick()
                }
            }
        mDisposables.add(addComment)

        val topFans = viewModel.topFansSubject
        // hide() exposes the subject as a plain Observable, so this subscriber cannot push values
        // into it.
        val commentList = topFans.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (val status = result.status) {
                    ResourceStatus.Success -> {
                        // A Success carrying null data changes nothing, so the spinner keeps
                        // spinning in that case.
                        result.data?.let { bookRewards ->
                            mStateHelper.showContent()
                            controller.setData(bookRewards)
                            mBinding.giftListRefresh.isRefreshing = false
                        }
                    }
                    ResourceStatus.Empty -> {
                        mStateHelper.showEmpty()
                        mBinding.giftListRefresh.isRefreshing = false
                    }
                    // Loading leaves the refresh spinner as it is.
                    ResourceStatus.Loading -> mStateHelper.showLoading()
                    is ResourceStatus.Error -> {
                        // The converted message replaces the generic text set when the helper was
                        // created.
                        val message = StatusCodeConverter.getErrorMessage(requireContext(), status.message, status.code)
                        mStateHelper.showError()
                        mStateHelper.setErrorMessage(message)
                        mBinding.giftListRefresh.isRefreshing = false
                    }
                    else -> Unit
                }
            }
        mDisposables.add(commentList)
    }

    override fun onRewardImage(image: String) {
        // Plays the fixed vote-ticket drawable, whatever image string is passed in.
        GiftSuccessAnimator.playGiftAnimation(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun onRewardFailed(message: String) {
        // The message string is handed to playGiftAnimationUrl as its URL argument.
        GiftSuccessAnimator.playGiftAnimationUrl(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, message, this)
    }

    override fun onItemSelected(position: Int) {
        GiftSuccessAnimator.playGiftAnimation(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, position, this)
        // Reloads the ranking so the new gift shows, and sets RESULT_OK on the host activity for
        // whoever launched it.
        viewModel.requestBookRewardList()
        requireActivity().setResult(Activity.RESULT_OK)
    }

    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the JSON key is the literal "$title".
        return JSONObject().put("\$title", "top_funs")
    }
}
