/*
 * Routes many unrelated callback interfaces through one class. Each overridden method casts the
 * stored owner `$this` to the type it expects and acts on it. `$id` only chooses a branch in
 * accept and subscribe, and the same value means different things in each: 4 invokes a function in
 * accept but reads RecommendDialogViewModel.books in subscribe. No state is kept between calls
 * beyond the two constructor values, so pairing an owner with the wrong interface method fails
 * with a ClassCastException at the cast.
 */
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

import app.framework.common.SdkManager
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackImgAdapter
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.RecommendDialogViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel

import app.model.Bookmark

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.net.URLDecoder
import java.util.Objects
import java.util.concurrent.TimeUnit

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.reactivex.functions.Consumer


// Shared callback implementation; `$id` selects the behaviour for the owner held in `$this`.
class CommentCallbacks(val `$this`: Any, val `$id`: Int) : Consumer<Any?>, AccessibilityViewCommand, DeepLinkListener,
    ActivityResultCallback<Uri?>, Toolbar.OnMenuItemClickListener, SingleOnSubscribe<Any?>,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
    Continuation<Any?, Any?> {
    /**
     * Ids 0 to 21 all treat `$this` as a one-argument function and pass the received value
     * straight to it, discarding what it returns.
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
                // Any other id, negative ones included, expects a SettingsFragment. It first
                // triggers back navigation on the host activity, which is skipped when detached,
                // then opens the login screen. requireContext() throws if the fragment has no
                // context at that point.
                val fragment: Fragment = `$this` as SettingsFragment
                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressed()
                val context: Context = fragment.requireContext()
                LoginActivity.Starter.start(context)
            }
        }
    }

    /**
     * `$this` must be the DrawerLayout, and the returned Boolean tells the accessibility framework
     * whether the command was handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val drawerLayout = `$this` as DrawerLayout
        val result: Boolean
        // The view is closed only when it is an open drawer view and getDrawerLockMode(view) is
        // not 2; otherwise the command reports that it did nothing.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view)
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Receives the picked image Uri for the feedback form. A null Uri leaves both the adapter and
     * the image count unchanged.
     */
    override fun onActivityResult(`p`: Uri?) {
        val fragment = `$this` as SubmitFeedBackFragment
        val uri = `p`
        if (uri != null) {
            val adapter = fragment.viewImgAdapter
            // When the adapter still holds its addItem entry and has at least 4 items, the last
            // entry is dropped and the image is appended at the end: with itemCount 4, index 3 is
            // removed and the image appended, leaving 4 items. Otherwise the image is inserted
            // just before the last item, so itemCount 2 inserts at index 1.
            if (adapter.data.contains(adapter.addItem) && fragment.viewImgAdapter.itemCount >= 4) {
                val lastAdapter = fragment.viewImgAdapter
                lastAdapter.remove(lastAdapter.itemCount - 1)
                fragment.viewImgAdapter.addData(SubmitFeedBackImgAdapter.ItemImg(uri))
            } else {
                fragment.viewImgAdapter.addData(fragment.viewImgAdapter.itemCount - 1, SubmitFeedBackImgAdapter.ItemImg(uri))
            }
            fragment.updateImageCount()
        }
    }

    /**
     * Emits the current book list once, read at subscription time. Id 4 reads
     * RecommendDialogViewModel.books and every other id reads ActionTypeSixViewModel.detail.books.
     */
    override fun subscribe(`p`: SingleEmitter<Any?>) {
        when (`$id`) {
            4 -> {
                val model = `$this` as RecommendDialogViewModel
                `p`.onSuccess(model.books)
            }
            else -> {
                val model = `$this` as ActionTypeSixViewModel
                `p`.onSuccess(model.detail.books)
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val context = `$this` as Application
        val deepLink: DeepLink? = result.deepLink
        if (deepLink != null) {
            // Missing values become empty strings or false, so the emptiness checks below cover
            // both absent and blank fields.
            val afDdl = deepLink.getStringValue("af_ddl") ?: ""
            val isDeferred = deepLink.isDeferred ?: false
            val deepLinkValue = deepLink.deepLinkValue ?: ""
            val mediaSource = deepLink.mediaSource ?: ""
            deepLink.mediaSource
            // A direct deep link value takes priority and keeps its own deferred flag. The af_ddl
            // parameter is used, URL-decoded as UTF-8, only when no value is set and the link is
            // deferred. Every other case, including a null deep link, is ignored.
            if (deepLinkValue.isNotEmpty()) {
                SdkManager.handleOnelinkDeepLink(deepLinkValue, mediaSource, isDeferred, context)
            } else if (afDdl.isNotEmpty() && isDeferred) {
                val decoded = URLDecoder.decode(afDdl, "UTF-8")
                SdkManager.handleOnelinkDeepLink(decoded, mediaSource, true, context)
            }
        }
    }

    /**
     * Forwards the click to whatever child-click listener the dialog's adapter currently holds;
     * with none set, the call does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, `p`: Int) {
        (`$this` as CommentsListDialog).mAdapter.onItemChildClickListener?.onItemChildClick(adapter, view, `p`)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, `p`: Int) {
        val fragment = `$this` as WelvaNoFragment
        // `!!` throws if position `p` has no item in the bookmark adapter.
        val bookmark = fragment.mBookmarkAdapter.getItem(`p`)!! as Bookmark
        fragment.mBinding.drawerLayout.closeDrawers()
        fragment.targetChapterId = bookmark.chapterId
        fragment.mViewModel.openChapter(bookmark.chapterPosition.toLong(), bookmark.chapterId, false)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val libraryFragment = `$this` as LibraryFragment

        // Only the cancel item in editing mode changes the toolbar. It restores history, edit and
        // more, hides cancel, then turns selection mode off.
        if (item.itemId == R.id.bookshelf_manager_cancel) {
            if (!libraryFragment.editing) {
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return false
            }
            libraryFragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).setVisible(true)
            libraryFragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).setVisible(true)
            libraryFragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).setVisible(true)
            libraryFragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).setVisible(false)
            libraryFragment.setSelectMode(false)
        }

        // Each path tracks the item once and returns false, reporting the click as not consumed.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }

    /**
     * Copies the outcome of `task` into the TaskCompletionSource held in `$this`: the result on
     * success, otherwise the exception. The continuation itself always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = `$this` as TaskCompletionSource<Any?>

        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            val exception = task.exception
            // A failed task whose exception is null throws a NullPointerException here instead of
            // completing the source.
            Objects.requireNonNull(exception)
            source.setException(exception!!)
        }
        return null
    }
}
