/*
 * Shows the chapter download page for one book, using the book id, book name and starting chapter
 * id read from the fragment arguments. onViewCreated sets up the list and the state helper. It
 * then subscribes, on the main thread, to the view model's user, download-list, chapter-error,
 * subscribe and error subjects, and registers a local receiver that asks the view model to refresh
 * half a second after each pay-result broadcast. bindUnlockInfo turns the current download item
 * into price text and one of four button states. downloadChapters checks the network, starts a
 * background download through the view model, enqueues a WorkManager job with the same parameters
 * and shows a dialog that can open the download manager.
 */
package app.framework.common.ui.download

import com.google.android.play.core.assetpacks.ToastUtil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf

import app.framework.common.BaseBindingFragment
import app.framework.common.FunctionAdapter
import app.framework.common.LambdaConsumer
import app.framework.common.ui.activitycenter.LambdaAdapter
import app.framework.common.ui.reader_group.ConsumerAdapter
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.bookdetail.FunctionConsumer
import app.framework.common.ui.bookdetail.IndexedConsumerFunction
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.widgets.DefaultStateHelper

import app.ui.binding.DownloadPageBinding

import com.jakewharton.rxbinding3.view.clicks

import com.cozyread.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.data.worker.WorkScheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.framework.common.ui.payment.LoadingDialog

import app.model.ChapterDownloadItem
import app.model.User as UserInfo

import org.json.JSONObject

class ChapterDownloadFragment : BaseBindingFragment<DownloadPageBinding>(), ScreenAutoTracker {
    /**
     * Bundle.getInt already yields 0 for a missing key, and the elvis covers missing arguments, so
     * the book id is 0 whenever nothing was passed.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    private val mBookName by lazy {
        arguments?.getString("book_name") ?: ""
    }
    private val mChapterId by lazy {
        arguments?.getInt("begin_chapter_id") ?: 0
    }

    /**
     * Created lazily so the factory reads the argument-backed ids only on first use, after the
     * arguments are attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            DownloadViewModel.ViewModelFactory(getBookId(), getChapterId())
        ).run { get(DownloadViewModel::class.java) }
    }

    val retainViewModel: Lazy<app.framework.common.ui.payment.retain.RetainViewModel> = lazy {
        ViewModelProvider(
            this,
            app.framework.common.ui.payment.retain.RetainViewModel.Factory()
        ).run { get(app.framework.common.ui.payment.retain.RetainViewModel::class.java) }
    }


    val mAdapter: DownloadAdapter by lazy(ChapterDownloadFragmentMAdapterClosure2)

    val mSubscribeLoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    val handler = Handler(Looper.getMainLooper())

    var stateHelper: DefaultStateHelper? = null
    /**
     * Non-null accessor valid only after onViewCreated assigns stateHelper; reading it earlier
     * throws.
     */
    val mStateHelper get() = stateHelper!!

    /**
     * Holds the item most recently passed to bindUnlockInfo.
     */
    var unlockInfo: ChapterDownloadItem? = null

    /**
     * Stays null until a user is set; while it is null, bindUnlockInfo leaves the unlock button
     * unchanged.
     */
    var user = null as UserInfo?

    var extraCoins = 0

