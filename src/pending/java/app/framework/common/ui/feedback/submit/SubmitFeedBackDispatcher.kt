/*
 * One object serves many listener interfaces for unrelated screens. Each callback casts target to
 * the type it serves, and kind chooses the branch in callbacks shared by several screens.
 * Callbacks include adapter child clicks (removing a feedback image, choosing a reward gift,
 * opening a batch subscribe log), gift wall paging and grouping cursor rows into a map. Others
 * handle flow item clicks, a value consumer and menu clicks. target and kind must be paired
 * correctly for the callback that will fire, or the cast throws.
 */
package app.framework.common.ui.feedback.submit

import android.content.Intent
import android.database.Cursor
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.widgets.RecommendBannerView

import model.BatchSubscribeRecord
import model.MineMenuItem
import model.RewardGift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2

import store.CursorStore

import dialog.LoadingDialog

import bus.EventHub

import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.PageOwner

import java.util.HashSet

import callback.ValueConsumer

import org.json.JSONObject

import databinding.FragmentRewardBinding

import elritix.io.component.widget.FlowLayout

import router.Router

class SubmitFeedBackDispatcher(
    val target: Any,
    val kind: Int
) :
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    RecommendBannerView.OnIndicatorPositionChangedListener,
    FlowLayout.OnFlowItemClickListener,
    BaseQuickAdapter.OnItemClickListener,
    Toolbar.OnMenuItemClickListener,
    CursorStore.FeedbackRequestCallback,
    PageOwner,
    ValueConsumer {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val it = target as SubmitFeedBackFragment
                // Only the remove icon acts, and taps on other child views are ignored.
                if (view?.id == R.id.item_feed_back_img_remove) {
                    it.viewImgAdapter.remove(position)
                    // Below four items the "add image" entry is shown again
                    if (it.viewImgAdapter.itemCount < 4 && !it.viewImgAdapter.data.contains(
                            it.viewImgAdapter.addItem
                        )
                    ) {
                        it.viewImgAdapter.addData(it.viewImgAdapter.addItem)
                    }
                    // The count refreshes only after removal and any re-adding are done, so it
                    // reflects the final list.
                    it.updateImageCount()
                }
            }
            2 -> {
                val it = target as RewardFragment
                // The selection is stored on both the fragment and the adapter.
                // notifyDataSetChanged redraws every row so the highlight moves.
                it.selectedIndex = position
                it.adapter.selectedIndex = position
                it.adapter.notifyDataSetChanged()
                // If the balance covers the gift's value, the button reads send_gift_dia.
                // Otherwise it reads get_coins_dia and the insufficient_balance text goes to
                // x0_2.y. The button stays enabled with the same background in both cases.
                if (it.coinBalance >= (it.rewardItems[position] as RewardGift).value) {
                    (it.getMBinding() as FragmentRewardBinding).commit.text =
                        it.requireContext().getString(R.string.send_gift_dia)
                    (it.getMBinding() as FragmentRewardBinding).commit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    (it.getMBinding() as FragmentRewardBinding).commit.isEnabled = true
                } else {
                    (it.getMBinding() as FragmentRewardBinding).commit.text =
                        it.requireContext().getString(R.string.get_coins_dia)
                    (it.getMBinding() as FragmentRewardBinding).commit.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                    x0_2.y(it.requireContext(), it.getString(R.string.insufficient_balance))
                    (it.getMBinding() as FragmentRewardBinding).commit.isEnabled = true
                }
            }
            else -> {
                val it = target as ChapterSubscribeFragment
                val subItem = it.getAdapter().data[position] as BatchSubscribeRecord
                // Rows without a log are ignored. Rows with a log open BatchSubscribeLogActivity
                // with book_id and batch_id extras.
                if (subItem.hasLog) {
                    val context = it.requireContext()
                    val intent = Intent(context, BatchSubscribeLogActivity::class.java)
                    intent.putExtra("book_id", subItem.bookId)
                    intent.putExtra("batch_id", subItem.batchId)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        val it = target as GiftWallFragment
        // The current item count is the offset for the next page. For example, 20 loaded gifts
        // request loadMore(20).
        it.getMViewModel().loadMore(it.getMAdapter().data.size)
    }

    /**
     * target is a map from feed id to its images. Rows are read from the cursor's current position
     * to the end. Column 0 gives the id, and columns 1 and 2 build a FeedbackImage. Rows sharing
     * an id fill one HashSet, so images equal by equals are kept once. The cursor is not closed
     * here, and null is always returned.
     */
    override fun apply(it: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<CursorStore.FeedbackImage>>
        val cursor = it as Cursor
        while (cursor.moveToNext()) {
            val feedId = cursor.getLong(0)
            map.getOrPut(feedId) {
                HashSet()
            }.add(CursorStore.FeedbackImage(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    /**
     * Kind 4 hands the click to FilterLayout. Other kinds use position as an index into
     * hotSearchWords.
     */
    override fun onFlowItemClick(flowLayout: FlowLayout, itemView: View, position: Int) {
        when (kind) {
            4 -> {
                FilterLayout.handleItemClick(target as FilterLayout, itemView)
            }
            else -> {
                val it = target as SearchHintFragment
                val item = it.hotSearchWords[position]
                // The keyword event is posted before tracking. When SensorsAnalytics.api is null,
                // tracking is skipped but the event is still posted.
                EventHub.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(item))
                val properties = JSONObject()
                properties.put("keyword", item)
                properties.put("index", position)
                SensorsAnalytics.api?.track("trending_keyword_click", properties)
            }
        }
    }

    override fun accept(it: Any?) {
        // Kinds 0 and 1 both call target as a one-argument function with the value. Any other kind
        // dismisses the ProfileFragment loading dialog and ignores the value.
        when (kind) {
            0 -> {
                val block = target as (Any?) -> Any?
                block(it)
            }
            1 -> {
                val block = target as (Any?) -> Any?
                block(it)
            }
            else -> {
                val fragment = target as ProfileFragment
                (fragment.loadingDialog.value as LoadingDialog).dismiss()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val it = target as MineFragment
        val mainItem = adapter.data[position]
        // Rows that are not MineMenuItem are ignored. Menu rows open their url with source "mine".
        if (mainItem is MineMenuItem) {
            Router().open(it.requireContext(), mainItem.url, "mine")
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        WelvaNoFragment.onToolbarMenuClick(
            target as WelvaNoFragment,
            item
        )
        // true is returned for every item, so the toolbar treats each click as handled.
        return true
    }
}
