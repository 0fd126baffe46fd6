package group.deny.goodbook.common.config

import app.book.BookEntity
import app.book.ImageEntity
import com.elritix.data.network.model.BookModel

/** Maps a fetched book to the row stored in the books table, field by field of the same meaning. */
fun BookModel.toBookEntity() = BookEntity(
    bookId = id,
    name = name,
    chapterCount = chapterCount,
    authorName = authorName,
    authorId = userId,
    cover = cover?.let { ImageEntity(it.vert, it.horz) },
    caption = intro,
    shortCaption = shortIntro,
    category = className,
    subcategory = subclassName,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    chapterUpdateTime = updateTime,
    voteNumber = voteNumber,
    readNumber = readNumber,
    status = status,
    label = label,
    tags = tags,
    wordCount = wordCount,
    sectionId = sectionId,
    entireSubscribe = wholeSubscribe,
    bookUpdateTime = updateTime,
    evaluation = evaluation,
    score = score,
    bookTag = bookTag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass,
    authorHomeLink = author?.authorHomeLink ?: "",
    totalPv = totalPv,
    vipBookLabel = vipBookLabel,
    bookVip = bookVip,
    isVipPreempt = isVipPreempt,
)
