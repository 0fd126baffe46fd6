/*
 * Holds one benefit task: its reward, progress toward max, action target, and mutable pre/next
 * node progress fields.
 */
package app.model

/**
 * 福利 任务列表
 */
data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum: Int,
    val taskFinishNum: Int,
    /** 任务倒计时(s) */
    val taskSeconds: Long,
    var nextNodeRealMax: Int,
    var preNodeProgress: Int,
    var preNodeRealMax: Int,
    var nextNodeProgress: Int,
    var nextStatusCode: String
) {
    /**
     * Declared in the body, so it starts false and is left out of equals, hashCode, copy and
     * toString.
     */
    var isCompleted: Boolean = false
}
