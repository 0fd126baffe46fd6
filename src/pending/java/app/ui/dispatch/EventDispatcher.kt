package app.ui.dispatch

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.Toolbar
import androidx.core.view.t0_2
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.ranking.RankingFragment
import app.model.RankingTitle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.facebook.login.LoginClient
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.common.u_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import java.util.concurrent.CountDownLatch

/**
 * Shared listener for several screens; [type] selects the menu handler.
 */
class EventDispatcher(target: Any, type: Int) : f0.g_2, Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, NavigationBarView.b_2,
    BaseQuickAdapter.OnItemClickListener, LoginClient.c_2, c9.b_2, d7.a_2<Any?, Any?> {

    @JvmField
    val type: Int = type

    @JvmField
    val target: Any = target

    /**
     * Holds the lock on target so checking b and adding to c happen together; the task is recorded
     * in c only while b is a c9.c_2, and is always passed on to b.
     */
    override fun a(task: u_2) {
        with(target as z8.a_2) {
            synchronized(target) {
                if (b is c9.c_2) {
                    c.add(task)
                }
                b.a(task)
            }
        }

    }

    /**
     * Returns true only when the view consumed the content; a failed permission request returns
     * false before anything is sent.
     */
    override fun b(info: f0.l_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var extras = opts
        // bit 1: the content comes with a read-URI permission that has to be requested first
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                info.a.b()
            } catch (e: Exception) {
                return false
            }
            val inputContentInfo = info.a.e() as InputContentInfo
            // Copies opts instead of writing into the caller's bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = info.a
        val clip = ClipData(impl.d(), ClipData.Item(impl.a()))
        // From API 31 the platform content builder is used; below it the compat builder. Source 2
        // in both cases.
        val builder: androidx.core.view.g_2.b_2 = if (sdk >= 31) {
            androidx.core.view.g_2.a_2(clip, 2)
        } else {
            androidx.core.view.g_2.c_2(clip, 2)
        }
        builder.a(impl.c())
        builder.setExtras(extras)
        // A null result means the view consumed all of the payload.
        return t0_2.j(view, builder.build()) == null
    }

    /**
     * Counts the latch down whether the task succeeded or failed; the result is ignored.
     */
    override fun then(task: d7.g_2<Any?>): Any? {
        with(target as CountDownLatch) {
            countDown()
        }
        return null
    }

    override fun onLoadMoreRequested() {
        with(target as CommentFragment) {
            viewModel.loadingMoreCommentList()
        }
    }

    /**
     * Type 1 routes to the book detail menu; every other type assumes target is a LoginFragment.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            1 -> {
                BookDetailFragment.handleMenuItemClick(target as BookDetailFragment, item)
                return true
            }
            else -> {
                with(target as LoginFragment) {
                    // Skipping login pops the back stack and logs the skip to both analytics
                    // trackers.
                    if (item.itemId == R.id.login_skip) {
                        requireActivity().supportFragmentManager.P()
                        AnalyticsTracker.mFbLogger.a(null, "mine_login_skip")
                        AnalyticsTracker.mAnalytics.onLoginSkip()
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
        }

    }

    /**
     * Ignores clicks while the tab list is empty or when the tab is already selected, so no repeat
     * request is made.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(target as RankingFragment) {
            val rankingTabDatas = mRankingTabAdapter.data
            if (rankingTabDatas.isEmpty()) {
                return
            }
            val rankingTabDatas1 = mRankingTabAdapter.data

            if (mRankingTabAdapter.selectedPosition == position) {
                return// /榜单顶部某一种类 重复点击了
            }
            mRankingTabAdapter.selectedPosition = position
            mRankingTabAdapter.notifyDataSetChanged()
            mTabIndex = position
            // Switching tab resets the sub-selection to its first entry.
            mSelectIndex = 0
            val rankingSelectLists = rankingTabDatas1[position].rankingSelectList
            // Keeps the first list cached for a tab; later clicks do not replace it.
            if (popLists.get(mTabIndex) == null) {
                popLists.put(mTabIndex, rankingSelectLists)
            }

            mController.setRightTitleView(
                RankingTitle(
                    rankTypeTitle = rankingTabDatas1[mTabIndex]?.rankTypeTitle ?: "",
                    rankTitle = rankingTabDatas1[mTabIndex]?.rankingSelectList?.get(mSelectIndex)?.rankTitle ?: "",
                    isTagSelect = (rankingTabDatas1[mTabIndex]?.rankingSelectList?.size ?: 0) > 1
                )
            )

            requestRankingList(1)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(target as UserFeedBackFragment) {
            // Buttons one to four open the preview at image index 0 to 3; other views do nothing.
            val feedImages: List<String> = feedAdapter.data[position].feedImages

            when (view?.id) {
                R.id.user_feed_img_one -> {
                    PreviewActivity.Starter.start(requireContext(), toPreviewImages(feedImages), 0)
                }
                R.id.user_feed_img_two -> {
                    PreviewActivity.Starter.start(requireContext(), toPreviewImages(feedImages), 1)
                }
                R.id.user_feed_img_three -> {
                    PreviewActivity.Starter.start(requireContext(), toPreviewImages(feedImages), 2)
                }
                R.id.user_feed_img_four -> {
                    PreviewActivity.Starter.start(requireContext(), toPreviewImages(feedImages), 3)
                }
            }
        }
    }
}
