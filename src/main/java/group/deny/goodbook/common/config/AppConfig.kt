/*
 * Holds process-wide app settings and loads them once at startup. initialize launches a coroutine
 * that first resolves the device id and storage paths through initDevicesID, then reads the
 * channel and media source from preferences and passes them to RepositoryProvider. It then reads
 * the version name and caches a default reader config before calling the listener. Fields read
 * before that coroutine finishes still hold their defaults.
 */
package group.deny.goodbook.common.config

import android.content.Context
import android.content.pm.PackageManager
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elritix.common.network.ClientConfig
import group.deny.reader.config.OptionLoader
import java.io.File
import java.util.regex.Pattern
import readertheme.ReaderThemes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * app全局配置文件
 */
object AppConfig {

    //渠道切换
    private var channelEnabled = true

    //渠道
    var channel: String = "1"

    //媒体源
    var mediaSource: String = ""

    // The names the deep-link handlers and signers use for the fields here.
    var useDefaultChannel by ::channelEnabled
    /**
     * Each delegated alias reads and writes the same backing property, so a write through any
     * alias is seen through the others.
     */
    var isDefaultChannel by ::channelEnabled
    var SKIP_REGITER by ::channelEnabled
    var CHANNEL_CODE by ::channel
    var channelCode by ::channel
    var MEDIA_SOURCE by ::mediaSource
    /**
     * These getters read deviceIdentity on every call, so they return the empty default until
     * initDevicesID has run.
     */
    val IDENTITY: String get() = deviceIdentity
    val signKey: String get() = deviceIdentity
    val appId: String get() = deviceIdentity

    //内容缓存
    @JvmField
    var cachePath: String? = null

    //data目录
    var dataPath: String? = null

    //设备id
    @JvmField
    var deviceId: String = ""

    //设备唯一id
    @JvmField
    var deviceIdentity: String = ""

    //版本名
    var versionName: String = ""

    /**
     * Order matters here: deviceId is settled, including the zero check, before createIdentity
     * derives deviceIdentity from it.
     */
    suspend fun initDevicesID(context: Context) {
        //优先使用Google AD id
        var currentDeviceId: String = withContext(Dispatchers.IO) {
            try {
                // The lookup blocks, so it runs on IO; any exception, such as Play services being
                // unavailable, yields an empty id rather than failing startup.
                return@withContext AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            } catch (exception: Exception) {
                return@withContext ""
            }
        }

        deviceId = currentDeviceId
        //全零的广告id视为无效
        if (Pattern.compile("^0[0\\-]+0$").matcher(deviceId).matches()) {
            deviceId = ""
        }
        // ClientConfig gets the id after the zero check, so the network client never sees a
        // rejected id.
        ClientConfig.DEVICE_ID = deviceId

        withContext(Dispatchers.IO) {
            cachePath = context.cacheDir.absolutePath
            // The result is not checked, so a failed mkdirs passes silently.
            File(context.cacheDir, "hai/cache").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            val cozyRead = context.filesDir
            val cozyReadDir = File(cozyRead, "CozyRead")
            if (!cozyReadDir.exists()) {
                cozyReadDir.mkdirs()
            }
            dataPath = cozyReadDir.absolutePath
            deviceIdentity = DimenUtils.createIdentity(deviceId, context)
        }
    }

    fun initialize(context: Context, listener: (() -> Unit)?) {
        // Each call builds a new scope that is never cancelled; Main.immediate runs the work at
        // once when already on the main thread, up to the first suspension.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        coroutineScope.launch {
            //设备id
            initDevicesID(context)

            //初始化渠道
            if (channelEnabled) {
                val channelSharedPreferences = context.getSharedPreferences("channel", Context.MODE_PRIVATE)

                // Read fc value
                val fcValue = channelSharedPreferences.getString("fc", "1")
                // A missing "fc" key defaults to "1", so a fresh install takes this branch.
                if (fcValue == "1") {
                    // Main channel logic
                    channel = "1"
                    if (channel != "1") {
                        channelSharedPreferences.edit().putString("fc", channel).apply()
                    }
                } else {
                    // Fallback to existing value
                    channel = fcValue ?: "1"
                }

                //媒体源
                mediaSource = channelSharedPreferences.getString("media_source", "") ?: ""

                // Update provider
                RepositoryProvider.setChannel(channel)
                RepositoryProvider.setMediaSource(mediaSource)

            }
            //获取版本名 并不是程序里的VersionCode
            try {
                val packageManager = context.packageManager
                val packageInfo =
                    packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                // versionName may be null, so it is stored as an empty string.
                versionName = packageInfo.versionName.orEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                // On failure versionName keeps its previous value.
                e.printStackTrace()
            }

            //初始化阅读引擎
            val config =
                OptionLoader.createDefaultConfig(ReaderThemes.forId(""))

            // For example, on a device with density 2.0, 16dp becomes 32px and the 6dp line
            // spacing becomes 12px.
            config.setPrimaryFontSize(DimenUtils.dpToPx(16f).toInt())
            config.setLineSpaceExtra(DimenUtils.dpToPx(6))
            config.setIndent(false)
            config.setJustify(false)

            // The config is cached before the listener runs, so the listener can read it.
            OptionLoader.cached = config

            listener?.invoke()
        }
    }

}
