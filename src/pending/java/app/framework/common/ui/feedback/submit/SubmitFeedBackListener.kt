/*
 * Another single-target adapter for several callback interfaces. Unlike the dispatcher, it has no
 * kind, because each callback implies the target type. Menu clicks go to ExternalWebFragment,
 * banner clicks to MineFragment, label clicks to SubmitFeedBackFragment and bundles to
 * BundleRelay's delegate. onSuccess and then take part in task chaining, with a topic string or a
 * ResultSource as target.
 */
package app.framework.common.ui.feedback.submit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf

import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.web.ExternalWebFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.f0_2
import com.elritix.domain.model.ActOperation

import async.PendingResult
import async.ResultContinuation
import async.ResultSource
import async.SuccessHandler

import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalytics

import listener.BundleListener
import relay.BundleRelay
import router.Router

import java.util.Objects

import elritix.io.component.widget.BannerView

class SubmitFeedBackListener(val target: Any) :
    BaseQuickAdapter.OnItemClickListener,
    BannerView.OnItemClickListener,
    Toolbar.OnMenuItemClickListener,
    BundleListener,
    ResultContinuation,
    SuccessHandler {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The toolbar gets whatever the fragment's handler reports as handled.
        return ExternalWebFragment.onToolbarMenuClick(target as ExternalWebFragment, item)
    }

    override fun onBannerItemClick(position: Int, item: Any?) {
        val it = target as MineFragment
        val operation = item as ActOperation
        // The boolean from Router.open chooses the branch. true logs the click to Firebase, the
        // analytics logger and Sensors. false opens LoginActivity with source_page "mine".
        if (Router().open(it.requireContext(), operation.url, "mine")) {
            AppAnalytics.mFbLogger.a(
                bundleOf("position" to "19", "event_id" to operation.id.toString()),
                "event_banner_click"
            )
            AppAnalytics.mFbLogger.a(bundleOf("position" to "mine"), "banner_click")
            AppAnalytics.mAnalytics.logBannerClick("mine")

            SensorsAnalytics.trackBannerClick(
                operation.id.toString(),
                operation.popPosition.toString(),
                operation.eventId,
                operation.groupId.toString()
            )
        } else {
            val intent = Intent(it.requireContext(), LoginActivity::class.java)
            intent.putExtra("source_page", "mine")
            it.startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val it = target as SubmitFeedBackFragment
        (it.selectedLabel.value as SubmitFeedBackLableAdapter).selectedPosition = position
        (it.selectedLabel.value as SubmitFeedBackLableAdapter).notifyDataSetChanged()
        // feedType is one-based: label position 0 gives type 1. SubmitFeedBackRunnable kind 0
        // later sends this value as the type.
        it.feedType = position + 1
    }

    /**
     * target is the topic string. The synchronized step runs first, then store.a registers the
     * completion, then store.g is called. The caller gets completion's task, not a finished
     * result.
     */
    override fun onSuccess(it: Any?): PendingResult<*> {
        val topic = target as String
        val store = it as f0_2
        val operation = c0_2("S", topic)
        val queue = store.h
        synchronized(queue) {
            queue.b.a(operation.c)
        }
        val completion = ResultSource<Any?>()
        store.a(operation, completion)
        val task = completion.task
        store.g()
        return task
    }

    override fun then(g: PendingResult<*>): Any? {
        val task = target as ResultSource<Any?>
        // The outcome of g is copied into target: its result on success, its exception on failure.
        // A failed g with a null exception makes requireNonNull throw NullPointerException. null
        // is always returned.
        if (g.isSuccessful) {
            task.setResult(g.result)
        } else {
            val e = g.exception
            Objects.requireNonNull(e)
            task.setException(e)
        }
        return null
    }

    /**
     * The bundle is forwarded unchanged, including null.
     */
    override fun onBundle(bundle: Bundle?) {
        (target as BundleRelay).delegate.onBundle(bundle)
    }
}
