/*
 * Builds and enqueues background jobs for this app's workers through one shared WorkManager held
 * in workManager, which must be assigned before any method other than createWorkRequest runs.
 * createWorkRequest turns a tag string into a one-time request tagged with that same string. Most
 * helper methods pass it a tag and enqueue the result as unique work named after that tag.
 * downloadBook instead uses the book id for both the unique name and the tag. Observers can watch
 * a tag through getWorkInfoLiveDataByTag and pass each emitted list to notifyWorkInfo, which turns
 * the first job's state into WorkInfoListener callbacks.
 */
package group.deny.app.data.worker

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf

import group.deny.common.BindAppIdWorker

object WorkScheduler {
    /**
     * Lateinit with no default, so reading it before assignment throws
     * UninitializedPropertyAccessException; every enqueue helper and getWorkInfoLiveDataByTag
     * depend on it being set first.
     */
    lateinit var workManager: WorkManager

    /**
     * 创建WorkRequest
     */
    fun createWorkRequest(tag: String, inputData: Data?): WorkRequest {
        // Tags are matched by exact string, and each branch adds that same string as the request's
        // tag, so getWorkInfoLiveDataByTag(tag) can find the request later. Only the
        // UuidLoginWorker and AddToBookshelfWorker branches require a connected network. The
        // AdCovertWorker, AddToBookshelfWorker, ClearUserActionDialogDataWorker,
        // BookshelfPushWorker and SaveUserPrefersWorker branches dereference inputData with !!, so
        // passing null to them throws NullPointerException; the other branches ignore inputData
        // entirely.
        return when (tag) {
            "UuidLoginWorker" -> {
                // uuid login 免密登录
                OneTimeWorkRequestBuilder<UuidLoginWorker>()
                    .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                    .addTag("UuidLoginWorker")
                    .build()
            }
            "AdCovertWorker" -> {
                // 转化归因上报
                OneTimeWorkRequestBuilder<AdCovertWorker>()
                    .setInputData(inputData!!)
                    .addTag("AdCovertWorker")
                    .build()
            }
            "GetVipDailyRewardsWorkerFox" -> {
                // 是否领取vip每日福利
                OneTimeWorkRequestBuilder<GetVipDailyRewardsWorkerFox>()
                    .addTag("GetVipDailyRewardsWorkerFox")
                    .build()
            }
            "FinishBenefitsWorker" -> {
                // 完成新手任务
                OneTimeWorkRequestBuilder<FinishBenefitsWorker>()
                    .addTag("FinishBenefitsWorker")
                    .build()
            }
            "ShieldChapterWorker" -> {
                // 屏蔽章节
                OneTimeWorkRequestBuilder<ShieldChapterWorker>()
                    .addTag("ShieldChapterWorker")
                    .build()
            }
            "SplashActWorker" -> {
                // splash activity
                OneTimeWorkRequestBuilder<SplashActWorker>()
                    .addTag("SplashActWorker")
                    .build()
            }
            "AsyncUserPreferenceWorker" -> {
                // 同步用户偏好设置
                OneTimeWorkRequestBuilder<AsyncUserPreferenceWorker>()
                    .addTag("AsyncUserPreferenceWorker")
                    .build()
            }
            "PushRegisterWorker" -> {
                // 推送注册
                OneTimeWorkRequestBuilder<PushRegisterWorker>()
                    .addTag("PushRegisterWorker")
                    .build()
            }
            "ReadingReportWorker" -> {
                // 上报阅读数据
                OneTimeWorkRequestBuilder<ReadingReportWorker>()
                    .addTag("ReadingReportWorker")
                    .build()
            }
            "AddToBookshelfWorker" -> {
                // 收藏书籍到服务器书架
                OneTimeWorkRequestBuilder<AddToBookshelfWorker>()
                    .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                    .setInputData(inputData!!)
                    .addTag("AddToBookshelfWorker")
                    .build()
            }
            "BookHistoryPullWorker" -> {
                // 拉取书籍推荐历史记录
                OneTimeWorkRequestBuilder<BookHistoryPullWorker>()
                    .addTag("BookHistoryPullWorker")
                    .build()
            }
            "BookHistoryPushWorker" -> {
                // 提交书籍推荐历史记录
                OneTimeWorkRequestBuilder<BookHistoryPushWorker>()
                    .addTag("BookHistoryPushWorker")
                    .build()
            }
            "NewUserRecommendWorker" -> {
                // 新用户推荐
                OneTimeWorkRequestBuilder<NewUserRecommendWorker>()
                    .addTag("NewUserRecommendWorker")
                    .build()
            }
            "ClearUserActionDialogDataWorker" -> {
                // 清理聚合弹窗数据
                OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>()
                    .setInputData(inputData!!)
                    .addTag("ClearUserActionDialogDataWorker")
                    .build()
            }
            "BookshelfPushWorker" -> {
                // 书架book提交
                OneTimeWorkRequestBuilder<BookshelfPushWorker>()
                    .setInputData(inputData!!)
                    .addTag("BookshelfPushWorker")
                    .build()
            }
            "BookshelfPullWorker" -> {
                // 书架book拉取
                OneTimeWorkRequestBuilder<BookshelfPullWorker>()
                    .addTag("BookshelfPullWorker")
                    .build()
            }
            "InitBookshelfWorker" -> {
                // 初始化书架
                OneTimeWorkRequestBuilder<InitBookshelfWorker>()
                    .addTag("InitBookshelfWorker")
                    .build()
            }
            "BindAppIdWorker" -> {
                // BindAppIdWorker comes from group.deny.common rather than this package; bindAppId
                // is the caller in this file.
                OneTimeWorkRequestBuilder<BindAppIdWorker>()
                    .addTag("BindAppIdWorker")
                    .build()
            }
            "SaveUserPrefersWorker" -> {
                // Like the other branches that carry input, this one needs non-null inputData; no
                // helper in this object builds that Data, so callers supply it.
                OneTimeWorkRequestBuilder<SaveUserPrefersWorker>()
                    .setInputData(inputData!!)
                    .addTag("SaveUserPrefersWorker")
                    .build()
            }
            "ReportADIDWorker" -> {
                OneTimeWorkRequestBuilder<ReportADIDWorker>()
                    .addTag("ReportADIDWorker")
                    .build()
            }
            "H5OfflineCheckWorker" -> {
                // Neither this branch nor ReportADIDWorker has an enqueue helper in this object,
                // so whoever calls createWorkRequest with these tags must enqueue the request.
                OneTimeWorkRequestBuilder<H5OfflineCheckWorker>()
                    .addTag("H5OfflineCheckWorker")
                    .build()
            }

            else -> {
                // Any tag not listed above ends here, including one that differs only in letter
                // case; each helper below passes a listed tag, so its call cannot reach this
                // throw.
                throw IllegalArgumentException("no such TAG to create workRequest")
            }
        }
    }

