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
    fun getDownloadQueue(): Single<*>
    fun getDownloadFlow(): Flowable<List<User>>
    fun cacheFile(file: File): Completable
    fun removeDownload(id: Int)
    fun getDownloadProgress(id: Int, type: Int): Single<DlMessageData>
    fun downloadFile(id: String, path: String): Completable
    fun downloadCover(id: String): Completable
    fun downloadChapter(id: String): Completable
    fun deleteDownloads(ids: IntArray): Single<Message>
    fun pauseDownloads(): Single<User>
    fun resumeDownloads(): Single<List<GiftPackItem>>
    fun getDownloadedChapters(bookId: Int): Single<List<UserFeed>>
    /**
     * swig3 holds the images' bytes, one part each.
     */
    fun exportDownloads(name: String, username: Int, swig: Int, swig2: String, swig3: ArrayList<ByteArray>): Single<Message>
    fun getDownloadedBooks(id: Int): Single<List<CardPair>>
    fun retryDownload(id: Int): Single<Message>
    fun clearDownloads(): Single<UserBadge>
    fun startDownloads(ids: IntArray): Single<Message>
    fun getDownloadStatusFlow(): Flowable<User>
    fun cancelAllDownloads(): Single<BindAccount2>
}
