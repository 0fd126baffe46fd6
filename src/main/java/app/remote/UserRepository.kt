/*
 * Declares the user screens' account, message, feedback and badge calls as RxJava types. A Single
 * yields one fetched result, and a Completable reports only success or failure of a write. The two
 * observe methods return Flowables that can emit repeatedly. removeDownload returns nothing at
 * all.
 */
package app.remote

import app.model.BindAccount2
import app.model.CardPair
import app.model.DlMessageData
import app.model.GiftPackItem
import app.model.Message
import app.model.User
import app.model.UserBadge
import app.model.UserFeed
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable
import java.io.File

interface UserRepository {
    /**
     * The Single is untyped, so a caller has to cast the value it receives.
     */
    fun getUserCenterMotionMenu(): Single<*>
    fun observeUsers(): Flowable<List<User>>
    fun uploadAvatar(file: File): Completable
    fun removeDownload(id: Int)
    fun getSiteMessageList(id: Int, type: Int): Single<DlMessageData>
    fun bindAccount(id: String, path: String): Completable
    fun unbindAccount(id: String): Completable
    fun updateNick(id: String): Completable
    /**
     * Many message ids travel in one IntArray and come back as a single Message, as in
     * batchReadMessages.
     */
    fun batchDeleteMessages(ids: IntArray): Single<Message>
    fun getUserInfo(): Single<User>
    fun getGiftPackList(): Single<List<GiftPackItem>>
    fun getMyFeedbackList(bookId: Int): Single<List<UserFeed>>
    /**
     * swig3 holds the images' bytes, one part each.
     */
    fun addFeedback(name: String, username: Int, swig: Int, swig2: String, swig3: ArrayList<ByteArray>): Single<Message>
    fun getFeedDetailList(id: Int): Single<List<CardPair>>
    fun readAllMessages(id: Int): Single<Message>
    fun getUserBadge(): Single<UserBadge>
    fun batchReadMessages(ids: IntArray): Single<Message>
    fun observeLoggedInUser(): Flowable<User>
    fun getBindAccounts(): Single<BindAccount2>
}
