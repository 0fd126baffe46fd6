package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 用户操作弹窗
 */
@JsonClass(generateAdapter = true)
class UserActionPopModel(

	@Json(name = "runtime")
	val runtime: Boolean = false,

	//运营活动
	@Json(name = "actions")
	val actions: MutableMap<String, UserActionPopActionDetailModel> = mutableMapOf()
)
