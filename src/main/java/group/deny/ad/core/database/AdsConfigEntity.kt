/*
 * Room row holding one ad config for one user and one page, which converts to the AdConfig model
 * that the repository hands to callers.
 */
package group.deny.ad.core.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.model.AdConfig

/**
 * The composite key allows one row per user per page; the id column is not part of the key, so the
 * same id can appear for several users.
 */
@Entity(tableName = "ads_config", primaryKeys = ["user_id", "page_id"])
data class AdsConfigEntity(
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "user_id")
    val userId: Int,

    @ColumnInfo(name = "platform")
    val platform: String,

    @ColumnInfo(name = "page_id")
    val page: String,

    @ColumnInfo(name = "page_title")
    val pageTitle: String,

    @ColumnInfo(name = "desc")
    val desc: String,

    @ColumnInfo(name = "reward")
    val reward: Int,

    @ColumnInfo(name = "show_num")
    val showNum: Int,

    @ColumnInfo(name = "interval")
    val interval: Int,

    @ColumnInfo(name = "last_show_time")
    var lastShowTime: Long,

    @ColumnInfo(name = "total_num")
    val totalNum: Int,

    @ColumnInfo(name = "version_id")
    val versionId: Int,

    @ColumnInfo(name = "page_is")
    val pageId: Int,

    @ColumnInfo(name = "advertise_type")
    val advertisType: Int,

    @ColumnInfo(name = "next_ad_interval_time")
    val nextAdIntervalTime: Int,

    @ColumnInfo(name = "loop_unit")
    val loopUnit: String,

    @ColumnInfo(name = "loop_num")
    val loopNum: Int,
) {
    /**
     * Copies every column except userId, so the resulting AdConfig no longer records its user; the
     * page string and the Int pageId remain separate fields.
     */
    fun toAdsConfig(): AdConfig {
        return AdConfig(
            id = id,
            platform = platform,
            page = page,
            pageTitle = pageTitle,
            reward = reward,
            showNum = showNum,
            interval = interval,
            lastShowTime = lastShowTime,
            totalNum = totalNum,
            desc = desc,
            versionId = versionId,
            pageId = pageId,
            advertisType = advertisType,
            nextAdIntervalTime = nextAdIntervalTime,
            loopUnit = loopUnit,
            loopNum = loopNum
        )
    }
}
