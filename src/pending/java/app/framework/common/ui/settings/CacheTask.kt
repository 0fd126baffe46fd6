/*
 * Runs one of two background jobs chosen by taskType: 0 clears the image and offline caches for a
 * SettingsFragment and returns true, while any other value takes target as h_2, writes its marked
 * value to a user-data file and returns null. The caller must pass a target matching taskType,
 * since a mismatch fails the cast.
 */
package app.framework.common.ui.settings

import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import d9.d_2
import d9.e_2
import d9.h_2
import group.deny.app.util.DirectoryUtil
import group.deny.goodbook.common.config.AppConfig
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import offline.OfflineConfig
import r3.j_2

class CacheTask(
  val target: Any,
  val taskType: Int,
) : Callable<Any?> {
  override fun call(): Any? {
    if (taskType == 0) {
      val fragment = target as SettingsFragment
      with(fragment) {
        val glide = com.bumptech.glide.c_2.b(requireContext())
        // Cache clearing must run off the main thread.
        if (!j_2.g()) {
          throw IllegalArgumentException("You must call this method on a background thread")
        }
        glide.c.f.a().clear()
        // The offline folder is removed only if it exists, while the hai/cache folder is created
        // first when missing and then cleared.
        val rootDir = File(OfflineConfig.ROOT_DIR_PATH)
        if (rootDir.exists()) {
          FileUtils.deleteRecursively(rootDir)
        }
        val file = File(AppConfig.cachePath, "hai/cache")
        if (!file.exists()) {
          file.mkdirs()
        }
        DirectoryUtil.clear(file)
        return true
      }
    } else {
      val metadata = target as h_2
      var reference: String? = null
      var dataChanged: Boolean
      // Taking the value and clearing the mark under one lock on that reference means two calls of
      // this task cannot both pick up the same marked value.
      synchronized(metadata.f) {
        val markableReference = metadata.f
        if (markableReference.isMarked) {
          reference = markableReference.reference
          markableReference.set(reference, false)
          dataChanged = true
        } else {
          dataChanged = false
        }
      }
      // Writes the pending value to the session's "user-data" file only when it was marked as changed.
      if (dataChanged) {
        val store = metadata.a
        val name = metadata.c
        val file = store.a.a(name, "user-data")
        var bufferedWriter: BufferedWriter? = null
        try {
          val string = d_2(reference).toString()
          val fileOutputStream = FileOutputStream(file)
          val charset = e_2.b
          bufferedWriter = BufferedWriter(OutputStreamWriter(fileOutputStream, charset))
          bufferedWriter.write(string)
          bufferedWriter.flush()
        } catch (e: Exception) {
        } finally {
          // The finally step runs after both a successful write and a swallowed exception, so
          // bufferedWriter, possibly still null, is handed over every time.
          CommonUtils.a(bufferedWriter)
        }
      }

      return null
    }
  }
}
