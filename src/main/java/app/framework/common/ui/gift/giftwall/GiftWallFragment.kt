/*
 * Shows a book's gift wall as a paged list and lets the reader send a gift from it. The view model
 * loads pages by offset into rewardListSubject and reports progress on pageStateSubject; the
 * fragment turns each page into an append or a replace, and each state into the load-more footer,
 * refresh spinner or empty and error screens. Pull-to-refresh and a sent gift both reload from
 * offset zero with isRefreshing set, so the next page replaces the list. Gift sending goes through
 * a dialog that reports back through the RewardActions callbacks.
 */
package app.framework.common.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.FunctionConsumer
import app.framework.common.ThrowableConsumer
import app.framework.common.ui.activitycenter.LambdaAdapter
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.FunctionAdapter
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardActions
import app.framework.common.ui.payment.log.PageState
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import animation.GiftSuccessAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import app.ui.binding.GiftListBinding
import com.jakewharton.rxbinding3.view.clicks

class GiftWallFragment:BaseBindingFragment<GiftListBinding>(),RewardActions {

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Chooses whether the next page replaces the list or is appended to it; it starts true so the
     * first page replaces.
     */
    var isRefreshing = true
    var bookId = ""

    private val mAdapter by lazy { GiftWallAdapter() }

    /**
     * viewModels is lazy, so the factory reads bookId only on first access, after onAttach has set
     * it.
     */
    val mViewModel: GiftWallViewModel by viewModels {
        GiftWallViewModel.Factory(bookId.toInt())
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): GiftListBinding {
        return GiftListBinding.bind(inflater.inflate(R.layout.bookreward_frag,container,false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so bookId is set before anything reads mViewModel.
        arguments?.let {
            this.bookId = it.getString("book_id")?:""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a field of the fragment and outlives its view, so rows from an earlier
        // view are dropped before the new list attaches.
        mAdapter.data.clear()
        mBinding.giftListRefresh.setScollUpChild(mBinding.giftListRv)
        mBinding.giftListRv.adapter=mAdapter
        mBinding.giftListRv.layoutManager = LinearLayoutManager(context)

        // The rows already shown are the offset of the next page.
        mAdapter.setOnLoadMoreListener({ mViewModel.loadRewardList(mAdapter.data.size) }, mBinding.giftListRv)

        mBinding.giftListState.let {
            mStateHelper = DefaultStateHelper(it).apply {
                observeLifecycle(viewLifecycleOwner)
                setEmptyContent(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                showErrorWithRetry(
                    getString(R.string.something_went_wrong),
                    DispatchingClickListener(this@GiftWallFragment, 5)
                )
            }
        }

        mBinding.toolbar.setNavigationOnClickListener(ClickDispatchListener(this, 5))
        mBinding.toolbar.setTitle(getString(R.string.gift_wall))

        disposables.add(mBinding.sendGift.clicks().subscribe {
            // The dialog opens only inside the check's callback, so it stays closed when
            // checkUserOfficial does not call it.
            checkUserOfficial(source = "gift_wall") {
                val dialog = GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), 0, "gift_wall", false)
                // With the fragment as listener, the dialog's reward results come back to the
                // RewardActions methods below.
                dialog.listener = this@GiftWallFragment
                dialog.show(this@GiftWallFragment.childFragmentManager, null)
            }
        })

        // A pull reloads from offset zero and marks the load as a refresh, so its page replaces
        // the rows shown.
        addDisposables(mBinding.giftListRefresh.refreshes().doOnNext({
            mViewModel.loadRewardList(DEFAULT_VALUE)
            isRefreshing = true
        }).subscribe())

        // A view model kept from the last view (a rotation) has loaded already, and its pages are
        // not in this new list: the list loads again from the first page.
        if (mViewModel.pageStateSubject.hasValue()) mViewModel.loadRewardList(DEFAULT_VALUE)
        addDisposables(mViewModel.rewardListSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isRefreshing) {
                    mAdapter.addData(it)
                } else {
                    mAdapter.setNewData(it)
                }
                // After a replace the list jumps back to its first row and later pages append.
                if (isRefreshing) {
                    mBinding.giftListRv.scrollToPosition(DEFAULT_VALUE)
                    isRefreshing = false
                }
                // A page under 15 rows is taken as the last one: a page of 9 ends load-more, while
                // a full page of 15 keeps it on.
                if (it.size < 15) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
                // The spinner stops on every delivered page, refresh or not.
                mBinding.giftListRefresh.isRefreshing = false
            }))
        addDisposables(mViewModel.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe({
            it?.let { state ->
                // first complete load more
                mAdapter.loadMoreComplete()
                when (state) {
                    PageState.LOADING -> {
                        // A load over an empty list still shows the content view rather than the
                        // empty or error screen.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.showContent()
                        }
                    }
                    PageState.COMPLETE -> {
                        mStateHelper.showContent()
                    }
                    PageState.ERROR -> {
                        mBinding.giftListRefresh.isRefreshing = false
                        mStateHelper.showError()
                    }
                    PageState.EMPTY -> {
                        mBinding.giftListRefresh.isRefreshing = false
                        // An empty answer over rows already shown means a later page had nothing,
                        // so only load-more ends and the rows stay.
                        if (mAdapter.itemCount == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    }
                    else -> {
                    }
                }
            }
        }))
    }


    /**
     * The url is not used; a fixed drawable is animated.
     */
    override fun onRewardImage(url: String) {
        GiftSuccessAnimator.showWithDrawable(
            mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun onItemSelected(position: Int) {
        GiftSuccessAnimator.showWithDrawable(
            mBinding.giftSuccessFrame, mBinding.giftSuccessImage, position,
            this
        )
        // After a gift is sent, the list reloads from offset zero and the result replaces the rows
        // shown.
        mViewModel.loadRewardList(DEFAULT_VALUE)
        isRefreshing=true
    }

    override fun onRewardFailed(error: String) {
        GiftSuccessAnimator.showWithUrl(
            mBinding.giftSuccessFrame, mBinding.giftSuccessImage, error,
            this
        )
    }

    companion object {
        /**
         * Serves both as the offset of the first page and as the row the list scrolls to.
         */
        internal const val DEFAULT_VALUE = 0
    }
}
