/*
 * Decides which configured action dialogs to show for one page and shows them. onCreate reads the
 * "page" argument and calls loadDialogs, which uses the cached app.analyticsConfig while it is
 * unexpired and belongs to the current user; otherwise it enqueues ActionDialogWorker and hands
 * its WorkInfo to ActionDialogWorkObserver. For an enabled page group, showDialogsForPage requests
 * fresh page data through the view model. onAttach subscribes setupRemoteData to the view model's
 * event stream, which merges incoming PageData into the cached config. tryShowDialog applies the
 * time window and show rules; showDialog builds, shows and logs the dialog. BaseActivity calls the
 * exit-dialog entry points on back press.
 */
package app.framework.common

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionDialog
import app.framework.common.view.actiondialog.DialogType4
import app.framework.common.view.actiondialog.DialogType6
import app.framework.common.view.actiondialog.TypeFiveActionDialog
import app.framework.common.view.actiondialog.TypeOneActionDialog
import app.framework.common.view.actiondialog.TypeThreeActionDialog
import app.framework.common.view.actiondialog.TypeTwoActionDialog
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jc.ActionDialogData
import jc.ActionDialogGroup
import jc.ActionDialogItem

class ActionDialogDelegateFragment : Fragment() {
    /**
     * The cast throws ClassCastException if the application object is not a MatrixApplication.
     */
    val app: MatrixApplication by lazy { requireContext().applicationContext as MatrixApplication }
    private val mViewModel by viewModels<BaseFragmentViewModel> { BaseFragmentViewModel.ViewModelFactory() }
    private val mDisposable by lazy { CompositeDisposable() }
    /**
     * Stays empty until onCreate reads the argument; showExitDialog and BaseActivity.handleBack
     * treat an empty page as having no dialogs.
     */
    var page = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val domain = mViewModel.eventSubject.hide()
        val disposable = domain.observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setupRemoteData)
        // retainInstance keeps this fragment across configuration changes, so onAttach can run
        // more than once; clearing first leaves exactly one subscription to the event stream.
        mDisposable.clear()
        mDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        loadDialogs(page)
    }

    fun loadDialogs(page: String) {
        val config = app.analyticsConfig
        val cacheValid = config?.run {
            // expireSeconds is epoch seconds compared in milliseconds, e.g. 100 becomes 100000 ms,
            // long past, so the cache is stale. A different logged-in user also invalidates it.
            expireSeconds * 1000L > System.currentTimeMillis() && userId == RepositoryProvider.getUserId()
        } ?: false
        if (cacheValid) {
            // cacheValid can only be true when config is non-null, so the !! cannot throw.
            showDialogsForPage(page, config!!)
            return
        }
        val workerRequest = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
        WorkManager.getInstance(requireContext().applicationContext).enqueue(listOf(workerRequest))
        val liveData =
            WorkManager.getInstance(requireContext().applicationContext).getWorkInfoByIdLiveData(
                workerRequest.id)
        // Observation is tied to this fragment's lifecycle, and the observer receives this
        // fragment and page for when the worker finishes.
        liveData.observe(this,
            ActionDialogWorkObserver(this, page))
    }

    fun showDialogsForPage(page: String, config: ActionDialogData) {
        val group = config.groups?.get(page)
        if (group != null) {
            // An enabled group first fetches per-page data; the disposable is held by the view
            // model, not by mDisposable.
            if (group.enabled) {
                val onLoaded = BaseFragmentViewModelRequestDataSubscribeClosure(mViewModel, page)
                mViewModel.disposables.add(mViewModel.userActionRepository.getUserActionDialogPageData(page)
                    .doOnSuccess { onLoaded(it) }
                    .subscribe())
            } else {
                // The app-wide "APP" group uses the "foreground" slot; every other page uses
                // "enter".
                if (page == "APP") {
                    tryShowDialog(page, group, "foreground")
                } else {
                    tryShowDialog(page, group, "enter")
                }
            }
        }
    }

    /**
     * Returns true only when a dialog was actually shown at an exit position; dialogs shown at
     * "enter" or "foreground" still return false.
     */
    fun tryShowDialog(page: String, group: ActionDialogGroup, position: String): Boolean {
        val dialog = group.items[position]
        var displayed = false
        // startTime and endTime are in seconds; the dialog must fall strictly inside that window.
        if (dialog != null && System.currentTimeMillis() > dialog.startTime * 1000L && System.currentTimeMillis() < dialog.endTime * 1000L) {
            // blockingFirst waits on the calling thread until the repository emits on the io
            // scheduler.
            val pageActionInfo = mViewModel.userActionRepository.getUserActionDialogPageShowTime(dialog.id)
                .subscribeOn(Schedulers.io()).blockingFirst()
            // 1: show only once, 2: show again once the interval has passed
            when (dialog.showType) {
                1 -> {
                    // Show type 1 only displays while the recorded show count is zero or less.
                    if (pageActionInfo.showCount <= 0) {
                        showDialog(page, dialog, position)
                        displayed = true
                    }
                }
                2 -> {
                    val lastShowTime = pageActionInfo.showCount * 1000L
                    // Show type 2 also displays when more than interval seconds have passed, e.g.
                    // an interval of 60 needs a gap over 60000 ms.
                    if (pageActionInfo.showCount <= 0 || System.currentTimeMillis() - lastShowTime > dialog.interval * 1000L) {
                        showDialog(page, dialog, position)
                        displayed = true
                    }
                }
            }
        }
        // Callers use this result to decide whether the back press was consumed.
        val exitHandled = displayed && (position == "exit"
                || position == "exit_from_free"
                || position == "exit_from_vip"
                || position == "exit_from_unlock")
        return exitHandled
    }

    fun showDialog(page: String, dialogData: ActionDialogItem, position: String) {
        val activity = requireActivity()
        // Types outside 1–6 give null, so nothing is shown or logged, but the record step below
        // still runs.
        val dialog: ActionDialog? = when (dialogData.dialogType) {
            1 -> TypeOneActionDialog(activity)
            2 -> TypeTwoActionDialog(activity)
            3 -> TypeThreeActionDialog(activity)
            4 -> DialogType4(activity)
            5 -> TypeFiveActionDialog(activity)
            6 -> DialogType6()
            else -> null
        }
        dialog?.setPage(page)
        val id = dialogData.id
        dialog?.setConfirmListener(ConfirmListener(position, page, this))
        dialog?.bindData(dialogData)
        dialog?.setCancelListener(CancelListener(this, dialogData, dialog))
        // DialogFragment types are shown through childFragmentManager, so they are bound to this
        // fragment; other types show themselves. Both log event_dialog_show with the page under
        // "position".
        if (dialog is DialogFragment) {
            dialog.show(childFragmentManager, "DialogType6")
            val idStr = id.toString()
            AnalyticsTracker.mFbLogger.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to idStr))
        } else if (dialog != null) {
            dialog.show()
            val idStr = id.toString()
            AnalyticsTracker.mFbLogger.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to idStr))
        }
        val viewModel = mViewModel
        // Runs ViewModelRunnable with the dialog id off the main thread; the view model owns the
        // disposable.
        val disposable = Completable.fromAction(ViewModelRunnable(viewModel, id, 0))
            .subscribeOn(Schedulers.io()).subscribe()
        viewModel.disposables.add(disposable)
    }

    fun showExitDialog(useAppPage: Boolean, unlocked: Boolean): Boolean {
        // useAppPage switches to the app-wide "APP" group instead of this fragment's page.
        val page = if (useAppPage) "APP" else this.page
        val config = app.analyticsConfig
        val group = config?.groups?.get(page)
        val displayData = page.isNotEmpty() && config != null && group != null

        // The "reader" page only gets an exit dialog when unlocked, e.g. page "reader" with
        // unlocked false returns false without checking items.
        return if (displayData && (unlocked || page != "reader")) {
            val position = if (unlocked) "exit_from_unlock" else "exit"
            // displayData already guarantees group is non-null.
            tryShowDialog(page, group!!, position)
        } else
            false
    }

    private fun setupRemoteData(pageConfig: BaseActivity.PageData) {
        val config = app.analyticsConfig
        val page = pageConfig.page
        // Keeps an existing group's enabled flag, or true for a new group, while replacing its
        // items with the incoming map. When config is null nothing is stored or shown.
        val enabled = config?.groups?.get(page)?.enabled ?: true
        config?.groups?.put(page, ActionDialogGroup(enabled, pageConfig.map.toMutableMap()))
        val group = config?.groups?.get(page)
        if (group != null) {
            if (page == "APP") {
                tryShowDialog(page, group, "foreground")
            } else {
                tryShowDialog(page, group, "enter")
            }
        }
    }

    override fun onDestroy() {
        // Only the onAttach subscription is disposed here; disposables held by the view model are
        // left to it.
        mDisposable.dispose()
        super.onDestroy()
    }
}
