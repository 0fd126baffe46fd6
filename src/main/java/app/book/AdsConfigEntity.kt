/*
 * Holds one ad configuration record as an immutable data class. None of its seventeen properties
 * has a default, so every one must be passed when it is built.
 */
package app.book

data class AdsConfigEntity(
    val id: String,
    val userId: Int,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int
)
