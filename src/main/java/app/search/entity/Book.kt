/*
 * Holds one book's full record; cover is its only nullable field and bookUpdateState its only
 * parameter with a default.
 */
package app.search.entity

import app.model.BookCover

/**
 * Every constructor argument except bookUpdateState (false when omitted) must be passed, including
 * a null cover when none exists; the three time fields are Long while counts stay Int.
 */
data class Book(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: BookCover?,
    val latestChapterUpdate: Long,
    val bookUpdateState: Boolean = false,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
)