    /**
     * Ignores the intent contents and uses any non-null broadcast as a trigger. The 500 ms delay
     * runs on the main handler, so onPause can drop a refresh that has not fired yet.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        private val code = 0
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                handler.postDelayed({ getViewModel().refreshSubject.onNext(0) }, 500L)
            }
        }
    }

    fun getBookId(): Int = mBookId

    fun getChapterId(): Int = mChapterId

    fun getViewModel(): DownloadViewModel = mViewModel

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DownloadPageBinding {
        return DownloadPageBinding.bind(
            inflater.inflate(
                R.layout.chapter_download_frag, container, false
            )
        )
    }

    /**
     * Pairs with the registration at the end of onViewCreated, so the receiver lives only as long
     * as the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Clears every pending callback on the main-looper handler, including delayed refreshes
        // posted by downloadReceiver.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper observes the view lifecycle and preloads the empty and error-with-retry
        // contents before any data arrives.
        stateHelper = DefaultStateHelper(getMBinding().subPageState).also { helper ->
            helper.observeLifecycle(viewLifecycleOwner)
            helper.setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            helper.showErrorWithRetry(getString(R.string.something_went_wrong), ClickDispatchListener(this, 5))
        }
        getMBinding().toolbar.setTitle(getString(R.string.download_chapter))
        getMBinding().downloadListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChapterDownloadFragment.mAdapter
        }.addOnItemTouchListener(
            ChapterDownloadItemClickListener(
                this@ChapterDownloadFragment
            )
        )

        getMBinding().toolbar.setNavigationOnClickListener(SwitchClickListener(this, 1))

        //点击解锁
        val unlock = ChapterDownloadFragmentEnsureListenerUnlockClosure(this)
        // Button clicks are routed through an Rx click stream. The subscription joins the
        // fragment's disposables so it ends with them.
        getMDisposables().addAll(
            getMBinding().chapterDownloadUnlock.clicks().subscribe(FunctionAdapter(9, unlock))
        )

        //用户信息监听
        val userSubject = getViewModel().userInfoSubject
        // hide() exposes only the observable side of the subject, and observeOn moves each
        // emission to the main thread before the handler touches views.
        val user = userSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterDownloadFragmentEnsureSubscribeUserClosure(this))
            .subscribe()

        //下载列表监听
        val downloadListSubject = getViewModel().downloadListSubject
        val downloadList = downloadListSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterDownloadFragmentEnsureSubscribeDownloadListClosure(this))
            .subscribe()

        val chapterErrorSubject = getViewModel().chapterErrorSubject
        val errorList = chapterErrorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterDownloadFragmentEnsureSubscribeErrorListClosure(this))
            .subscribe()

        val subscribeSubject = getViewModel().subscribeSubject
        val subscribe = subscribeSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterDownloadFragmentEnsureSubscribeSubscribeClosure(this))
            .subscribe()

        val errorSubject = getViewModel().errorSubject
        val error = errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ChapterDownloadFragmentEnsureSubscribeErrorClosure(this))
            .subscribe()

        // All five stream subscriptions are collected so the fragment disposes them together.
        getMDisposables().addAll(user, subscribe, downloadList, error, errorList)

        // Registered only after the subscriptions exist, so a refresh triggered by a pay-result
        // broadcast has observers to reach.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(downloadReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    fun bindUnlockInfo(it: ChapterDownloadItem) {
        unlockInfo = it

        val unlockNumStr = String.format(
            getString(R.string.download_chapter_unlock_nums),
            it.count
        )
        getMBinding().downloadUnlockNum.text = unlockNumStr
        getMBinding().downloadUnlockCoin.text = it.realPrice.toString()
        // A count of zero or less hides the count, the coin icon, the price and the auto-load
        // switch with its description.
        getMBinding().downloadUnlockNum.isGone = it.count <= 0
        getMBinding().downloadUnlockCoinImg.isGone = it.count <= 0
        getMBinding().downloadUnlockCoin.isGone = it.count <= 0
        getMBinding().autoLoadSwitch.isGone = it.count <= 0
        getMBinding().autoLoadSwitchDesc.isGone = it.count <= 0
        user?.let { userInfo ->
            getMBinding().chapterDownloadUnlock.apply {
                // The checks run in order and the first match wins. Chapters already downloaded
                // override everything, then a count of zero or less shows the plain download
                // label. Only then is the balance compared with the price.
                if (getViewModel().isChaptersDownloaded(it.chapterNum, it.chapterId)) {

                    setText(getString(R.string.to_check_downloads))
                    setBackgroundColor(Color.parseColor("#FFFF8300"))
                    setTextColor(resources.getColor(R.color.white))
                } else if (it.count <= 0) {
                    setText(getString(R.string.detail_download))
                    setBackgroundColor(resources.getColor(R.color.colorAccent))
                    setTextColor(resources.getColor(R.color.white))
                } else if (userInfo.coins + userInfo.bonusCoins + extraCoins < it.realPrice) {

                    setText(getString(R.string.subscribe_button_get_coins))
                    setBackgroundColor(resources.getColor(R.color.colorAccent))
                    setTextColor(resources.getColor(R.color.white))
                } else {

                    setText(getString(R.string.chapter_download_unlock))
                    setBackgroundColor(resources.getColor(R.color.colorAccent))
                    setTextColor(resources.getColor(R.color.white))
                }
            }
        }

    }

    fun downloadChapters(
        it: ChapterDownloadItem
    ) {
        val connectivity =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or one that is not connected, only a toast is shown and nothing
        // is started.
        val networkInfo = connectivity.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) ToastUtil.show(
            context,
            getString(R.string.no_network)
        )
        else {
            // A chapterNum of -1 stands for every chapter the view model knows. With 120 chapter
            // ids, num becomes 120.
            val num = if (it.chapterNum == -1) {
                getViewModel().chapterIds.size
            } else it.chapterNum

            // 0: another task is running, 1: download starts now, 2: download is queued
            val flag = getViewModel().run {
                val bookInfo = bookInfo
                // With no bookInfo but a loaded book, a DownloadTask starts from the item's
                // chapter id. With bookInfo whose downloadState is 0, a DownloadBatchTask starts
                // instead. Any other combination yields 0.
                if (bookInfo == null) {
                    val book = book
                    if (book != null) {
                        (if (downloadingBooks.isEmpty()) 1 else 2).apply {
                            val task = DownloadTask(this@run, book, it.chapterId, num, 0)
                            // The task runs as a Completable on the IO scheduler. Its disposable
                            // goes into the view model's disposables, so it is tied to the view
                            // model rather than to this view.
                            val d = io.reactivex.Completable.fromAction(task)
                                .subscribeOn(Schedulers.io()).subscribe()
                            disposables.add(d)
                        }
                    } else 0
                } else if (bookInfo.downloadState == 0) {
                    (if (downloadingBooks.isEmpty()) 1 else 2).apply {
                        val task = DownloadBatchTask(this@run, num)
                        val d = io.reactivex.Completable.fromAction(task)
                            .subscribeOn(Schedulers.io()).subscribe()
                        disposables.add(d)
                    }
                } else 0
            }

            if (flag == 0) {
                ToastUtil.show(
                    requireContext(),
                    getString(R.string.download_have_task)
                )
            } else {
                val bookId = Pair("book_id", getBookId())
                val bookName = Pair("book_name", mBookName)
                // The worker receives the raw chapterNum, so a -1 is passed through as is, not the
                // expanded num.
                val count = Pair("count", it.chapterNum)
                val end = Pair("end_chapter_id", it.chapterId)
                val start = Pair("start_chapter_id", getChapterId())
                // The WorkManager job is enqueued for both flag 1 and flag 2; only the dialog text
                // differs.
                startWorkManager(bookId, bookName, count, end, start)
                val title = getString(R.string.download_chapter_notice_title)
                val desc = if (flag == 1) {
                    getString(R.string.download_chapter_notice_desc_start)
                } else {
                    getString(R.string.download_chapter_notice_desc_pending)
                }

                val negative = getString(R.string.download_chapter_notice_negative)
                val positive = getString(R.string.download_chapter_notice_positive)
                NormalDialog().apply {
                    arguments = Bundle().apply {
                        putString("dia_title", title)
                        putString("dia_desc", desc)
                        putString("dia_negative", negative)
                        putString("dia_positive", positive)
                    }
                    // Opens the download manager for this book and closes the hosting activity.
                    onNegative = {
                        ChapterDownloadManageActivity.start(
                            this@ChapterDownloadFragment.requireContext(),
                            this@ChapterDownloadFragment.getBookId()
                        )
                        this@ChapterDownloadFragment.activity?.finish()
                    }
                    onPositive = ChapterDownloadFragmentDownloadChaptersClosure2(this@ChapterDownloadFragment)
                }.show(
                    childFragmentManager, "DownloadStartDialog"
                )
            }
        }
    }

    private fun startWorkManager(vararg pairs: Pair<String, Any?>) {
        val data = workDataOf(*pairs)
        // uniqueName and tag are built by the same expression, so the unique work name and the tag
        // always match.
        val uniqueName = "DownloadChaptersWorkerNovelCat".format(":${getBookId()}")
        val tag = "DownloadChaptersWorkerNovelCat".format(":${getBookId()}")
        // The job waits for a connected network, and failed attempts are retried with a linear
        // backoff starting at 10 seconds.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(DownloadChaptersWorkerNovelCat::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag(tag)
            .build()
        // APPEND_OR_REPLACE chains the request after unfinished work with the same name. If that
        // earlier work failed or was cancelled, it starts a new chain instead.
        WorkScheduler.workManager
            .beginUniqueWork(uniqueName, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
            .enqueue()
    }


    companion object {
        const val DEFAULT_ARG = 0
    }

    /**
     * Screen name reported to the analytics SDK through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String = "download_chapter"

    /**
     * The dollar sign is escaped so the key is the literal "$title" property and not a Kotlin
     * string template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "download_chapter")

}
