/*
 * A single callback object implements six listener interfaces and casts target to a concrete
 * screen type inside each callback. The kind given at construction matters only for activity
 * results and load-more requests. For activity results, 0 goes to
 * BaseBindingFragment.dispatchActivityResult and any other value reloads NotificationFragment. For
 * load-more requests, 3 pages PremiumListFragment and any other value pages
 * ChapterSubscribeFragment; the remaining callbacks ignore kind. Each callback assumes its own
 * target type, so an instance registered where target has another type fails with a
 * ClassCastException when that callback fires.
 */
package app.framework.common

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.profile.ProfileViewModel
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ViewUtils
import group.deny.goodbook.common.config.DimenUtils
import org.greenrobot.eventbus.EventBus
import elritix.io.component.widget.FlowLayout
import feedback.FeedbackItem

/**
 * Shared callback object; [kind] selects which handler a multi-purpose callback runs for [target].
 */
class FragmentEventRouter(val target: Any, val kind: Int) :
    ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, Toolbar.OnMenuItemClickListener,
    FlowLayout.OnItemClickListener, SynchronizationGuard.CriticalSection<Any> {
    /**
     * Any kind may reach this; the cast assumes the target is an EventStore whatever kind was given.
     */
    override fun execute(): Any {
        return (this.target as EventStore).cleanUp()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            0 -> {
                BaseBindingFragment.dispatchActivityResult(
                    this.target as BaseBindingFragment<*>, result )
            }
            else -> {
                // The ActivityResult contents are not read; any returning result resets the
                // load-more listener and then calls load(false) on the view model.
                val fragment = this.target as NotificationFragment
                val model: NotificationViewModel = fragment.viewModel
                fragment.loadMoreListener.resetState()
                model.load(false)
            }
        }
    }

    override fun onItemClick(layout: FlowLayout?, view: View?, position: Int) {
        val fragment = this.target as SearchHintFragment
        // position indexes the history list directly, so it must match the order in which the flow
        // layout was filled.
        val keyword: String = fragment.mHistoryKeywords[position]
        // The keyword travels over the default EventBus, so only a subscriber registered on that
        // bus reacts.
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val fragment = this.target as FeedBackDetailFragment
        // Three item types carry images; any other item type, or a view id not listed under its
        // type, does nothing.
        val data = fragment.adapter.data[position]
        if (data is FeedbackItem.UserImageItem) {
            val ss = fragment.parseImages((data as FeedbackItem.UserImageItem).feed.feedImages)
            when ( view?.id ) {
                // Each type maps four image views to preview start positions 0 to 3; for example,
                // tapping feedback_detail_image_3 opens PreviewActivity at index 2 of the parsed
                // list.
                R.id.feedback_detail_image_1 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 0)
                R.id.feedback_detail_image_2 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 1)
                R.id.feedback_detail_image_3 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 2)
                R.id.feedback_detail_image_4 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 3)
            }
        } else if (data is FeedbackItem.ReplyItem) {
            val ss = fragment.parseImages((data as FeedbackItem.ReplyItem).reply.images)
            when ( view?.id ) {
                R.id.feedback_reply_image_1 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 0)
                R.id.feedback_reply_image_2 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 1)
                R.id.feedback_reply_image_3 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 2)
                R.id.feedback_reply_image_4 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 3)
            }
        } else if (data is FeedbackItem.UserReplyItem) {
            val ss = fragment.parseImages((data as FeedbackItem.UserReplyItem).feed.feedImages)
            when ( view?.id ) {
                R.id.feedback_reply_user_image_1 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 0)
                R.id.feedback_reply_user_image_2 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 1)
                R.id.feedback_reply_user_image_3 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 2)
                R.id.feedback_reply_user_image_4 ->
                    PreviewActivity.Starter.start(fragment.requireContext(), ss, 3)
            }
        }
    }

    override fun onLoadMoreRequested() {
        when (this.kind) {
            3 -> {
                val fragment = this.target as PremiumListFragment
                // The offset is the number of items already shown: with 20 rows loaded, the next
                // request asks from 20.
                fragment.getViewModel().requestPremiumList(fragment.adapter.data.size)
            }
            else -> {
                val fragment = this.target as ChapterSubscribeFragment
                val size = (
                        fragment.mAdapter.data ).size
                (fragment.viewModel.value as ChapterSubscribeViewModel).loadPage(size)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = this.target as ProfileFragment
        // The title acts as the mode flag: a non-empty title, set when entering edit mode below,
        // means this click saves, and an empty title means this click starts editing.
        if (item.itemId == R.id.profile_edit) {
            val title = item.title
            if (title != null && title.isNotEmpty()) {
                val oldNickName = (
                        fragment.mBinding ).nickName.hint.toString().trim()
                val newNickName = (
                        fragment.mBinding ).nickName.text.toString().trim()
                // Blank input leaves edit mode on and consumes the click after the toast and
                // tracking.
                if (newNickName.isBlank()) {
                    ToastUtil.show(fragment.context, fragment.getString(R.string.nickname_input_hint))
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                (fragment.mBinding ).nickName.setEnabled(false)
                (fragment.mBinding ).nickName.setPadding(0, 0, 0, 0)
                (fragment.mBinding ).nickNameContainer.setBackground(null)
                (fragment.mBinding ).clearText.setVisibility(View.GONE)

                // Only a changed name is pushed to nickNameSubject, so saving without edits emits
                // nothing.
                if (oldNickName != newNickName) {
                    val profileViewModel: ProfileViewModel = fragment.viewModel
                    val nickNames = profileViewModel.nickNameSubject
                    nickNames.onNext(newNickName)
                }

                (fragment.mBinding ).profileLoginout.setVisibility(View.VISIBLE)
                val icon = ContextCompat.getDrawable(fragment.requireContext(),
                    R.drawable.ic_profile_edit)
                item.setIcon(icon)
                // Clearing the title sends the next click to the else branch.
                item.setTitle("")
            } else {
                item.setIcon(null)
                item.title = fragment.getString(R.string.nickname_page_act)
                (fragment.mBinding ).profileLoginout.setVisibility(View.GONE)
                (fragment.mBinding ).nickName.setEnabled(true)
                (fragment.mBinding ).nickName.setPadding(
                    DimenUtils.dpToPx(16), 0,
                    DimenUtils.dpToPx(10), 0)
                (fragment.mBinding ).nickNameContainer.setBackgroundResource(
                    R.drawable.bg_profile_edit_mode)
                (fragment.mBinding ).clearText.setVisibility(View.VISIBLE)
                (fragment.mBinding ).nickName.setSelection((fragment.mBinding ).nickName.length())
                (fragment.mBinding ).nickName.requestFocus()
                ViewUtils.toggleSoftKeyboard((fragment.mBinding ).nickName, true)
            }
        }
        // Every path, including menu items other than profile_edit, is tracked and reported as
        // handled.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
