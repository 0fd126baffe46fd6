/*
 * Bundles many single-method callbacks in one object. target holds the receiver each callback
 * works on, and kind picks a branch in the methods that serve more than one caller: one-argument
 * apply, onActivityResult and onTagClick. Every method casts target to the type its caller
 * expects, so an instance works only through the interface whose target type it was built with,
 * and a mismatch throws ClassCastException. The two final fields are the only shared state, and no
 * method needs another to run first.
 */
package app.framework.common.ui.download.manage

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.activity.j_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar

import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ImageUCopActivity
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.search.result.SearchFilterLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cozyread.app.R
import com.facebook.appevents.ml.ModelManager
import com.google.android.play.core.assetpacks.x0_2
import com.google.firebase.encoders.EncodingException
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yalantis.ucrop.UCrop

import crash.CrashShield

import download.FileFetchTask

import errors.ErrorMapper

import functions.Mapper
import functions.TriMapper

import group.deny.app.reader.BookPageView2
import group.deny.app.reader.PageBitmapLoader

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import logging.LogUtil

import ml.ModelFiles
import ml.RuleFileCallback
import ml.Tensor
import ml.WeightModel

import models.CombinedData

import navigation.LinkNavigator

import org.json.JSONObject

import scheduling.WorkInitializer

import state.ComponentResource
import state.ComponentState

import sync.SyncGuard

import tasks.TaskContinuation
import tasks.TaskHandle

import transport.CctBackend

import util.Transformer

import app.ui.binding.ChapterDownloadManageBinding

import v4.BatchResponse

import elritix.io.component.widget.FlowLayout

/**
 * Multiplex SAM callback class.
 */
class MultiplexCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Toolbar.OnMenuItemClickListener, FlowLayout.OnTagClickListener,
    BaseQuickAdapter.OnItemChildClickListener, ActivityResultCallback<Any?>,
    Mapper<Any?, Any?>, TriMapper<Any?, Any?, Any?, Any?>, FileFetchTask.Listener,
    SyncGuard.CriticalBlock<Any?>, Transformer<Any?, Any?>, TaskContinuation<Any?, Any?>,
    PageBitmapLoader.Callback {
    /**
     * Swaps the edit and cancel toolbar items and turns edit mode on or off. Only entering edit
     * mode returns true, and every path reports the click to the tracking helper.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as ChapterDownloadManageFragment
        // With no rows there is nothing to edit, so menu visibility and edit mode stay untouched.
        return if (fragment.getSelectAdapter().data.size == 0) {
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            false
        } else if (item.itemId == R.id.download_manager_edit) {
            (fragment.mBinding as ChapterDownloadManageBinding).toolbar.menu.getItem(0).isVisible = false
            (fragment.mBinding as ChapterDownloadManageBinding).toolbar.menu.getItem(1).isVisible = true
            fragment.setEditMode(true)
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            true
        } else {
            // Menu ids other than these two change nothing and return false.
            if (item.itemId == R.id.download_manager_cancel) {
                (fragment.mBinding as ChapterDownloadManageBinding).toolbar.menu.getItem(1).isVisible = false
                (fragment.mBinding as ChapterDownloadManageBinding).toolbar.menu.getItem(0).isVisible = true
                fragment.setEditMode(false)
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            false
        }
    }

    /**
     * Opens the tapped premium item's actionUrl, and starts the login screen when the navigator
     * reports it could not handle the link; a null item throws at the !! operator.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val fragment = target as PremiumListFragment
        if (!LinkNavigator().navigate(
                fragment.requireContext(),
                fragment.premiumAdapter.getItem(position)!!.actionUrl
            )
        ) {
            LoginActivity.start(fragment.requireContext())
        }
    }

    /**
     * Kind 4 turns a ranking load failure into an error resource; any other kind sends one request
     * as a gzip JSON POST and turns the HTTP outcome into a CctBackend.HttpResponse.
     */
    @Throws(IOException::class)
    override fun apply(t: Any?): Any? {
        return when (kind) {
            4 -> {
                val vm = target as RankingViewModel
                val it = t as Throwable
                // Steps the page counter back after a failure without going below 1: failing at
                // page 3 leaves 2, while failing at page 1 leaves 1.
                if (vm.page > 1) {
                    vm.page--
                }
                val code = ErrorMapper.toApiError(it).code
                val desc = j_2.e(it, "desc")
                // The resource carries only an error state, built from the mapped API error code
                // and the desc value, with no data.
                ComponentResource(ComponentState.Error(code, desc), null)
            }
            else -> {
                val backend = target as CctBackend
                val req = t as CctBackend.HttpRequest
                val url = req.url
                if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), Log.INFO)) {
                    String.format("Making request to: %s", url)
                }
                val con = (req.url.openConnection() as HttpURLConnection).apply {
                    connectTimeout = 30000
                    readTimeout = backend.readTimeout
                    doOutput = true
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // branch below, which returns the Location to the caller instead of posting
                    // there.
                    instanceFollowRedirects = false
                    requestMethod = "POST"
                    setRequestProperty(
                        "User-Agent",
                        String.format(
                            "datatransport/%s android/",
                            "3.1.6"
                        )
                    )
                    setRequestProperty("Content-Encoding", "gzip")
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("Accept-Encoding", "gzip")
                    val apiKey = req.apiKey
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        setRequestProperty("X-Goog-Api-Key", apiKey)
                    }
                }
                // Only failures while sending the body map to 400/500; later I/O errors propagate
                try {
                    // The GZIP stream closes inside the connection stream's use block, so its
                    // trailer is written before the connection's output stream closes.
                    con.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use {
                            backend.dataEncoder.encode(req.requestBody, BufferedWriter(OutputStreamWriter(it)))
                        }
                    }
                } catch (ex: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // their clauses must stay above the IOException clause, or these network
                    // failures would be answered with 400 instead of 500.
                    LogUtil.tag("CctTransportBackend")
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (ex2: UnknownHostException) {
                    LogUtil.tag("CctTransportBackend")
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (ex3: EncodingException) {
                    LogUtil.tag("CctTransportBackend")
                    return CctBackend.HttpResponse(400, null, 0L)
                } catch (ex4: IOException) {
                    LogUtil.tag("CctTransportBackend")
                    return CctBackend.HttpResponse(400, null, 0L)
                }
                // Every outcome except a 200 is returned with a wait of 0.
                val responseCode = con.responseCode
                if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), Log.INFO)) {
                    String.format(
                        "Status Code: %d",
                        Integer.valueOf(responseCode)
                    )
                }
                LogUtil.debug("CctTransportBackend", "Content-Type: %s", con.getHeaderField("Content-Type"))
                LogUtil.debug("CctTransportBackend", "Content-Encoding: %s", con.getHeaderField("Content-Encoding"))
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    // A missing or malformed Location header makes the URL constructor throw
                    // MalformedURLException, an IOException, out of apply.
                    val redirect: URL = URL(con.getHeaderField("Location"))
                    CctBackend.HttpResponse(responseCode, redirect, 0L)
                } else if (responseCode != 200) {
                    CctBackend.HttpResponse(responseCode, null, 0L)
                } else {
                    con.inputStream.use {
                        val inpStream: InputStream =
                            if ("gzip" == con.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(it)
                            } else {
                                it
                            }
                        inpStream.use { stream ->
                            val waitMillis =
                                BatchResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            // The batch's nextRequestWaitMillis becomes the wait time; for
                            // example, a value of 5000 yields HttpResponse(200, null, 5000).
                            CctBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 3 takes an image Uri picked on the profile screen and launches a square avatar crop;
     * any other kind takes a reader ActivityResult and may load a chapter.
     */
    override fun onActivityResult(t: Any?) {
        when (kind) {
            3 -> {
                val context = target as ProfileFragment
                // A null Uri ends the call with no crop and no message.
                val uri: Uri? = t as Uri?
                if (uri != null) {
                    val cacheDir = context.requireContext().applicationContext.cacheDir
                    var filePath: String?
                    if (cacheDir != null) {
                        // Crops go into a boxing folder under the app cache, which is created when
                        // missing. A null cache dir or any exception while preparing the folder
                        // clears filePath, so the storage error message is shown instead.
                        filePath = cacheDir.absolutePath + "/boxing"
                        try {
                            if (!TextUtils.isEmpty(filePath)) {
                                val folder = File(filePath)
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                }
                            }
                        } catch (e: Exception) {
                            filePath = null
                        }
                    } else {
                        filePath = null
                    }
                    if (filePath.isNullOrEmpty()) {
                        x0_2.y(
                            context.context,
                            context.getString(R.string.error_reading_storage_device)
                        )
                    } else {
                        // The file name is the current time in milliseconds plus .jpg, so each
                        // crop writes a new file.
                        val destUri = Uri.Builder()
                            .scheme("file")
                            .appendPath(filePath)
                            .appendPath(String.format("%s.jpg", System.currentTimeMillis()))
                            .build()
                        // Locks the crop to a 1:1 frame and caps the JPEG result at 200 by 200
                        // pixels, quality 100.
                        val options = UCrop.Options().apply {
                            setCompressionFormat(Bitmap.CompressFormat.JPEG)
                            setCompressionQuality(100)
                            setFreeStyleCropEnabled(false)
                            withAspectRatio(1F, 1F)
                            withMaxResultSize(200, 200)
                            setToolbarTitle(context.getString(R.string.crop_avatar_page_title))
                            setHideBottomControls(true)
                        }
                        // UCrop builds the intent and its extras, then setClass redirects it to
                        // ImageUCopActivity, and cropLauncher receives that activity's result.
                        val intent = UCrop.of(uri, destUri).withOptions(options).getIntent(
                            context.requireContext()
                        ).setClass(context.requireContext(), ImageUCopActivity::class.java)
                        context.cropLauncher.launch(intent)
                    }
                }
            }
            else -> {
                val context = target as ReaderFragment
                val it = t as ActivityResult
                // Only result code 1 with data is acted on, and getInt yields 0 when the bundle
                // has no chapter_id.
                if (it.resultCode == 1 && it.data != null) {
                    it.data!!.extras?.let {
                        val chapterId = it.getInt("chapter_id")
                        context.getReaderViewModel().loadChapter(novelId = 0, chapterId, false)
                    }
                }
            }
        }
    }

    override fun onTagClick(
        flowLayout: FlowLayout?,
        view: View?,
        position: Int
    ) {
        // Kind 1 passes the tapped tag's name to the item's listener, if one is set, so position
        // must index into recommend.tags; other kinds hand the view to
        // SearchFilterLayout.handleTagClick.
        when (kind) {
            1 -> {
                (target as TopTagsItem).tagClickListener?.invoke(target.recommend.tags[position].name)
            }
            else -> {
                SearchFilterLayout.handleTagClick(target as SearchFilterLayout, view)
            }
        }
    }

    /**
     * Schedules every context the event store reports as active, passing 1 as the second argument,
     * and returns null as the block result.
     */
    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        for (context in initializer.eventStore.loadActiveContexts()) {
            initializer.workScheduler.schedule(context, 1)
        }
        return null
    }

    /**
     * Parses tensors from the file, renames their keys through WeightModel.keyMapping and builds a
     * WeightModel. Only when all three steps succeed does each list entry get its rule file, which
     * is reused if present and fetched otherwise; any failed step leaves nothing loaded or
     * fetched.
     */
    override fun onFileReady(file: File) {
        val slaves = target as List<ModelManager.a_2>
        var result: HashMap<String, Tensor>? = null
        // While CrashShield flags ModelFiles the file is not parsed and result stays null, so
        // nothing below loads.
        if (!CrashShield.isObjectCrashing(ModelFiles::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // The count from available() sizes the single read and every bounds check below.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available >= 4) {
                    // The first four bytes hold the length of the JSON header that follows them
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // For example, a header length of 20 puts the JSON at bytes 4 to 23, and
                    // tensor data starts at byte 24.
                    val jsonLength = header.int
                    var offset = jsonLength + 4
                    // A file shorter than 4 plus the header length is ignored.
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Data blocks are read in sorted key order, so the file must store them in
                        // that order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            var count = 1
                            for (index in shape.indices) {
                                shape[index] = shapeArray.getInt(index)
                                count *= shape[index]
                            }
                            // Each element is a 4-byte little-endian float. A shape of [2, 3]
                            // gives count 6 and 24 bytes, so from offset 24 the block spans bytes
                            // 24 to 47 and the next block starts at 48.
                            val byteCount = count * 4
                            val end = offset + byteCount
                            // A block running past the end of the file discards the whole parse,
                            // not just that key.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            buffer.asFloatBuffer().get(tensor.data, 0, count)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            result = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // An Exception leaves result null, and other throwables are also reported to
                // CrashShield under ModelFiles.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }
        var finalResult: HashMap<String, Tensor>? = null
        if (result != null) {
            val remapped = HashMap<String, Tensor>()
            var sharedKeyMapping: Map<String, String>? = null
            if (!CrashShield.isObjectCrashing(WeightModel::class.java)) {
                try {
                    sharedKeyMapping = WeightModel.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(WeightModel::class.java, e)
                }
            }
            var complete = true
            for (entry in result.entries) {
                var key = entry.key
                // Without a key mapping nothing is remapped and finalResult stays null.
                if (sharedKeyMapping == null) {
                    complete = false
                    break
                }
                // Keys absent from the mapping keep their name, while a key mapped to null aborts
                // the whole remap.
                if (sharedKeyMapping.containsKey(entry.key)) {
                    val mappedKey = sharedKeyMapping[entry.key]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                remapped[key] = entry.value
            }
            if (complete) {
                finalResult = remapped
            }
        }
        var loaded: WeightModel? = null
        if (finalResult != null) {
            // A constructor failure leaves loaded null, so no rule file is handled.
            loaded = try {
                WeightModel(finalResult)
            } catch (e: Exception) {
                null
            }
        }
        if (loaded != null) {
            for (slave in slaves) {
                // The rule file sits in the model directory, named slave.a, an underscore,
                // slave.d, then _rule.
                val processedEventFileName = "${slave.a}_${slave.d}_rule"
                val successCallback = RuleFileCallback(slave, loaded)
                val skipFileName = File(ModelFiles.getModelDir(), processedEventFileName)
                val assetUri = slave.c
                // When slave.c is null or the file already exists, the callback runs at once with
                // that file; otherwise a FileFetchTask starts with slave.c, the file and the
                // callback.
                if (assetUri == null || skipFileName.exists()) {
                    successCallback.onFileReady(skipFileName)
                } else {
                    FileFetchTask(
                        assetUri, skipFileName,
                        successCallback
                    ).execute(*emptyArray())
                }
            }
        }
    }

    /**
     * Redraws the view's current page with the loaded bitmap, which may be null, using the view's
     * draw config and page area.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val readerPageView = target as BookPageView2
        readerPageView.pageRenderer.render(
            readerPageView.currentPage,
            bitmap,
            readerPageView.drawConfig,
            readerPageView.pageArea
        )
    }

    /**
     * Forwards the three arguments to the wrapped Function3; a result that is not CombinedData
     * throws ClassCastException.
     */
    override fun apply(first: Any?, second: Any?, third: Any?): Any? {
        val function = target as Function3<Any?, Any?, Any?, Any?>
        return function.invoke(first, second, third) as CombinedData
    }

    /**
     * Turns a registration result bundle into a token, preferring registration_id and then
     * unregistered. Without either, an error of RST becomes INSTANCE_ID_RESET and any other error
     * text becomes the IOException message. No error at all, or a null bundle, gives
     * SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: TaskHandle<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = result.getString("registration_id")
        if (token == null) {
            token = result.getString("unregistered")
            if (token == null) {
                val err2 = result.getString("error")
                if ("RST" == err2) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (err2 != null) {
                    throw IOException(err2)
                } else {
                    result.toString()
                    Throwable()
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
        return token
    }
}
