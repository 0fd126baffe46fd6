/*
 * A single object that implements many listener and function interfaces, each forwarding to
 * whatever target it was built with. Every callback casts target to the one type it expects:
 * CommentFragment, SearchFilterLayout, UserFeedBackFragment, PaymentLogFragment, a three-argument
 * function, EventStore or FirebaseMessaging. An instance therefore only works for the callbacks
 * that match its target's real type; any other callback fails the cast with a ClassCastException.
 * The object keeps no state of its own beyond target, so the order of calls does not matter.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.view.View
import app.framework.common.checkLogin
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.CommonTwoDialog
import app.model.BookExtension
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.assetpacks.x0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.f0_2
import d5.EventStore
import d7.OnSuccessListener
import nd.TriFunction
import elritix.io.component.widget.FlowLayout

class MultiListenerDelegate(val target: Any) :
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener,
    NavigationBarView.c_2,
    BaseQuickAdapter.RequestLoadMoreListener,
    TriFunction<Any?, Any?, Any?, Any?>,
    FlowLayout.OnItemClickListener,
    EventStore.Function<Any?, Any?>,
    OnSuccessListener<Any?> {

    /**
     * Routes a tap by the child view id registered in CommentListAdapter. The item at position
     * must be a Comment, and ids other than like, report and delete do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (target as CommentFragment).run {
            with(adapter.data[position] as Comment) {
                when (view?.id) {
                    R.id.comment_item_like_num -> {
                        // A null active network counts as disconnected, so no like request is
                        // attempted without a connection.
                        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.activeNetworkInfo
                        val isConnected = activeNetwork?.isConnected ?: false
                        if (!isConnected) {
                            // With no connection, the no_network string is passed to x0_2.y and
                            // the like path ends here.
                            x0_2.y(context, getString(R.string.no_network))
                        } else {
                            // The like closure gets the fragment, the row position and the
                            // comment, and is passed to checkLogin with request code 666.
                            checkLogin(666, action = CommentFragmentAddLikeClosure(this@run, position, this@with))
                        }
                    }
                    R.id.comment_report ->
                        checkLogin(666, action = CommentFragmentShowCommentReportDialogClosure(this@run, commentId))
                    // Deleting goes through a two-button dialog rather than acting right away.
                    R.id.comment_delete -> {
                        CommonTwoDialog.newInstance(
                            getString(R.string.comment_delete_title),
                            getString(R.string.comment_delete_desc),
                            null,
                            getString(R.string.delete_cap),
                            52
                        ).also {
                            // confirmAction is set before show, so confirming runs the delete
                            // closure with this row's position and comment.
                            it.confirmAction = CommentFragmentEnsureViewClosure1x1x1(this@run, position, this@with)
                        }.show(childFragmentManager, "DeleteCommentDialog")
                    }
                }
            }
        }
    }

    // SearchFilterLayout
    override fun onItemClick(layout: FlowLayout?, view: View?, position: Int) {
        (target as SearchFilterLayout).onItemViewClick(view)
    }

    // UserFeedBackFragment
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (target as UserFeedBackFragment).apply {
            // The adapter's Long item id is narrowed to Int and sent as the "feed_id" extra to the
            // detail activity.
            val id = feedBackAdapter.getItemId(position).toInt()
            val context = requireContext()
            val intent = Intent(context, FeedBackDetailActivity::class.java)
            intent.putExtra("feed_id", id)
            context.startActivity(intent)
        }
    }

    // PaymentLogFragment
    override fun onLoadMoreRequested() {
        (target as PaymentLogFragment).run {
            with(mAdapter.data) {
                // The number of rows already in the adapter is passed to requestPaymentList, e.g.
                // 20 loaded rows gives requestPaymentList(20).
                viewModel.requestPaymentList(size)
            }
        }
    }

    /**
     * Calls target as a three-argument function and casts its result to BookExtension, which
     * throws if the function returns any other type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? =
        (target as (Any?, Any?, Any?) -> Any?)(t1, t2, t3) as BookExtension

    /**
     * For each cursor row, column 0 is read as the event id and column 1 as a string, and each is
     * recorded as dropped with MAX_RETRIES_REACHED. The method always returns null.
     */
    override fun apply(t: Any?): Any? {
        (target as EventStore).apply {
            (t as Cursor).apply {
                while (moveToNext()) {
                    val id = getInt(0)
                    val data = getString(1)
                    recordLogEventDropped(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, data)
                }
            }
        }
        return null
    }

    override fun onSuccess(t: Any?) {
        (target as FirebaseMessaging).apply {
            val token = t as f0_2
            // Under a lock on g, g.a() is called, then g.c is used when non-null, otherwise a.g();
            // token.g() runs only when that value is true.
            val isAutoInitEnabled = synchronized(g) {
                g.a()
                g.c ?: a.g()
            }
            if (isAutoInitEnabled) {
                token.g()
            }
        }
    }
}
