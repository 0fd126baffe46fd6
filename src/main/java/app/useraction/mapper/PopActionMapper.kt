/*
 * Converts a network popup-detail model into the ActionDialogItem the rest of the app uses. Each
 * nested book is also converted into a Book. Most fields are copied as they are, but a few are
 * computed at mapping time instead.
 */
package app.useraction.mapper

import app.model.Book
import app.mapper.map
import jc.ActionDialogItem
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel

fun UserActionPopActionDetailModel.mapToDomain(): ActionDialogItem {
    // The arguments from title to showType are positional, so they must match the ActionDialogItem
    // constructor order. Swapping two values of the same type there would compile without error.
    return ActionDialogItem(
        id = id,
        title,
        desc,
        action,
        actionName,
        startTime,
        endTime,
        updateTime,
        image,
        popupWeight,
        isLoop,
        loopTime,
        showType,
        cancelRect = cancelRectF,
        confirmRect = confirmRectF,
        books = books.map {
            // latestChapterUpdate is not read from the model but stamped with the current time in
            // epoch seconds. bookUpdateState always starts false. cover is mapped only when
            // present and stays null otherwise. authorHomeLink becomes an empty string when the
            // author or its link is missing.
            Book(
                id = it.id,
                sectionId = it.sectionId,
                userId = it.userId,
                name = it.name,
                authorName = it.authorName,
                label = it.label,
                intro = it.intro,
                shortIntro = it.shortIntro,
                tags = it.tags,
                updateTime = it.updateTime,
                chapterCount = it.chapterCount,
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle,
                wordCount = it.wordCount,
                status = it.status,
                className = it.className,
                subclassName = it.subclassName,
                wholeSubscribe = it.wholeSubscribe,
                voteNumber = it.voteNumber,
                readNumber = it.readNumber,
                badgeText = it.badgeText,
                evaluation = it.evaluation,
                cover = it.cover?.map(),
                latestChapterUpdate = System.currentTimeMillis() / 1000,
                bookUpdateState = false,
                score = it.score,
                bookTag = it.bookTag,
                createTime = it.createTime,
                copyright = it.copyright,
                isOriginal = it.isOriginal,
                ageClass = it.ageClass,
                authorHomeLink = it.author?.authorHomeLink.orEmpty(),
                totalPv = it.totalPv,
                vipBookLabel = it.vipBookLabel,
                bookVip = it.bookVip,
                isVipPreempt = it.isVipPreempt,
                rankGroupId = it.rankGroupId,
                rankType = it.rankType,
                dataId = it.dataId
            )
        },
        popPosition = popPosition,
        actionCondition = actionCondition,
        actionConditionNum = actionConditionNum,
        eventId = eventId,
        groupId = groupId
    )
}
