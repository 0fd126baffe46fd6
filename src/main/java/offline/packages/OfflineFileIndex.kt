/*
 * Keeps a process-wide map from the MD5 of each file name to that file's absolute path, filled by
 * walking a directory tree.
 */
package offline.packages

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import java.io.File

object OfflineFileIndex {

    // 文件名 md5 -> 文件绝对路径
    @JvmField
    val fileMap = HashMap<String, String>()

    @JvmStatic
    fun indexFiles(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                indexFiles(child)
            }
        } else if (file.isFile) {
            // Files with the same name in different folders share a key, so the last one visited
            // wins.
            fileMap[FileUtils.md5(file.name)] = file.absolutePath
        }
    }
}
