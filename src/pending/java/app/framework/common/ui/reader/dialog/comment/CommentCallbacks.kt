package app.framework.common.ui.reader.dialog.comment

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.MenuItem
import android.view.View

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.b0_2

import app.framework.common.SdkManager
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import b9.EventReceiver
import b9.TimedEventLogger

import c5.UploadWorker

import c9.EventHandler

import app.model.Bookmark

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import d0.ViewCommand

import d5.EventStore

import d7.Continuation
import d7.Task
import d7.TaskSource

import e5.Guard

import java.net.URLDecoder
import java.util.Objects
import java.util.concurrent.TimeUnit

import jd.SingleEmitter
import jd.SingleOnSubscribe

import nd.Consumer

import t9.Deferred
import t9.Provider

import app.ui.binding.FragmentLibraryBinding
import app.ui.binding.FragmentWelvaNoBinding

import w8.EventConnector

import z8.DeferredEventProxy
import z8.EventListener

// Shared callback implementation; `$id` selects the behaviour for the owner held in `$this`.
class CommentCallbacks(val `$id`: Int, val `$this`: Any) : Consumer, ViewCommand, DeepLinkListener,
    androidx.activity.result.a_2, Toolbar.OnMenuItemClickListener, SingleOnSubscribe,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Guard.CriticalSection,
    EventStore.Function, Deferred.Handler, Continuation {
    /**
     * Every id from 0 to 21 treats the owner as a one-argument function and passes the value
     * straight through; any other id is taken to mean the owner is a SettingsFragment.
     */
    override fun accept(`p`: Any?) {
        when (`$id`) {
            0 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            1 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            2 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            3 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            4 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            5 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            6 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            7 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            8 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            9 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            10 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            11 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            12 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            13 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            14 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            15 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            16 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            17 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            18 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            19 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            20 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            21 -> {
                (`$this` as (Any?) -> Any?).invoke(`p`)
            }
            else -> {
                // The fragment is closed before the login screen opens, and requireContext still
                // works afterwards because the fragment has not yet detached at this point.
                val fragment: Fragment = `$this` as SettingsFragment
                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressed()
                val context: Context = fragment.requireContext()
                LoginActivity.start(context)
            }
        }
    }

    /**
     * Both statements run on the caller's database handle, so dropped-event rows are cleared and
     * the upload time is stamped with the store's clock in the same pass.
     */
    override fun apply(db: Any?): Any? {
        val store = `$this` as EventStore
        val database = db as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock reading is joined into the SQL text as a number, so this statement takes no
        // bound parameters.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
        return null
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = `$this` as DrawerLayout
        val result: Boolean
        // The view is closed only when it is a drawer view and i(view) is not 2; otherwise the
        // command reports that it did nothing.
        if (DrawerLayout.n(view) && drawerLayout.i(view) != 2) {
            drawerLayout.c(view)
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * A null Uri is ignored. The add-button item stays last in the list, so a new image normally
     * goes just before it.
     */
    override fun c(`p`: Any?) {
        val fragment = `$this` as SubmitFeedBackFragment
        val uri = `p` as Uri?
        if (uri != null) {
            val adapter = fragment.getImgAdapter()
            // With the add button present and at least 4 items, the button is removed and the
            // image is appended, so the button no longer shows. For example, 3 images plus the
            // button is 4 items, and the fourth image takes the button's slot.
            if (adapter.data.contains(adapter.addButtonItem) && fragment.getImgAdapter().itemCount >= 4) {
                val lastAdapter = fragment.getImgAdapter()
                lastAdapter.remove(lastAdapter.itemCount - 1)
                fragment.getImgAdapter().addData(SubmitFeedBackImgAdapter.ImgItem(uri))
            } else {
                fragment.getImgAdapter().addData(fragment.getImgAdapter().itemCount - 1, SubmitFeedBackImgAdapter.ImgItem(uri))
            }
            fragment.refreshSubmitState()
        }
    }

    /**
     * Id 4 emits the recommend dialog's result; any other id reads the action content from an
     * ActionTypeSixViewModel.
     */
    override fun subscribe(`p`: SingleEmitter) {
        when (`$id`) {
            4 -> {
                val model = `$this` as RecommendDialogViewModel
                `p`.onSuccess(model.recommendResult)
            }
            else -> {
                val model = `$this` as ActionTypeSixViewModel
                `p`.onSuccess(model.actionData.content)
            }
        }
    }

    /**
     * Subscription is tried under "clx" first and under "crash" only when that returns null; if
     * both are null, the proxy is left unchanged.
     */
    override fun handle(configProvider: Provider) {
        val proxy = `$this` as DeferredEventProxy
        val connector = configProvider.get() as EventConnector
        val logger = b0_2(connector)
        val listener = EventListener()
        val subscription = connector.subscribe("clx", listener)

        if ((subscription ?: connector.subscribe("crash", listener)) != null) {
            val receiver = EventReceiver()
            val timedLogger = TimedEventLogger(logger, TimeUnit.MILLISECONDS)
            // Holding the proxy's lock keeps its handler list from changing while it is read and
            // the receiver and logger are swapped.
            synchronized(proxy) {
                val iterator = proxy.handlers.iterator()
                // Each handler overwrites the one before, so the receiver keeps only the last
                // handler in the list.
                while (iterator.hasNext()) {
                    receiver.handler = iterator.next() as EventHandler
                }
                listener.receiver = receiver
                listener.logger = timedLogger
                proxy.receiver = receiver
                proxy.logger = timedLogger
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val context = `$this` as Application
        val deepLink: DeepLink? = result.deepLink
        if (deepLink != null) {
            val afDdl = deepLink.getStringValue("af_ddl") ?: ""
            val isDeferred = deepLink.isDeferred ?: false
            val deepLinkValue = deepLink.deepLinkValue ?: ""
            val mediaSource = deepLink.mediaSource ?: ""
            deepLink.mediaSource
            // A direct deep link value takes priority. The af_ddl parameter is used only for
            // deferred links and is URL-decoded as UTF-8 before it is handed on.
            if (deepLinkValue.isNotEmpty()) {
                SdkManager.handleDeepLink(deepLinkValue, mediaSource, isDeferred, context)
            } else if (afDdl.isNotEmpty() && isDeferred) {
                val decoded = URLDecoder.decode(afDdl, "UTF-8")
                SdkManager.handleDeepLink(decoded, mediaSource, true, context)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, `p`: Int) {
        CommentsListDialog.handleItemChildClick(`$this` as CommentsListDialog, adapter, view, `p`)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, `p`: Int) {
        val fragment = `$this` as WelvaNoFragment
        // The !! means a click position with no bookmark in the adapter throws.
        val bookmark = fragment.mBookmarkAdapter.getItem(`p`)!! as Bookmark
        (fragment.mBinding as FragmentWelvaNoBinding).drawerLayout.d()
        fragment.mCurrentChapterId = bookmark.chapterId
        fragment.getReaderViewModel().requestChapter(bookmark.bookId, bookmark.chapterId, false)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val libraryFragment = `$this` as LibraryFragment

        // Cancel only has an effect in edit mode. In every case the click is tracked and false is
        // returned, so other listeners can still handle it.
        if (item.itemId == R.id.bookshelf_manager_cancel) {
            if (!libraryFragment.isEditMode) {
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return false
            }
            libraryFragment.isEditMode = false
            libraryFragment.getLibraryViewModel().editModeExitSubject.onNext(true)
            (libraryFragment.mBinding as FragmentLibraryBinding).toolbar.menu.findItem(R.id.bookshelf_manager_histroy).setVisible(true)
            (libraryFragment.mBinding as FragmentLibraryBinding).toolbar.menu.findItem(R.id.bookshelf_manager_edit).setVisible(true)
            (libraryFragment.mBinding as FragmentLibraryBinding).toolbar.menu.findItem(R.id.bookshelf_manager_more).setVisible(true)
            (libraryFragment.mBinding as FragmentLibraryBinding).toolbar.menu.findItem(R.id.bookshelf_manager_cancel).setVisible(false)
            libraryFragment.updateEditMode(false)
        }

        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }

    /**
     * The task's outcome is copied into the source, and a failed task must carry an exception or
     * this throws.
     */
    override fun then(task: Task): Any? {
        val source = `$this` as TaskSource

        if (task.isSuccessful()) {
            source.setResult(task.getResult())
        } else {
            val exception = task.getException()
            Objects.requireNonNull(exception)
            source.setException(exception)
        }
        return null
    }

    override fun execute(): Any? {
        (`$this` as UploadWorker).initializer.schedule()
        return null
    }
}
