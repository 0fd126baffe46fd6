/*
 * Sets the app icon badge count through a launcher-specific channel chosen from the device's
 * manufacturer, brand and system properties. Huawei, Honor or EMUI devices and Lenovo or ZUK
 * devices get a content provider call, while Samsung and vivo devices get a broadcast. The Huawei,
 * Samsung and vivo paths need the launcher activity's class name and skip the update when the
 * package has no launch intent. Devices matching none of the checks get no update, and each path
 * prints its exceptions instead of throwing them.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import common.JsonUtil

/**
 * 角标工具类
 */
internal object AppBadgeUtils {

    /**
     * 获取launcher activity
     *
     * @return launcher activity
     */
    private fun getLauncherClassName(context: Context): String {
        // Resolves the activity the launcher starts for this package, returning an empty string
        // when there is no launch intent or component.
        val pm = context.packageManager
        val launchIntent = pm.getLaunchIntentForPackage(context.packageName)
        return launchIntent?.component?.className ?: ""
    }

    /**
     * 设置角标数量
     */
    @JvmStatic
    fun setBadgeCount(context: Context?, count: Int) {
        // Negative counts and a null context do nothing; zero goes through like any other count.
        if (count < 0 || context == null) return
        // 支持角标的机型
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        // Checks run in order and the first match wins, so a device reporting a HUAWEI brand and
        // also a vivo property takes the Huawei path.
        if (manufacturer.equals("HUAWEI", ignoreCase = true) || brand.equals("HUAWEI", ignoreCase = true) || brand.equals("HONOR", ignoreCase = true)) {
            // 华为
            setHuaweiBadge(context, count)
        } else if (!TextUtils.isEmpty(JsonUtil.getSystemProperty("ro.build.version.emui"))) {
            // 华为 EMUI
            setHuaweiBadge(context, count)
        } else if (manufacturer.equals("SAMSUNG", ignoreCase = true) || brand.equals("SAMSUNG", ignoreCase = true)) {
            // samsung
            try {
                // Samsung and vivo both broadcast the package name, launcher class and count, but
                // under different action and extra names.
                val launcherClassName = getLauncherClassName(context)
                if (!TextUtils.isEmpty(launcherClassName)) {
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    intent.putExtra("badge_count", count)
                    intent.putExtra("badge_count_package_name", context.packageName)
                    intent.putExtra("badge_count_class_name", launcherClassName)
                    context.sendBroadcast(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (manufacturer.equals("VIVO", ignoreCase = true) || brand.equals("VIVO", ignoreCase = true) || !TextUtils.isEmpty(JsonUtil.getSystemProperty("ro.vivo.os.version"))) {
            // vivo
            try {
                val launcherClassName = getLauncherClassName(context)
                if (!TextUtils.isEmpty(launcherClassName)) {
                    val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("className", launcherClassName)
                    intent.putExtra("notificationNum", count)
                    context.sendBroadcast(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (manufacturer.equals("LENOVO", ignoreCase = true) || brand.equals("LENOVO", ignoreCase = true) || brand.equals("ZUK", ignoreCase = true)) {
            // lenovo or zuk
            try {
                // Unlike the other paths, this one sends no class name, only the count with a null
                // shortcut id list.
                val bundle = Bundle()
                bundle.putStringArrayList("app_shortcut_custom_id", null)
                bundle.putInt("app_badge_count", count)
                val uri = Uri.parse("content://com.android.badge/badge")
                context.contentResolver.call(uri, "setAppBadgeCount", null, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 针对华为的角标设置
    private fun setHuaweiBadge(context: Context, count: Int): Boolean {
        // Returns false when the launcher class is missing or the provider call throws, and true
        // otherwise; setBadgeCount does not use this result.
        return try {
            val launcherClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", count)
            context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
