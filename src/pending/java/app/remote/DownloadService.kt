package app.remote

import app.model.CardPair
import app.model.UserFeed
import app.reactive.ApiCompletable
import app.reactive.ApiSingle
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.j_2
import java.io.File

interface DownloadService {
    fun getDownloadQueue(): SingleSubscribeOn<*>
    fun getDownloadFlow(): q_2<*, *>
    /**
     * Returns an e_2 completable type, unlike the ApiCompletable used for the download calls.
     */
    fun cacheFile(file: File): e_2
    fun removeDownload(id: Int)
    fun getDownloadProgress(id: Int, type: Int): j_2<*, *>
    fun downloadFile(id: String, path: String): ApiCompletable
    fun downloadCover(id: String): ApiCompletable
    fun downloadChapter(id: String): ApiCompletable
    fun deleteDownloads(ids: IntArray): j_2<*, *>
    fun pauseDownloads(): j_2<*, *>
    fun resumeDownloads(): j_2<*, *>
    fun getDownloadedChapters(bookId: Int): ApiSingle<List<UserFeed>>
    /**
     * swig3 is an untyped ArrayList, so its element type is not checked here.
     */
    fun exportDownloads(name: String, username: Int, swig: Int, swig2: String?, swig3: ArrayList<*>): ApiSingle<*>
    fun getDownloadedBooks(id: Int): ApiSingle<List<CardPair>>
    fun retryDownload(id: Int): j_2<*, *>
    fun clearDownloads(): j_2<*, *>
    fun startDownloads(ids: IntArray): j_2<*, *>
    fun getDownloadStatusFlow(): q_2<*, *>
    fun cancelAllDownloads(): j_2<*, *>
}
