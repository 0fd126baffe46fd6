/*
 * Read-only ad settings record; each property has a default, so it can be built empty or from
 * named arguments alone.
 */
package app.model

/**
 * An unset property reads as an empty string or zero, so it cannot be told apart from one set to
 * that value.
 */
data class AdConfig(
    val id: String = "",
    val platform: String = "",
    val page: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val showNum: Int = 0,
    val interval: Int = 0,
    val lastShowTime: Long = 0,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
    val state: Int = 0,
    val timer: Long = 0,
    val type: Int = 0,
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int = 0,
    val nextAdIntervalTime: Int = 0,//多久之后展示
    val loopUnit: String = "",//循环周期
    val loopNum: Int = 0//间隔周期
)
