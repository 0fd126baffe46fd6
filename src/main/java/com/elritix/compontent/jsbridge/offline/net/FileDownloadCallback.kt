/*
 * Handles the result of an asynchronous OkHttp request by streaming the response body into the
 * file at filePath and reporting progress, completion or errors to a download listener. Network
 * failures arrive in onFailure. onResponse first makes sure the offline root directory exists,
 * rejects non-success HTTP codes, then copies the body in 2048-byte chunks, reporting a percentage
 * after each chunk.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import offline.OfflineConfig
import offline.packages.DownloadProgressListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * HTTP下载文件回调
 */
internal class FileDownloadCallback(listener: DownloadProgressListener, private val filePath: String) : Callback {
    /**
     * The DownloadProgressListener passed in is kept as a FileUtils.DownloadListener, so it must
     * be a subtype of that interface for this assignment to compile.
     */
    private val listener: FileUtils.DownloadListener = listener

    override fun onFailure(call: Call, e: IOException) {
        listener.onError(e)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {

        //创建目录
        val fileDir = File(OfflineConfig.ROOT_DIR_PATH)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        //创建文件
        val file = File(filePath)
        //下载
        val body = response.body
        // A non-2xx status closes the response and reports an IOException carrying the code, for
        // example "HTTP 404", without touching the file.
        if (!response.isSuccessful) {
            response.close()
            listener.onError(IOException("HTTP " + response.code))
            return
        }
        if (body != null) {
            val `is` = body.byteStream()
            val len = body.contentLength()
            // When the stream is null or the target file cannot be made, no listener method is
            // called.
            if (`is` == null || !FileUtils.createFileIfAbsent(file)) {
                file.toString()
            } else {
                val buf = ByteArray(2048)
                var fos: FileOutputStream? = null
                try {
                    // FileOutputStream truncates the file, so an existing file from an earlier
                    // download is overwritten rather than appended to.
                    fos = FileOutputStream(file)
                    var bufLen: Int
                    var total: Long = 0
                    while (true) {
                        bufLen = `is`.read(buf)
                        if (bufLen == -1) {
                            break
                        }
                        fos.write(buf, 0, bufLen)
                        total += bufLen
                        // 下载中
                        listener.onProgress((total * 1.0f / len * 100).toInt())
                    }
                    // Buffered bytes are flushed before onComplete so listeners see the whole
                    // file.
                    fos.flush()
                    // 下载完成
                    listener.onComplete()
                } catch (e: Exception) {
                    listener.onError(e)
                } finally {
                    // Exceptions thrown while closing the streams are ignored and do not reach the
                    // listener.
                    try {
                        `is`.close()
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
    }
}
