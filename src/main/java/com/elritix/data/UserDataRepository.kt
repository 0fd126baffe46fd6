/*
 * Implements UserRepository on top of a single CoreStore. Most methods call an endpoint on
 * store.network.api, and most of those pass the result through ExceptionTransform.transform,
 * SingleErrorResolver or CompletableErrorResolver before mapping network models to app models.
 * Side effects such as MMKV caching or helper callbacks sit in doOnSuccess or doOnComplete, so
 * they run only when the request succeeds. The observe methods read the database's stateMachine
 * streams instead of the network, and two methods build RxStore flowables keyed by string names.
 * Callers that only need success or failure get a Completable built with ignoreElement.
 */
package com.elritix.data

import app.mapper.mapUser
import app.mapper.mapUserBadge
import app.mapper.mapUserFeed
import com.elritix.common.transform.ExceptionTransform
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

import app.model.BindAccount
import app.model.BindAccount2
import app.model.CardPair as FeedDetail
import app.model.BindDevice
import app.model.Message
import app.model.MonTicket
import app.model.UserVipOwner
import app.model.UserFeed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.remote.UserRepository
import group.deny.goodbook.common.config.toUser

import java.io.File
import java.util.concurrent.TimeUnit

class UserDataRepository(val store: CoreStore) : UserRepository {

    override fun uploadAvatar(file: File): Completable {
        // The whole file is sent as the body, and the part is named avatar and keeps the file's
        // own name.
        val body = file.asRequestBody("multipart/form-data".toMediaType())
        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
        // The callback runs on success before SingleErrorResolver sees the stream, and
        // ignoreElement drops the response, so callers get only completion or an error.
        return store.network.api.updateAvatar(part)
            .doOnSuccess(UploadAvatarCallback(this))
            .compose(SingleErrorResolver())
            .ignoreElement()
    }

    override fun removeDownload(chapterId: Int) {
        // Stores chapterId under the key section in the default MMKV instance, replacing any value
        // written before.
        MMKV.defaultMMKV().encode("section", chapterId)
    }

    override fun getSiteMessageList(chapterId: Int, second: Int) =
        ExceptionTransform.transform(store.network.api.dLProgress(chapterId, second, 15))
            .map(UserDataRepositoryDlMessageListClosure)

    override fun bindAccount(token: String, sns: String): Completable {
        // Starts with the platform, and exactly one of code or access_token is added below, so the
        // map always ends with two entries.
        val params = mutableMapOf("sns_platform" to sns)
        // Google sends an authorization code, the other platforms an access token
        if ("google" == sns) {
            params["code"] = token
        } else {
            params["access_token"] = token
        }
        return CompletableErrorResolver().apply(store.network.api.bindAccount(params).ignoreElement())
    }

    override fun unbindAccount(message: String): Completable {
        return CompletableErrorResolver().apply(
            store.network.api.uploadSnsMessage(SnsModel(message)).ignoreElement()
        )
    }

    override fun updateNick(nick: String): Completable {
        return CompletableErrorResolver().apply(
            store.network.api.updateNick(nick)
                .ignoreElement()
                .doOnComplete(NickUpdateTask(this, nick))
        )
    }

    override fun batchDeleteMessages(chapterIds: IntArray): Single<Message> =
        ExceptionTransform.transform(store.network.api.dLDelete(DLBatchMessageModel(chapterIds)))
            .map { it.toMessage() }

    override fun getUserInfo() =
        store.network.api.dLPause()
            .doOnSuccess(UserDataRepositoryGetUserInfoClosure(this))
            .compose(SingleErrorResolver())
            .map { it.mapUser() }

    override fun getGiftPackList() =
        ExceptionTransform.transform(store.network.api.dLResume())
            .map(UserDataRepositoryGetGiftPackListClosure)

    override fun getMyFeedbackList(userId: Int): Single<List<UserFeed>> =
        ExceptionTransform.transform(
            store.network.api.postFeed(userId, 15)
                .map { list -> list.map { it.mapUserFeed() } }
        )

