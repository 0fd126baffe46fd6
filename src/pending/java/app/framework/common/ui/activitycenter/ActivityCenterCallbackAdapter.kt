/*
 * Gathers many unrelated callbacks into one object. Each interface method casts target to the type
 * its caller is expected to supply, and where several screens share an interface, kind picks the
 * handler. The menu, load-more and activity-result methods branch on kind. The splash exit,
 * keyword click, Rx mapping and remaining generic methods ignore kind and assume a single target
 * type. If kind and target do not match, the first cast throws a ClassCastException, so every
 * instance must be built with the pair its registered callback expects.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.mine.MineRetainListener
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.splash.SplashActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import currency.formatPrice
import events.AppBus
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import app.mapper.map
import org.json.JSONObject
import app.ui.binding.FragmentHistoryBinding
import app.ui.binding.FragmentLoginEmailBinding
import elritix.io.component.widget.FlowLayout

/**
 * Shared callback object; [kind] selects which screen's handler runs.
 */
class ActivityCenterCallbackAdapter(
    val target: Any,
    val kind: Int,
) : BaseQuickAdapter.RequestLoadMoreListener,
    ViewPager2.g_2,
    nd.h_2<Any?, Any?, Any?, Any?>,
    Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<ActivityResult>,
    FlowLayout.OnItemClickListener,
    SplashScreen.OnExitAnimationListener,
    t9.a_2.a_3<Any?>,
    nd.i_2<Any?, Any?> {

    /**
     * Used as an Rx mapping function: target must be a no-argument function, and its result, null
     * included, is wrapped in RxStore.Box.
     */
    override fun apply(input: Any?): Any {
        val callable = target as () -> Any?
        return RxStore.Box(callable())
    }

    /**
     * The return value tells the toolbar whether the click was consumed. Kind 3 serves the history
     * screen, kind 4 the email login screen, and any other kind the payment screen. Every path
     * reports the click to SensorsDataAutoTrackHelper before returning.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            3 -> {
                val fragment = target as HistoryFragment
                // With an empty history, edit and cancel are both ignored and the click is
                // reported as not handled. Pressing edit hides menu item 0, shows item 1 and then
                // turns edit mode on.
                return if (fragment.historyAdapter().data.size == 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                } else if (item.itemId == R.id.history_manager_edit) {
                    (fragment.getMBinding() as FragmentHistoryBinding).toolbar.menu.getItem(0).setVisible(false)
                    (fragment.getMBinding() as FragmentHistoryBinding).toolbar.menu.getItem(1).setVisible(true)
                    fragment.setEditMode(true)
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    true
                } else {
                    // Cancel reverses that swap and turns edit mode off. Any other item only falls
                    // through to tracking and returns false.
                    if (item.itemId == R.id.history_manager_cancel) {
                        (fragment.getMBinding() as FragmentHistoryBinding).toolbar.menu.getItem(1).setVisible(false)
                        (fragment.getMBinding() as FragmentHistoryBinding).toolbar.menu.getItem(0).setVisible(true)
                        fragment.setEditMode(false)
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    false
                }
            }
            4 -> {
                val fragment = target as LoginEmailFragment
                if (item.itemId == R.id.login_skip) {
                    // The keyboard is hidden from the email input before leaving the screen, and
                    // skipListener is invoked only when one has been set.
                    ViewUtils.setKeyboardVisible((fragment.getMBinding() as FragmentLoginEmailBinding).emailInput, false)
                    fragment.requireActivity().supportFragmentManager.P()
                    fragment.skipListener?.invoke()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                // Kind 4 reports every menu click as handled, including items other than
                // login_skip.
                return true
            }
            else -> {
                val fragment = target as PaymentFragment
                if (item.itemId == R.id.gp_menu_restore) {
                    // The flag is set before restorePurchases is called, so it is already true
                    // when any result of that call arrives.
                    fragment.restoreRequested = true
                    fragment.paymentViewModel().restorePurchases()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
        }
    }

    /**
     * Kind 0 asks the activity-center view model for the fragment's current page. Kind 7 delegates
     * to the comments dialog. Any other kind loads subscription records.
     */
    override fun onLoadMoreRequested() {
        when (kind) {
            0 -> {
                val fragment = target as ActivityCenterFragment
                (fragment.viewModel.value as ActivityCenterViewModel).addAction(fragment.page)
            }
            7 -> {
                val fragment = target as CommentsListDialog
                fragment.commentsViewModel().loadMore()
            }
            else -> {
                val fragment = target as SubscribeRecordFragment
                // The offset is the number of rows already loaded, so 20 rows on screen lead to
                // requestCostBook(20).
                val size = fragment.mAdapter.data.size
                (fragment.viewModel.value as SubscribeRecordViewModel).requestCostBook(size)
            }
        }
    }

    /**
     * The cached splash operation is read from a per-user key and shown only while the current
     * time lies inside its window. Otherwise the home screen opens at once.
     */
    override fun onSplashScreenExit(provider: SplashScreenViewProvider) {
        val activity = target as SplashActivity
        val repo = RepositoryProvider.get().coreStore
        val cache = repo.cache
        val userId = repo.getUserId()
        val userKey = cache.userKey()
        // For example, a userKey of "u" and a user id of 7 give the key "u:act_splash:7".
        val key = "$userKey:act_splash:$userId"
        val json = cache.getString(key, "")
        // A blank cache entry yields time 0 and a null model, so the window check below fails and
        // home opens.
        val data = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val model = ActOperationModelJsonAdapter(cache.store.gson()).fromJson(json)
            val time = cache.getLong("$userKey:$key:time")
            Pair(time, model)
        }
        val first = data.first
        // The stored model is mapped to its domain form, with the cached time kept beside it. A
        // null model leaves pair null.
        val pair = data.second?.let {
            Pair(
                first,
                it.map(),
            )
        }
        val operation = pair?.second
        // Start and end times are stored in seconds.
        if (operation != null &&
            operation.startTime * 1000L < System.currentTimeMillis() &&
            operation.endTime * 1000L > System.currentTimeMillis()
        ) {
            // Both bounds are exclusive. For example, a startTime of 1000 and an endTime of 2000
            // give a window from 1,000,000 to 2,000,000 ms. The system splash view is removed
            // before the splash fragment is shown.
            provider.remove()
            activity.showSplashFragment(operation)
        } else {
            synchronized(activity) {
                // Home is opened by its action string, limited to this app's package, with
                // skip_login set to false. The splash activity then finishes, so Back does not
                // return to it.
                val intent = Intent("open.page.HOME").apply {
                    setPackage(activity.packageName)
                    putExtra("skip_login", false)
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    /**
     * Kind 5 serves the mine screen, and any other kind serves the reader group screen. The result
     * itself is read only in the second branch.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val fragment = target as MineFragment
                val requestAction =
                    (fragment.retainViewModel.value as RetainViewModel).requestAction()
                // A dialog is built only when the view model supplies both a request action and
                // its retain action.
                if (requestAction != null) {
                    val retainAction = requestAction.retainAction
                    if (retainAction != null) {
                        val title = requestAction.title
                        val content = requestAction.content
                        // Both prices are divided by 100 before formatPrice applies currencyCode,
                        // so a priceValue of 499 becomes 4.99.
                        val dialog = RetainDialog.Factory.create(
                            retainAction.coinNum.toString(),
                            retainAction.premiumNum.toString(),
                            retainAction.badgeColor,
                            retainAction.priceValue
                                .toFloat()
                                .div(100.0f)
                                .formatPrice(retainAction.currencyCode),
                            retainAction.premium
                                .toFloat()
                                .div(100.0f)
                                .formatPrice(retainAction.currencyCode),
                            retainAction.badgeText,
                            title,
                            content,
                            retainAction.actionType,
                            retainAction.retainId.toString(),
                        )
                        // The listener receives the fragment, the dialog and the retain action,
                        // and it is attached before the dialog is handed to the child fragment
                        // manager under the tag retainDialog.
                        dialog.listener = MineRetainListener(fragment, dialog, retainAction)
                        val childFragmentManager = fragment.childFragmentManager
                        dialog.D(childFragmentManager, "retainDialog")
                    }
                }
                return
            }
            else -> {
                val fragment = target as WelvaNoFragment
                // Only result code 1 opens a chapter. Missing data or extras leave the reader
                // untouched. Missing chapter_id makes getInt return 0.
                if (result.resultCode == 1) {
                    val data: Intent? = result.data
                    if (data != null) {
                        val extras: Bundle? = data.extras
                        if (extras != null) {
                            val chapterId: Int = extras.getInt("chapter_id")
                            fragment.readerViewModel().openChapter(0L, chapterId, false)
                        }
                    }
                }
                return
            }
        }
    }

    override fun onItemClick(flowLayout: FlowLayout, view: View, position: Int) {
        val fragment = target as SearchResultFragment
        // The keyword is posted on AppBus through the search history event and then tracked as
        // trending_keyword_click. The event carries the keyword and its index in mHotKeywords.
        val keyword = fragment.mHotKeywords[position] as String
        AppBus.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        SensorsAnalytics.sensorsApi?.track(
            "trending_keyword_click",
            JSONObject().apply {
                put("keyword", keyword)
                put("index", position)
            },
        )
    }

    override fun g(first: Any?, second: Any?, third: Any?): Any? {
        // target must be a three-argument function returning a Pair, and the arguments are passed
        // to it unchanged and in order.
        val combine = target as (Any?, Any?, Any?) -> Pair<*, *>
        return combine(first, second, third)
    }

    override fun f(provider: t9.b_2<Any?>) {
        // Both casts are unchecked against kind, so target and the provided value must already
        // have these types.
        val proxy = target as a9.c_2
        val component = provider.get() as a9.a_2
        proxy.b.set(component)
    }
}
