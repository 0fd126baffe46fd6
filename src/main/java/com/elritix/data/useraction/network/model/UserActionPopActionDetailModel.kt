package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用户操作弹窗活动详情
 */
@JsonClass(generateAdapter = true)
class UserActionPopActionDetailModel(

    //活动id
    @Json(name = "id")
    val id: Int = 0,

    //活动标题
    @Json(name = "title")
    val title: String = "",

    @Json(name = "desc")
    val desc: String = "",

    //活动跳转类型
    @Json(name = "action")
    val action: String = "",

    //活动跳转类型名称
    @Json(name = "action_name")
    val actionName: String = "",

    //活动开始时间
    @Json(name = "start_time")
    val startTime: Long = 0,

    //活动结束时间
    @Json(name = "end_time")
    val endTime: Long = 0,

    @Json(name = "update_time")
    val updateTime: Long = 0,

    //活动图片
    @Json(name = "image")
    val image: String = "",

    //弹窗权重
    @Json(name = "popup_weight")
    val popupWeight: Int = 0,

    //是否循环
    @Json(name = "isLoop")
    val isLoop: Int = 0,

    @Json(name = "loop_time")
    val loopTime: Int = 0,

    //活动弹窗样式
    @Json(name = "show_type")
    val showType: Int = 0,

    //取消按钮热区
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = floatArrayOf(0F, 0F, 0F, 0F),

    //确认按钮热区
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = floatArrayOf(0F, 0F, 0F, 0F),

    //弹窗滚动书籍
    @Json(name = "books")
    val books: List<BookModel> = listOf(),

    //弹窗位置
    @Json(name = "pop_position")
    val popPosition: String = "",

    //触发条件
    @Json(name = "action_condition")
    val actionCondition: String = "",

    //触发条件的数字
    @Json(name = "action_condition_num")
    val actionConditionNum: String = "",

    //event id
    @Json(name = "event_id")
    val eventId: String = "",

    //group id
    @Json(name = "group_id")
    val groupId: String = ""
)
