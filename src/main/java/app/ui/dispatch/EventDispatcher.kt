/*
 * One listener class serving several screens: each callback casts target to the single screen or
 * object it serves, so an instance answers only the callbacks that match its target. It passes
 * content committed by an input method on to a View, counts down a latch when a Task completes,
 * and forwards list, tab, menu and image clicks to the matching fragment. A target of the wrong
 * type throws ClassCastException at the cast.
 */
package app.ui.dispatch

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.ranking.RankingFragment
import app.model.RankingTitle
import com.elritix.domain.model.RankingTab
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import java.util.concurrent.CountDownLatch

/**
 * Shared listener for several screens; [type] selects the menu handler.
 */
class EventDispatcher(target: Any, type: Int) : InputConnectionCompat.OnCommitContentListener, Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, Continuation<Any?, Any?> {

    /**
     * Only onMenuItemClick reads this: 1 routes to the book-detail toolbar, and any other value
     * routes to the login screen.
     */
    @JvmField
    val type: Int = type

    /**
     * Each callback casts this to the type it needs: View, CountDownLatch or one of the fragments.
     */
    @JvmField
    val target: Any = target

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target view.
     */
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var extras = opts
        // bit 1: the content comes with a read-URI permission that has to be requested first
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // If the permission request throws, the content is refused with false and is not
            // passed on without access.
            try {
                info.requestPermission()
            } catch (e: Exception) {
                return false
            }
            // The platform InputContentInfo goes into a copy of opts, so the caller's Bundle is
            // not modified.
            val inputContentInfo = info.unwrap() as android.view.inputmethod.InputContentInfo
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // Wraps the content URI in a single-item clip labelled with the info's description.
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))
        // Source 2 is the input method; the compat builder picks the platform one from API 31.
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(info.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part it left unhandled, so null means everything was
        // consumed and is reported as true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Counts the latch down once for each completed task, whatever its result, so a thread waiting
     * on it can proceed.
     */
    override fun then(task: Task<Any?>): Any? {
        with(target as CountDownLatch) {
            countDown()
        }
        return null
    }

    /**
     * Requests for more items go straight to the comment view model's loadComments.
     */
    override fun onLoadMoreRequested() {
        with(target as CommentFragment) {
            viewModel.loadComments()
        }
    }

    /**
     * Both branches return true, so every menu click is reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            1 -> {
                (target as BookDetailFragment).mBinding.toolbar.menu.performIdentifierAction(item.itemId, 0)
                return true
            }
            else -> {
                with(target as LoginFragment) {
                    // Only the skip item acts: it pops the back stack and logs the skip to both
                    // trackers. Other items only reach the menu tracking below.
                    if (item.itemId == R.id.login_skip) {
                        requireActivity().supportFragmentManager.popBackStack()
                        AnalyticsTracker.mFbLogger.logEvent("mine_login_skip", null)
                        AnalyticsTracker.mAnalytics.logMineLoginSkip()
                    }
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
        }

    }

    /**
     * Switches the selected ranking tab, resets the sub-ranking choice to the first entry, updates
     * the title bar and requests page 1.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(target as RankingFragment) {
            val rankingTabDatas = mRankingTabAdapter.data
            // With no tabs there is nothing to select, so the click is ignored.
            if (rankingTabDatas.isEmpty()) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            val rankingTabDatas1 = mRankingTabAdapter.data as List<RankingTab>

            if (mRankingTabAdapter.selectedPosition == position) {
                return// /榜单顶部某一种类 重复点击了
            }
            mRankingTabAdapter.selectedPosition = position
            mRankingTabAdapter.notifyDataSetChanged()
            mTabIndex = position
            // A newly chosen tab always starts on its first sub-ranking, index 0.
            mSelectIndex = 0
            val rankingSelectLists = rankingTabDatas1[position].rankingSelectList
            // Stores the tab's sub-ranking list the first time the tab is chosen; later visits
            // keep the stored list.
            if (mPopLists.get(mTabIndex) == null) {
                mPopLists.put(mTabIndex, rankingSelectLists)
            }

            // selectMenu is true only when the tab has more than one sub-ranking. Example: two
            // entries give the tab title on the left, the first entry's title on the right and
            // selectMenu true.
            mController.setRightTitleView(
                RankingTitle(
                    leftTitle = rankingTabDatas1[mTabIndex]?.rankTypeTitle ?: "",
                    rightTitle = rankingTabDatas1[mTabIndex]?.rankingSelectList?.get(mSelectIndex)?.rankTitle ?: "",
                    selectMenu = (rankingTabDatas1[mTabIndex]?.rankingSelectList?.size ?: 0) > 1
                )
            )

            requestRankingList(1)
        }

    }

    /**
     * Opens PreviewActivity on the clicked item's feedback images. Image slots one to four map to
     * start indices 0 to 3, and taps on other child views do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(target as UserFeedBackFragment) {
            // this.adapter picks the fragment's adapter; a bare adapter here would mean the
            // callback parameter.
            val feedImages: List<String> = this.adapter.data[position].feedImages

            when (view?.id) {
                R.id.user_feed_img_one -> {
                    PreviewActivity.Starter.start(requireContext(), feedImages.toTypedArray(), 0)
                }
                R.id.user_feed_img_two -> {
                    PreviewActivity.Starter.start(requireContext(), feedImages.toTypedArray(), 1)
                }
                R.id.user_feed_img_three -> {
                    PreviewActivity.Starter.start(requireContext(), feedImages.toTypedArray(), 2)
                }
                R.id.user_feed_img_four -> {
                    PreviewActivity.Starter.start(requireContext(), feedImages.toTypedArray(), 3)
                }
            }
        }
    }
}