    override fun addFeedback(
        to: String,
        gender: Int,
        type: Int,
        content: String,
        dayData: ArrayList<ByteArray>
    ): Single<Message> {
        val images = ArrayList<MultipartBody.Part>()
        // Each byte array becomes one part under feedback_image[], so two images give two parts
        // and an empty list sends none.
        for (image in dayData) {
            // Offset 0 and image.size send the whole array.
            val body = image.toRequestBody("multipart/form-data".toMediaType(), 0, image.size)
            images.add(
                MultipartBody.Part.createFormData("feedback_image[]", "${System.currentTimeMillis()}.png", body)
            )
        }
        return ExceptionTransform.transform(
            store.network.api.uploadUserIllust(
                to.toRequestBody("text/plain".toMediaType()),
                gender,
                type,
                content,
                images
            ).map { it.toMessage() }
        )
    }

    override fun getFeedDetailList(contact: Int): Single<List<FeedDetail>> =
        ExceptionTransform.transform(
            store.network.api.fansFollow(contact)
                .map(UserDataRepositoryGetFeedDetailListClosure)
        )

    override fun readAllMessages(id: Int): Single<Message> =
        ExceptionTransform.transform(store.network.api.modifyAccount(id))
            .map { it.toMessage() }

    override fun getUserBadge() =
        store.network.api.clearMsg()
            .map { it.mapUserBadge() }

    override fun batchReadMessages(chapterIds: IntArray): Single<Message> =
        ExceptionTransform.transform(store.network.api.dLDownload(DLBatchMessageModel(chapterIds)))
            .map { it.toMessage() }

    override fun observeUsers() =
        store.database.databaseHolder.database.stateMachine()
            .observeUsers()
            .map { it.map { user -> user.toUser() } }

    override fun getUserCenterMotionMenu() =
        Single.defer(UserMotionMenuCallable(this)).subscribeOn(Schedulers.io())

    override fun observeLoggedInUser() =
        store.database.databaseHolder.database.stateMachine()
            .observeLoggedInUser()
            .map { it.toUser() }

    override fun getBindAccounts(): Single<BindAccount2> =
        ExceptionTransform.transform(store.network.api.getAccount())
            .doOnSuccess {
                // Cache the bound accounts per user
                val userId = store.getUserId()
                val client = store.cache.client
                // For user 42 this writes the JSON into the MMKV instance user:42:account under
                // the key 42, replacing the previous copy.
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                val json = BindAccountModelJsonAdapter(client.serializer).toJson(it)
                mmkv.encode(userId.toString(), json)
            }
            .map { model -> BindAccount2(model.accounts.map { BindAccount(it.nick, it.site) }) }

    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    val longCacheMillis = TimeUnit.MINUTES.toMillis(30L)
    /**
     * 30 seconds, which is 30,000 ms.
     */
    val shortCacheMillis = TimeUnit.SECONDS.toMillis(30L)

    fun getUserShieldList(): Completable {
        return ExceptionTransform.transform(store.network.api.getShieldList())
            .doOnSuccess {
                // A new closure is built for each success and receives the response, which
                // ignoreElement then drops.
                UserDataRepositoryGetUserShieldListClosure(this)(it)
            }
            .ignoreElement()
    }

    fun getUserTicketBalance() =
        store.network.api.getTicketBalance()
            .map { MonTicket(it.monthTicketNumber) }

    fun rxBookShieldList(flag: Int) =
        RxStore.createFlowable("book_shield_list") {
            // The cache read sits inside the lambda, so RxStore repeats it on each reload.
            UserDataRepositoryRxBookShieldListClosure(this, flag)()
        }

    fun reportADID(adid: String): Single<BindDevice> {
        return store.network.api.bindDeviceNumber(adid)
            .doOnSuccess {
                // The token is kept only after a successful response.
                UserDataRepositoryReportADIDClosure(this)(it)
            }
            .compose(SingleErrorResolver())
            .map(UserDataRepositoryReportADIDClosure2)
    }

    fun getUserVipDetailInfo() =
        RxStore.createFlowable("user_detail_vip_info") {
            // Uses the RxStore key user_detail_vip_info, with the closure called inside the lambda
            // as in rxBookShieldList.
            UserDataRepositoryGetUserVIPDetailInfoClosure(this)()
        }
}