    /**
     * 书籍下载
     */
    fun downloadBook(bookId: Int, ignoreCache: Boolean) {
        // These keys form the input for DownloadBookWorker; subscribe_only is fixed to false, so
        // this entry point never requests a subscribe-only download.
        val data = workDataOf(
            "book_id" to bookId,
            "ignore_cache" to ignoreCache,
            "subscribe_only" to false,
        )

        // The unique name and the tag are both the book id as a string, so bookId 42 gives name
        // and tag "42". REPLACE cancels any unfinished download already queued under that name and
        // starts this one, so calling again for the same book restarts it while downloads of other
        // books continue independently. The request is built inline rather than through
        // createWorkRequest and has no network constraint.
        workManager.beginUniqueWork(
            bookId.toString(),
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<DownloadBookWorker>()
                .setInputData(data)
                .addTag(bookId.toString())
                .build(),
        ).enqueue()
    }

    /**
     * Returns LiveData holding the WorkInfo list for every request that carries this tag; pass a
     * book id string to watch downloadBook, or a worker tag to watch a helper, then feed each
     * emission to notifyWorkInfo.
     */
    fun getWorkInfoLiveDataByTag(tag: String) = workManager.getWorkInfosByTagLiveData(tag)

    /**
     * 免密登录
     */
    fun uuidLogin() {
        // The cast cannot fail because every createWorkRequest branch builds a OneTimeWorkRequest.
        // REPLACE means a second call cancels an earlier login request that has not finished, so
        // at most one stays pending.
        workManager.beginUniqueWork(
            "UuidLoginWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("UuidLoginWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 转化上报
     */
    fun reportAdCovert(data: Map<String, String>) {
        // Each map entry becomes a String value in the Data, and isEmptyReport is added as a
        // Boolean. For example, a map holding "channel" to "a" yields channel="a" and
        // isEmptyReport=false, while an empty map yields only isEmptyReport=true, so the worker
        // still runs for an empty report.
        val inputData = workDataOf(
            *data.map { it.toPair() }.toTypedArray(),
            "isEmptyReport" to data.isEmpty(),
        )

        // APPEND, unlike the other helpers, keeps earlier unfinished reports and queues this one
        // after them, so reports run one at a time in call order. Under WorkManager's APPEND
        // rules, if a prior request in the chain fails or is cancelled, requests appended after it
        // end the same way.
        workManager.beginUniqueWork(
            "AdCovertWorker",
            ExistingWorkPolicy.APPEND,
            createWorkRequest("AdCovertWorker", inputData) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 完成新手任务
     */
    fun finishBenefits() {
        // REPLACE collapses repeated calls, so only the most recent unfinished request survives.
        workManager.beginUniqueWork(
            "FinishBenefitsWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("FinishBenefitsWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * push 注册
     */
    fun pushRegister() {
        // Uses the same pattern of a unique name plus REPLACE, keyed on the worker tag.
        workManager.beginUniqueWork(
            "PushRegisterWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("PushRegisterWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 提交阅读数据
     */
    fun readingReport() {
        workManager.beginUniqueWork(
            "ReadingReportWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("ReadingReportWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 收藏书籍到服务器
     */
    fun addToBookshelf(bookId: Int) {
        // Only book_id is passed. The unique name is the fixed string AddToBookshelfWorker rather
        // than the book id, so under REPLACE, adding book 1 and then book 2 before the first
        // finishes cancels the book 1 request. The request also waits for a connected network, per
        // createWorkRequest.
        val inputData = workDataOf(
            "book_id" to bookId,
        )

        workManager.beginUniqueWork(
            "AddToBookshelfWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("AddToBookshelfWorker", inputData) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 书架本地数据提交服务器
     */
    fun bookshelfPush() {
        // This helper always sends is_first as false; a true value would have to come through
        // createWorkRequest directly.
        val inputData = workDataOf(
            "is_first" to false,
        )
        workManager.beginUniqueWork(
            "BookshelfPushWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("BookshelfPushWorker", inputData) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 拉取服务器书架数据
     */
    fun bookshelfPull() {
        // BookshelfPullWorker and BookshelfPushWorker are separate unique names, so a pull never
        // cancels a pending push, and a push never cancels a pending pull.
        workManager.beginUniqueWork(
            "BookshelfPullWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("BookshelfPullWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 拉取服务器记录
     */
    fun bookHistoryPull() {
        // History pull and push likewise form independent chains under their own unique names.
        workManager.beginUniqueWork(
            "BookHistoryPullWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("BookHistoryPullWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * 提交推荐记录
     */
    fun bookHistoryPush() {
        workManager.beginUniqueWork(
            "BookHistoryPushWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("BookHistoryPushWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    fun bindAppId() {
        // Enqueues the BindAppIdWorker request with no input and no network constraint.
        workManager.beginUniqueWork(
            "BindAppIdWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("BindAppIdWorker", null) as OneTimeWorkRequest,
        )
            .enqueue()
    }

    /**
     * Reduces a WorkInfo list, such as one emitted by getWorkInfoLiveDataByTag, to a listener
     * call. An empty list, meaning no request with that tag exists, is reported as success. Only
     * SUCCEEDED, FAILED and RUNNING trigger a callback; ENQUEUED, BLOCKED and CANCELLED produce
     * none. At most one callback fires per call, because the state matches at most one branch.
     */
    fun notifyWorkInfo(
        workInfos: List<WorkInfo>,
        listener: WorkInfoListener
    ) {
        if (workInfos.isEmpty()) {
            listener.onSucceeded()
        } else {
            // Only the first WorkInfo is examined; when several requests share the tag, the states
            // of the others are ignored.
            val workInfo = workInfos[0]
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                listener.onSucceeded()
            }
            if (workInfo.state == WorkInfo.State.FAILED) {
                listener.onFailed()
            }
            if (workInfo.state == WorkInfo.State.RUNNING) {
                val progress = workInfo.progress.getFloat("download_progress", 0f)
                listener.onRunning()
            }
        }
    }
}
