/*
 * Synchronizes offline packages with the server. It fetches the package list, reuses unchanged
 * packages already on disk, downloads and unpacks the rest in parallel, saves the result to shared
 * preferences and prunes the package root directory. syncPackages blocks its caller on
 * requestLatch while the HTTP callback does this work. The callback in turn blocks on a second
 * latch until every download listener has reported. Afterwards the global file index is rebuilt
 * from the package root, but only when the server-sent enable flag is 1.
 */
package offline.packages

import app.offline.OfflinePackageInfo
import offline.OfflineConfig
import com.elritix.compontent.jsbridge.offline.net.FileDownloadCallback
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.net.HttpClientHolder
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PackageUpdater {

    /**
     * Set at the start of syncPackages and cleared at the end; a call made while it is set returns
     * false at once.
     */
    var busy = false
    private val api = HttpClientHolder(HttpClient())

    fun syncPackages(): Boolean {
        if (busy) {
            return false
        }
        busy = true
        // Written on the callback thread and read after requestLatch is released; it stays false
        // on an HTTP failure, a non-success response or a parse error.
        var success = false

        // Counted down on every exit from the callback: onFailure, the early return during
        // pruning, and the normal end of onResponse.
        val requestLatch = CountDownLatch(1)
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                requestLatch.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    val packages = body?.let {
                        try {
                            parseResponse(it)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    if (packages != null) {
                        // Packages sharing a URL collapse to the last one listed.
                        val uniquePackages = packages.associateBy { p ->
                            p.url
                        }.values.toMutableList()

                        val savedInfo = JsonUtils.sharedPreferences
                            .getString("package_info", "")
                        val savedPackages =
                            if (savedInfo.isNullOrEmpty()) mutableListOf<OfflinePackageInfo>() else
                                JsonUtils.parseOfflineModels(JSONArray(savedInfo), true)
                        // The saved record from the previous sync, keyed by model name; the last
                        // entry wins on duplicate names.
                        val savedByName =
                            savedPackages.associateBy { saved ->
                                saved.modelName
                            }
                        uniquePackages.forEach { info ->
                            val saved = savedByName[info.modelName]
                            if (saved != null) {
                                // A package is reused when the server's updateTime is not newer
                                // and a non-empty saved path exists. For example, saved 5 and
                                // server 5 means reuse, while server 6 keeps whatever
                                // pendingUpgrade value parsing gave it.
                                if (info.updateTime <= saved.updateTime) {
                                    saved.filePath?.let { path ->
                                        if (path.isNotEmpty()) {
                                            info.pendingUpgrade = false
                                            info.filePath = saved.filePath
                                        }
                                    }
                                }
                            }
                        }
                        val pendingPackages = uniquePackages.filter { info -> info.pendingUpgrade }

                        val hasPending =
                            pendingPackages.isNotEmpty()
                        if (hasPending) {
                            // Shared by all listeners; any single failure turns it false.
                            val allSucceeded = Ref.BooleanRef()
                            allSucceeded.element = true
                            // Sized to the pending count, because each listener counts down once
                            // when it reports.
                            val downloadLatch = CountDownLatch(pendingPackages.size)
                            for (info in pendingPackages) {
                                val name = info.modelName
                                // The directory name is the MD5 of name plus updateTime (name a,
                                // time 6 gives md5 of a6), so a new version unpacks into a new
                                // directory and the zip sits beside it with a .zip suffix.
                                val fileName = FileUtils.md5("$name${info.updateTime}")
                                val destDirPath = "${OfflineConfig.ROOT_DIR_PATH}/$fileName"
                                val zipFilePath = "$destDirPath.zip"
                                val listener = DownloadProgressListener(zipFilePath, destDirPath, info, downloadLatch, allSucceeded)
                                val url = info.url
                                val downloadCallback = FileDownloadCallback(listener, zipFilePath)
                                api.httpClient.requestAsync(url, downloadCallback)
                            }
                            try {
                                // Blocks the HTTP callback thread until every download has
                                // completed or failed.
                                downloadLatch.await()
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            success = allSucceeded.element
                            // Only packages with a path, whether reused or freshly extracted, are
                            // persisted; this replaces the record read at the start of the next
                            // sync.
                            val downloaded = packages.filter { !it.filePath.isNullOrEmpty() }
                            val array = JSONArray()
                            for (info in downloaded) {
                                val obj = JSONObject()
                                obj.put("update_time", info.updateTime)
                                obj.put("name", info.modelName)
                                obj.put("url", info.url)
                                obj.put("filePath", info.filePath)
                                obj.put("size", info.packageSize)
                                array.put(obj)
                            }
                            val editor = JsonUtils.sharedPreferences.edit()
                            editor.putString(
                                "package_info",
                                array.toString()
                            )
                            editor.commit()

                            // Anything directly under the root that is not a kept package
                            // directory is removed, including leftover zips and older versions'
                            // directories.
                            val keepPaths = downloaded.map { it.filePath.orEmpty() }
                            val root = File(OfflineConfig.ROOT_DIR_PATH)
                            if (root.exists() && root.isDirectory) {
                                root.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { child ->
                                    if (!keepPaths.contains(child.absolutePath)) {
                                        // An entry that is neither a file nor a directory counts
                                        // as deleted.
                                        val deleted = if (child.isFile) child.delete()
                                        else !child.isDirectory || FileUtils.deleteRecursively(child)
                                        if (!deleted) {
                                            // The first failed delete ends the callback here,
                                            // skipping the remaining children and the root delete;
                                            // success has already been assigned.
                                            requestLatch.countDown()
                                            return
                                        }
                                    }
                                }
                                // Deleting a directory only succeeds when it is empty, so the root
                                // goes away only when no kept package remains.
                                root.delete()
                            }
                        } else {
                            // With nothing to download, preferences and the directory are left
                            // untouched.
                            success = true
                        }
                    }
                }
                requestLatch.countDown()
            }
        }

        val requestUrl = "${OfflineConfig.BASE_URL}v1/offline_package.top_resource"
        api.httpClient.requestAsync(requestUrl, callback)
        try {
            requestLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // The index is always cleared, so it stays empty unless packages are enabled.
        OfflineFileIndex.fileMap.clear()
        val enabled =
            JsonUtils.sharedPreferences
                .getInt("package_enable", 0) == 1
        if (enabled) {
            OfflineFileIndex.indexFiles(File(OfflineConfig.ROOT_DIR_PATH))
        }
        busy = false
        return success
    }

    companion object {
        /**
         * Both code and desc must be present, or a JSONException is thrown, which onResponse
         * catches. For code 200 the enable flag is stored and the parsed items are returned; any
         * other code gives null.
         */
        fun parseResponse(json: String): ArrayList<OfflinePackageInfo>? {
            val response = JSONObject(json)
            val code = response.getInt("code")
            val desc = response.getString("desc")
            val list: ArrayList<OfflinePackageInfo>? = if (code == 200) {
                val data = response.getJSONObject("data")
                val enable = data.getInt("enable")
                val items = data.getJSONArray("items")
                val editor = JsonUtils.sharedPreferences.edit()
                editor.putInt(
                    "package_enable",
                    enable
                )
                editor.commit()
                JsonUtils.parseOfflineModels(items, false)
            } else {
                null
            }
            return list
        }
    }
}
