/*
 * Helpers for the offline package files: creating a file together with its parent folders,
 * deleting a folder tree, and computing an MD5 hex string. It also defines the listener interface
 * that download callbacks report to.
 */
package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 文件工具类
 */
object FileUtils {

    /**
     * 如果文件不存在，则新建一个文件
     *
     * @param file 目标文件
     * @return boolean 是否创建成功，成功则返回true
     */
    fun createFileIfAbsent(file: File): Boolean {
        // 如果文件已存在，返回其是否为普通文件
        if (file.exists()) {
            // An existing path counts as success only if it is a regular file, not a directory.
            return file.isFile
        }
        // 创建文件夹
        val dir = file.parentFile
        // A parent path that exists but is not a directory, or one that mkdirs fails to create,
        // makes the method fail.
        if (dir == null || !if (dir.exists()) dir.isDirectory else dir.mkdirs()) {
            // 文件夹创建失败时或路径为空时, 返回false
            return false
        }

        // 文件夹存在, 创建文件
        try {
            // createNewFile returns false if the file appeared after the exists check.
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 递归删除目录及其内容；目标不存在时返回true，不是目录时返回false
     */
    fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) {
            return true
        }
        if (!file.isDirectory) {
            return false
        }
        // listFiles returns null on an I/O error, and the loop is then skipped.
        val children = file.listFiles()
        if (children != null && children.isNotEmpty()) {
            // Deletion stops at the first child that cannot be removed, so part of the tree may
            // already be gone when false is returned.
            for (child in children) {
                if (child.isFile) {
                    if (!child.delete()) {
                        return false
                    }
                } else if (child.isDirectory && !deleteRecursively(child)) {
                    return false
                }
            }
        }

        // The folder itself is deleted last, because by then it should be empty.
        return file.delete()
    }

    /**
     * 将输入字符串转换为MD5散列
     *
     * @param s 输入字符串
     * @return 输入字符串的MD5散列
     */
    fun md5(s: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(s.toByteArray())
            val byteArray = md5.digest()
            val md5StrBuff = StringBuffer()
            for (aByteArray in byteArray) {
                // Each byte is written as hex without a leading zero, so a byte 0x0A adds "a" and
                // the result can be shorter than 32 characters.
                md5StrBuff.append(Integer.toHexString(0xFF and aByteArray.toInt()))
            }
            return md5StrBuff.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * 下载进度监听
     */
    interface DownloadListener {
        /**
         * progress is a whole-number percentage computed by the download callback.
         */
        fun onProgress(progress: Int)

        fun onComplete()

        fun onError(e: Exception)
    }
}
