package app.remote

import app.model.BindAccount2
import app.model.CardPair
import app.model.DlMessageData
import app.model.GiftPackItem
import app.model.Message
import app.model.User
import app.model.UserBadge
import app.model.UserFeed
import app.reactive.ApiCompletable
import app.reactive.ApiSingle
import io.reactivex.Flowable
import io.reactivex.Completable as e_2
import java.io.File

/** The user repository's interface as its callers name it. */
typealias UserRepository = DownloadService

interface DownloadService {
    fun getDownloadQueue(): ApiSingle<*>
    fun getDownloadFlow(): Flowable<List<User>>
    /**
     * Returns an e_2 completable type, unlike the ApiCompletable used for the download calls.
     */
    fun cacheFile(file: File): e_2
    fun removeDownload(id: Int)
    fun getDownloadProgress(id: Int, type: Int): ApiSingle<DlMessageData>
    fun downloadFile(id: String, path: String): ApiCompletable
    fun downloadCover(id: String): ApiCompletable
    fun downloadChapter(id: String): ApiCompletable
    fun deleteDownloads(ids: IntArray): ApiSingle<Message>
    fun pauseDownloads(): ApiSingle<User>
    fun resumeDownloads(): ApiSingle<List<GiftPackItem>>
    fun getDownloadedChapters(bookId: Int): ApiSingle<List<UserFeed>>
    /**
     * swig3 holds the images' bytes, one part each.
     */
    fun exportDownloads(name: String, username: Int, swig: Int, swig2: String, swig3: ArrayList<ByteArray>): ApiSingle<Message>
    fun getDownloadedBooks(id: Int): ApiSingle<List<CardPair>>
    fun retryDownload(id: Int): ApiSingle<Message>
    fun clearDownloads(): ApiSingle<UserBadge>
    fun startDownloads(ids: IntArray): ApiSingle<Message>
    fun getDownloadStatusFlow(): Flowable<User>
    fun cancelAllDownloads(): ApiSingle<BindAccount2>
}
