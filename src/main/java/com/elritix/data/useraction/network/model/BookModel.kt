/*
 * Holds one book record as it comes over the network, decoded from snake_case JSON keys into
 * camelCase properties by a Moshi-generated adapter. Every property has a default, so a response
 * that leaves out a key still decodes: numbers become zero, text becomes empty, and cover, author,
 * rankGroupId, rankType and dataId become null. The nested cover and author objects are decoded
 * through their own model types.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * The generated adapter fills only the keys found in the JSON and leaves the rest to the
 * constructor defaults. If a key is present but null for a non-nullable property such as name or
 * totalPv, Moshi throws a JsonDataException instead of using the default. isOriginal, bookVip and
 * isVipPreempt are integers, not Booleans like wholeSubscribe, and totalPv is text even though it
 * defaults to "0".
 */
@JsonClass(generateAdapter = true)
data class BookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_short_intro")
    val shortIntro: String = "",
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "book_update")
    val updateTime: Long = 0,
    @Json(name = "book_chapters")
    val chapterCount: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    /**
     * 一级分类名称.
     */
    @Json(name = "class_name")
    val className: String = "",
    /**
     * 二级分类名称.
     */
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Boolean = false,
    /** 月票数. */
    @Json(name = "vote_number")
    val voteNumber: Int = 0,
    /** 阅读数. */
    @Json(name = "read_num")
    val readNumber: Int = 0,
    /** 角标文案. */
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "evaluation")
    val evaluation: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val score: Float = 0f,
    @Json(name = "book_addon_icon")
    val bookTag: String = "",
    /** 本书创建时间. */
    @Json(name = "book_create_time")
    val createTime: Long = 0,
    /** 版权方. */
    @Json(name = "copyright")
    val copyright: String = "",
    /** 是否原创. */
    @Json(name = "isOriginal")
    val isOriginal: Int = 0,
    @Json(name = "age_class")
    val ageClass: String = "",
    @Json(name = "author_info")
    val author: AuthorModel? = null,
    /** 总PV，总页面浏览量. */
    @Json(name = "total_pv")
    val totalPv: String = "0",
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "book_vip")
    val bookVip: Int = 0,
    /**
     * 是否VIP抢占.
     */
    @Json(name = "is_vip_preempt")
    val isVipPreempt: Int = 0,
    /** 书籍参与的榜单分组id. */
    @Json(name = "rank_group_id")
    val rankGroupId: Int? = null,
    @Json(name = "rank_type")
    val rankType: String? = null,
    @Json(name = "data_id")
    val dataId: String? = null,
)
