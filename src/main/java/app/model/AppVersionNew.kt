/*
 * Describes an available app update: its text, download link, channel name, version name and
 * codes, forced update as an Int, and an abTest switch.
 */
package app.model

data class AppVersionNew(
    val content: String,            // 更新内容
    val downloadUrl: String,        // 下载地址
    val forcedUpdate: Int,          // 是否强制更新
    val siteName: String,           // 渠道名称
    val title: String,              // 更新标题
    val updateVersion: Int,
    val version: String,        // 版本名称
    val versionCode: Int,           // 版本号
    val abTest: Boolean
)
