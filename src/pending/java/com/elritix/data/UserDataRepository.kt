package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.tencent.mmkv.MMKV
import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.SnsModel

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import model.AccountItem
import model.BindAccount
import model.FeedDetail
import model.Message
import app.model.UserFeed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import repository.UserRepository

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Repository that sends user calls to the network api, the cache and the database held by the
 * store.
 */
class UserDataRepository(val store: CoreStore) : UserRepository {

    override fun uploadAvatar(file: File): Completable {
        // The file's bytes become the part body under the "avatar" form field, keeping the file's
        // own name.
        val body = file.asRequestBody("multipart/form-data".toMediaType())
        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
        // The cache is updated only after the upload succeeds, and the caller sees completion
        // only, not the returned value.
        return store.network.api.updateAvatar(part)
            .doOnSuccess { store.cache.saveUserAvatar(it) }
            .compose(SingleErrorResolver())
            .ignoreElement()
    }

    override fun removeDownload(chapterId: Int) {
        MMKV.defaultMMKV().i(chapterId, "section")
    }

    override fun dlMessageList(chapterId: Int, second: Int) =
        androidx.concurrent.futures.b_2.f(store.network.api.dLProgress(chapterId, second, 15))
            .map { it.toDLMessageData() }

    override fun downloadFile(token: String, sns: String): Completable {
        // The platform is always sent, and exactly one token key is added below; the match is
        // exact, so "Google" takes the access_token path.
        val params = mutableMapOf("sns_platform" to sns)
        // Google sends an authorization code, the other platforms an access token
        if ("google" == sns) {
            params["code"] = token
        } else {
            params["access_token"] = token
        }
        return CompletableErrorResolver().apply(store.network.api.bindAccount(params).ignoreElement())
    }

    override fun downloadCover(message: String): Completable {
        return CompletableErrorResolver().apply(
            store.network.api.uploadSnsMessage(SnsModel(message)).ignoreElement()
        )
    }

    /**
     * The nick action runs only after the server call completes, and it sits inside the resolver,
     * so a failed call never triggers it.
     */
    override fun downloadChapter(nick: String): Completable {
        return CompletableErrorResolver().apply(
            store.network.api.updateNick(nick)
                .ignoreElement()
                .doOnComplete(UpdateNickAction(this, nick))
        )
    }

    override fun batchDeleteDLMessageList(chapterIds: IntArray): Single<Message> =
        androidx.concurrent.futures.b_2.f(store.network.api.dLDelete(DLBatchMessageModel(chapterIds)))
            .map { x0_2.E(it) }

    /**
     * The raw response is cached before the error resolver and the mapping run.
     */
    override fun getUserInfo() =
        store.network.api.dLPause()
            .doOnSuccess { store.cache.saveUser(it) }
            .compose(SingleErrorResolver())
            .map { it.toUser() }

    override fun getGiftPackList() =
        androidx.concurrent.futures.b_2.f(store.network.api.dLResume())
            .map { list -> list.map { it.toGiftPackItem() } }

    override fun getUserFeedList(userId: Int): Single<List<UserFeed>> =
        androidx.fragment.app.m_2.f(
            store.network.api.postFeed(userId, 15)
                .map { list -> list.map { it.toUserFeed() } }
        )

    override fun postFeed(
        to: String,
        gender: Int,
        type: Int,
        content: String,
        dayData: ArrayList<ByteArray>
    ): Single<Message> {
        // There is one part per byte array, so an empty list sends the request with no image
        // parts.
        val images = ArrayList<MultipartBody.Part>()
        for (image in dayData) {
            // The whole array is sent, from offset 0 for image.size bytes.
            val body = image.toRequestBody("multipart/form-data".toMediaType(), 0, image.size)
            // Every image goes under the same array field, named by the current millisecond, so
            // two images built in one millisecond share a filename.
            images.add(
                MultipartBody.Part.createFormData("feedback_image[]", "${System.currentTimeMillis()}.png", body)
            )
        }
        return androidx.fragment.app.m_2.f(
            store.network.api.uploadUserIllust(
                to.toRequestBody("text/plain".toMediaType()),
                gender,
                type,
                content,
                images
            ).map { x0_2.E(it) }
        )
    }

    override fun getFeedDetailList(contact: Int): Single<List<FeedDetail>> =
        androidx.fragment.app.m_2.f(
            store.network.api.fansFollow(contact)
                .map { list -> list.map { it.toFeedDetail() } }
        )

    override fun allReadDLMessageList(id: Int): Single<Message> =
        androidx.concurrent.futures.b_2.f(store.network.api.modifyAccount(id))
            .map { x0_2.E(it) }

    override fun getUserBadgeV3() =
        store.network.api.clearMsg()
            .map { it.toUserBadge() }

    override fun batchReadDLMessageList(chapterIds: IntArray): Single<Message> =
        androidx.concurrent.futures.b_2.f(store.network.api.dLDownload(DLBatchMessageModel(chapterIds)))
            .map { x0_2.E(it) }

    override fun listUserHistory() =
        store.database.dataSource.db.userDao()
            .listHistory()
            .map { it.toUserHistory() }

    /**
     * The callable runs on the io scheduler, not on the subscriber's thread.
     */
    override fun getDownloadQueue() =
        Single.fromCallable(UserDataCallable(this)).subscribeOn(Schedulers.io())

    override fun rxUser() =
        store.database.dataSource.db.userDao()
            .observeUser()
            .map { it.toUser() }

    override fun bindAccount(): Single<BindAccount> =
        androidx.concurrent.futures.b_2.f(store.network.api.getAccount())
            .doOnSuccess {
                // Cache the bound accounts per user
                val userId = store.userId()
                val client = store.cache.client
                // Each user gets a separate MMKV instance with the JSON stored under the user id,
                // so each success replaces the previous entry.
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                // This serializes with the client's Moshi through the bind account adapter.
                val json = BindAccountModelJsonAdapter(client.moshi()).toJson(it)
                mmkv.k(userId.toString(), json)
            }
            .map { model -> BindAccount(model.accounts.map { AccountItem(it.type, it.name) }) }

    /**
     * 30 minutes is 1,800,000 ms.
     */
    val longCacheMillis = TimeUnit.MINUTES.toMillis(30L)
    /**
     * 30 seconds is 30,000 ms.
     */
    val shortCacheMillis = TimeUnit.SECONDS.toMillis(30L)

    fun getUserShieldList(): Completable {
        return androidx.concurrent.futures.b_2.f(store.network.api.getShieldList())
            .doOnSuccess {
                // This only replaces the shield list on the cached library response, and the value
                // itself is dropped.
                store.cache.network.bookLibraryResponse.shieldList = it.shieldList
            }
            .ignoreElement()
    }

    fun getUserTicketBalance() =
        store.network.api.getTicketBalance()
            .map { it.toTicketBalance() }

    fun rxBookShieldList(flag: Int) =
        RxStore.createFlowable("book_shield_list") {
            // The api call sits inside the lambda, so RxStore makes it rather than this method.
            store.network.api.getBookShieldList(flag)
        }

    fun reportADID(adid: String): Single<Message> {
        return store.network.api.reportADID(adid)
            .doOnSuccess {
                // The flag is set only after a successful response.
                store.cache.user.isReportADID = true
            }
            .compose(SingleErrorResolver())
            .map { x0_2.E(it) }
    }

    fun getUserVIPDetailInfo() =
        RxStore.createFlowable("user_detail_vip_info") {
            store.network.api.getUserVipDetailInfo()
        }
}
