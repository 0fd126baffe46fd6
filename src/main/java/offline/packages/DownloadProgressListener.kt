/*
 * Receives the outcome of one package download and, when it completes, unpacks the downloaded zip
 * into a destination directory and then deletes the zip. A good extraction is recorded by setting
 * the package info's file path. A failed extraction or a download error clears the shared success
 * flag instead. Both onComplete and onError end by counting down the shared latch, so a waiting
 * updater can tell when every download has reported.
 */
package offline.packages

import app.offline.OfflinePackageInfo
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref

class DownloadProgressListener(
    val zipPath: String,
    val destDir: String,
    val info: OfflinePackageInfo,
    val latch: CountDownLatch,
    val success: Ref.BooleanRef
) : FileUtils.DownloadListener {

    override fun onProgress(progress: Int) {
        // 不处理下载进度
    }

    override fun onComplete() {
        val zipFilePath = zipPath
        val destDirPath = destDir
        val zipFile = if (zipFilePath.isBlank()) null else File(zipFilePath)
        val destFolder = if (destDirPath.isBlank()) null else File(destDirPath)
        // Stays true when either path is blank, because nothing is extracted in that case.
        var extractedAll = true
        if (zipFile != null && destFolder != null) {
            val extracted = arrayListOf<File>()
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    // Backslashes are turned into slashes first, so entries written with ..\ are
                    // also caught by the check below.
                    val entryName = entry.name.replace("\\", "/", false)
                    if (entryName.contains("../")) continue  // 跳过防路径穿越攻击
                    val target = File(destFolder, entryName)
                    extracted.add(target)
                    if (entry.isDirectory) {
                        // An existing target counts only if it is already a directory; otherwise
                        // the whole missing path is created.
                        val created = if (target.exists()) target.isDirectory else target.mkdirs()
                        // A failure stops the loop, so later entries are not written and the
                        // package is treated as failed.
                        if (!created) { extractedAll = false; break }
                    } else {
                        if (!FileUtils.createFileIfAbsent(target)) { extractedAll = false; break }
                        BufferedInputStream(zip.getInputStream(entry)).use { input ->
                            target.outputStream().buffered().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
            }
        }
        // The zip is removed whether or not extraction worked.
        File(zipFilePath).delete()
        // The updater later uses this filePath to decide which packages to persist and which
        // directories to keep on disk.
        if (extractedAll) info.filePath = destDirPath else success.element = false
        latch.countDown()
    }

    override fun onError(e: Exception) {
        success.element = false
        latch.countDown()
    }
}
