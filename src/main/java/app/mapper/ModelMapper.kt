/*
 * Converts network response models into the app and domain models the rest of the code uses, plus
 * one conversion the other way that turns local bookshelf rows into sync request items. Each
 * extension function builds its target by passing source fields to the constructor, mostly by
 * position, so the argument order must match the target's parameter order. Nested values go
 * through the other mappers in this file: covers through ImageModel.map, book lists through
 * BookModel.map, and recommendation blocks through mapStoreRecommend. Integer flags become
 * Booleans by comparing with 1. None of the functions keeps state, so they can be called in any
 * order.
 */
package app.mapper

import app.freeorder.ShelfDrawer
import com.elritix.data.drawer.network.model.ShelfQuickModel

import app.book.BookShelfEntity
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.ActAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AuthorModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ComplaintChapterDataModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.ChapterUnlockHint
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import content.codec.ChapterContentDecoder
import app.model.ActAll
import app.model.ActOperationList
import app.model.AdConfig
import app.model.Author
import app.model.BadgeItem
import app.model.BenefitItem
import app.model.Benefits
import app.model.BenefitsCard
import app.model.Book
import app.model.BookCover
import app.model.BookCover2
import app.model.BookReward
import app.model.ChapterPriceInfo
import app.model.BookTopic
import app.model.Channel
import app.model.Chapter
import app.model.ChapterUnlock
import app.model.CollectItem
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.FirstBuy
import app.model.ItemMap
import app.model.LinkBanner
import app.model.MemberPrivilege
import app.model.MotionMenu
import app.model.PaymentChannel
import app.model.PaymentMessage
import app.model.PaymentResult
import app.model.PremiumBook
import app.model.PremiumDetail
import app.model.PrivilegeInfo
import app.model.PrizeItem
import app.model.RankBook
import app.model.RankTitle
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.RecentCollect
import app.model.Recommend
import app.model.RecommendBlock
import app.model.RecommendBook
import app.model.SearchBook
import app.model.SelectedBook
import app.model.SelectedRecommend
import app.model.StoreCategory
import app.model.StoreCategoryNew
import app.model.StoreNavigation
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.SubRecommend
import app.model.Topic
import app.model.TopTag
import app.model.UserBadge
import app.model.UserFeed
import app.model.User
import app.model.UserVIPRecharge
import app.model.UserVIPInfoDetail
import app.model.UserVipOwner
import app.model.VIPInfo
import com.elritix.data.network.request.ShelfItem

/**
 * The cover is converted only when present, so a null cover stays null. Arguments are positional,
 * so swapping two fields of the same type would still compile but put values in the wrong fields.
 */
fun SearchBookModel.map() = SearchBook(
    this.bookId,
    this.sectionId,
    this.name,
    this.authorName,
    this.label,
    this.tags,
    this.intro,
    this.bookTag,
    this.bookWords,
    this.bookStatus,
    this.className,
    this.subclassName,
    this.bookCover?.let { it.map() },
    this.bookScore,
    this.totalPv
)

/**
 * bookCover is passed by name while the other thirteen values are positional, so its value does
 * not depend on where it sits in SelectedBook's parameter list.
 */
fun SelectedModel.map() = SelectedBook(
    this.type,
    this.bookId,
    this.desc,
    this.title,
    this.sectionType,
    this.cover,
    this.width,
    this.height,
    this.subclassName,
    this.adType,
    this.adLink,
    this.readNum,
    this.like,
    bookCover = this.bookCover?.let { it.map() }
)

/**
 * Both lists are converted element by element, keeping their order and size. An empty source list
 * gives an empty result list, not null.
 */
fun SelectedRecommendModel.toSelectedRecommend() = SelectedRecommend(
    this.type,
    this.name,
    this.books.map { it.map() },
    this.recommends.map { it.map() })

/**
 * Because positional arguments follow the named ones (topics, banners, topTags, navigations,
 * rankTitleList), Kotlin requires each named argument to stay at its own parameter position.
 * Reordering these lines must therefore still follow the constructor. Most lists are copied with
 * toMutableList, so callers can change them without touching the source model. topics and the
 * first books list are built inline or with map, and topics is left as a plain List.
 */
fun StoreRecommendModel.mapStoreRecommend() = StoreRecommend(
    this.name,
    this.subtitle,
    this.books.map { it.map() }.toMutableList(),
    topics = this.topics.map {
        // Each topic is copied field by field, including its pop position.
        Topic(
            it.id,
            it.name,
            it.desc,
            it.link,
            it.image,
            it.popPosition
        )
    },
    this.type,
    this.limitTime,
    this.posId,
    banners = this.banners.map {
        // Banners carry their app link, event id and group id through unchanged, so those values
        // can be read from the mapped banner.
        StoreRecommendBanner(
            it.id,
            it.dataType,
            it.title,
            it.desc,
            it.appLink,
            it.img,
            it.popPosition,
            it.eventId,
            it.groupId
        )
    }.toMutableList(),
    this.category.map { data ->
        StoreCategory(
            data.name,
            data.id,
            data.cover,
            data.type
        )
    }.toMutableList(),
    this.categoryNew.map {
        // The trailing comma is allowed by Kotlin and has no effect.
        StoreCategoryNew(
            it.groupId,
            it.name,
            it.cover,
            it.appLink,
        )
    }.toMutableList(),
    this.actionName,
    this.action,
    this.discountTime,
    this.nextId,
    this.channels.map {
        // Channels keep their app link, id, name and image, in that order.
        Channel(
            it.appLink,
            it.channelId,
            it.channelName,
            it.img
        )
    }.toMutableList(),
    topTags = this.topTags.map {
        // Only the app link and tag name of each top tag are kept.
        TopTag(it.appLink, it.tagName)
    }.toMutableList(),
    navigations = this.navigations.map {
        // The fifth argument is the constant 1 for every navigation, not a value from the model.
        // action is passed by name.
        StoreNavigation(
            it.title,
            it.url,
            it.icon,
            it.appLink,
            1,
            action = it.action
        )
    }.toMutableList(),
    this.showType,
    this.showNum,
    this.totalNum,
    this.posName,
    rankTitleList = this.rankTitleList.map {
        // Each rank title keeps its id, name and deep link.
        RankTitle(it.rankId, it.rankName, it.deepLink)
    }.toMutableList()
)

/**
 * Every nested recommend goes through mapStoreRecommend, so the rules of that function apply to
 * each element.
 */
fun SubRecommendModel.mapSubRecommend() = SubRecommend(
    title = this.title,
    recommends = this.recommends.map { it.mapStoreRecommend() }
)

/**
 * lastLoginType always starts at 0. emailVerify is true only when userEmailVerify is exactly 1.
 */
fun UserModel.mapUser() = User(
    this.userId,
    this.nick,
    this.avatar,
    this.mobile,
    this.email,
    this.userVipLevel,
    this.userRegTime,
    this.userCoin,
    this.userVipTime,
    this.userVipExpiry,
    this.userPremium,
    this.dedicatedPremium,
    lastLoginType = 0,
    emailVerify = this.userEmailVerify == 1,
    checkIn = this.signIn,
    followAuthorNumber = this.followAuthorNumber,
    vipState = this.vipState,
    userIdentity = this.userIdentity
)

/**
 * A straight copy of URL, image and float image.
 */
fun LinkBannerModel.map() = LinkBanner(
    this.url,
    this.image,
    this.floatImage
)

/**
 * The first twenty-one arguments come from the model. The next four are always 0, and the last is
 * a fixed string literal, so every mapped item gets the same trailing values whatever the server
 * sent.
 */
fun BenefitsListModel.map() = BenefitItem(
    this.benefitId,
    this.unit,
    this.rewardValue,
    this.statusCode,
    this.taskName,
    this.desc,
    this.icon,
    this.max,
    this.progress,
    this.progressUnit,
    this.actionName,
    this.action,
    this.adType,
    this.adId,
    this.url,
    this.deepLink,
    this.taskType,
    this.taskGroupId,
    this.taskReuseNum,
    this.taskFinishNum,
    this.taskSeconds,
    0,
    0,
    0,
    0,
    "hang_in_the_air"
)

/**
 * All three lists go through BenefitsListModel.map, so each item gets the fixed trailing values. A
 * null banner stays null.
 */
fun BenefitsModel.map() = Benefits(
    this.welfareList.map { it.map() },
    this.onceList.map { it.map() },
    this.reuseList.map { it.map() },
    this.banner?.map()
)

/**
 * Nineteen fields are copied by position. isExpire is passed as it is, with no conversion of
 * integer flags.
 */
fun BenefitsCardModel.map() = BenefitsCard(
    this.userId,
    this.startTime,
    this.expiryTime,
    this.status,
    this.prizeId,
    this.prizeType,
    this.prizeName,
    this.rewardValue,
    this.validDay,
    this.rewardTitle,
    this.prizeStatus,
    this.desc,
    this.img,
    this.url,
    this.title,
    this.shortDesc,
    this.buttonText,
    this.action,
    this.isExpire
)

/**
 * privilegeInfo is read without a null check, so the model must always hold it. isOpen and
 * expiryTime come from the receiver through implicit this. Recharge entries are mapped with
 * UserVIPRechargeModel.map.
 */
fun UserVIPInfoDetailModel.mapUserVipInfoDetail() = UserVIPInfoDetail(
    this.rechargeList.map { it.map() },
    PrivilegeInfo(
        this.privilegeInfo.firstBuy.map { FirstBuy(it.title, it.icon, it.subscript) },
        this.privilegeInfo.firstBuyStatus,
        this.privilegeInfo.memberPrivilege.map { MemberPrivilege(it.desc, it.icon) },
        this.privilegeInfo.premiumBook.map {
            // Only the vertical image of a premium book's cover is kept, in a BookCover2. A null
            // cover stays null.
            PremiumBook(
                it.bookCover?.let { cover -> BookCover2(cover.vert) },
                it.bookId,
                it.bookName,
                it.premium,
                it.status
            )
        },
        this.privilegeInfo.premiumBookH5,
        this.privilegeInfo.dedicatedPremium,
        this.privilegeInfo.monthDedicatedPremium
    ),
    isOpen,
    expiryTime
)

/**
 * Prices, currency and the first-month fields are copied unchanged. No amount is formatted or
 * computed here.
 */
fun UserVIPRechargeModel.map() = UserVIPRecharge(
    this.id,
    this.title,
    this.desc,
    this.priceDesc,
    this.firstMonthPrice,
    this.isFirstMonth,
    this.isOpen,
    this.badgeText,
    this.badgeColor,
    this.price,
    this.currency,
    this.saveMoney,
    this.effectiveDays,
    this.originPrice,
    this.orderSubjectNum
)

/**
 * autoRenewing becomes a Boolean that is true only for exactly 1. For example, 1 gives true, while
 * 0 or 2 gives false. All other fields are copied as they are.
 */
fun UserVipOwnerModel.mapUserVipOwner() = UserVipOwner(
    this.desc,
    this.opening,
    this.expiryTime,
    this.autoRenewing == 1,
    this.skuId,
    this.purchaseToken,
    this.platform,
    this.memberH5,
    this.memberPrivilegeH5,
    this.memberDesc,
    this.vipType,
    this.isHasActive,
    this.subscript,
    this.vipPausedStatus,
    this.pausedAutoResumeTime,
    this.vipLevel
)

/**
 * isNeedLogin becomes true only when it equals 1. Any other code means no login is needed.
 */
fun ActAllModel.map() = ActAll(
    this.eventId,
    this.eventName,
    this.eventDesc,
    this.activeTime,
    this.expiryTime,
    this.eventStatus,
    this.fireStatus,
    this.url,
    this.isNeedLogin == 1,
    this.image
)

/**
 * Sixteen fields are copied by position, including the cancel and confirm rects, with no
 * conversion.
 */
fun ActOperationModel.map() = ActOperation(
    this.id,
    this.title,
    this.desc,
    this.url,
    this.groupId,
    this.startTime,
    this.endTime,
    this.updateTime,
    this.popPosition,
    this.popType,
    this.popRelationId,
    this.image,
    this.cancelRect,
    this.confirmRect,
    this.type,
    this.eventId
)

/**
 * total is copied, not counted from the list, so it can differ from list.size. For example, a page
 * of 10 items can come with a total of 57.
 */
fun ActOperationListModel.map() = ActOperationList(
    this.list.map { it.map() },
    this.total
)

/**
 * Each badge is optional. Only the badges that are present are converted, and a missing one stays
 * null.
 */
fun UserBadgeModel.mapUserBadge() = UserBadge(
    this.pay?.map(),
    this.feedback?.map(),
    this.taskDaily?.map(),
    this.message?.map(),
    this.eventCenter?.map(),
    this.prizeCenter?.map(),
    this.userPremium?.map()
)

/**
 * Copies show, message, multiparty and unread count as they are.
 */
fun BadgeItemModel.map() = BadgeItem(
    this.show,
    this.message,
    this.multiparty,
    this.unreadNum
)

/**
 * The first value of the pair counts the entries with bookId > 0. The second is the list to sync.
 * Folder rows (non-empty folderName, bookId <= 0) are added first, each with an empty items list.
 * Then each book either goes to the top level (empty folderName) or is appended to the first
 * folder whose tid matches its folderName. A book whose folder has no folder row is left out of
 * the list but still counted. Rows with bookId <= 0 and an empty folderName are ignored. Example:
 * folder "A" (bookId 0), book 5 in "A", book 7 with no folder, and book 9 in "B" give first = 3
 * and the list [folder A holding 5, book 7].
 */
fun List<BookShelfEntity>.flatten() = Pair(
    this.filter { it.bookId > 0 }.size,
    mutableListOf<ShelfItem>().apply {
        (this@flatten.filter { it.folderName.isNotEmpty() && it.bookId <= 0 }).forEach {
            // Folders must be added before any book, because the lookup below only searches items
            // already in this list. If there are two rows with the same name, two folders are
            // created.
            add(
                BookShelfSyncFolderModel(
                    it.folderName,
                    it.order,
                    it.top,
                    mutableListOf<BookShelfSyncBookModel>()
                )
            )
        }
        (this@flatten.filter { it.bookId > 0 }).forEach { book ->
            if (book.folderName.isEmpty()) {
                // A top-level book copies its id, order, orderFile and top flag.
                add(BookShelfSyncBookModel(book.bookId, book.order, book.orderFile, book.top))
            } else {
                (this.firstOrNull {
                    // The search covers everything added so far. A match is cast to the folder
                    // type and gets the book in its items. When nothing matches, the safe calls
                    // skip the add.
                    it is BookShelfSyncFolderModel && it.tid == book.folderName
                } as BookShelfSyncFolderModel?)?.items?.add(
                    BookShelfSyncBookModel(book.bookId, book.order, book.orderFile, book.top)
                )
            }
        }
    }
)

/**
 * result, banner, recommends and event each stay null when missing. prizeList is mapped without a
 * null check.
 */
fun DialogRecommendModel.map() = DialogRecommend(
    this.result?.let {
        // The payment result fields are copied as they are into a PaymentMessage, including coin,
        // premium and order price.
        PaymentMessage(
            it.code,
            it.desc,
            it.message,
            it.coin,
            it.premium,
            it.orderType,
            it.orderPrice
        )
    },
    this.banner?.let {
        // The banner keeps only its URL, title and image URL.
        DialogRecommendBanner(
            it.url,
            it.title,
            it.imageUrl
        )
    },
    this.recommends?.mapStoreRecommend(),
    this.event?.let {
        // The event list keeps its name, and each event is copied field by field into a
        // DialogEvent.
        DialogEventList(
            it.name,
            it.eventList.map { event ->
                DialogEvent(
                    event.prizeId,
                    event.prizeName,
                    event.prizeCondition,
                    event.rewardValue,
                    event.validDay,
                    event.prizeStatus,
                    event.desc,
                    event.eventId,
                    event.img
                )
            })
    },
    this.firstOpenTips,
    this.openTips,
    this.upgradeSuccessTips,
    this.isFirstOpen,
    this.signTips,
    this.prizeList.map {
        // Each prize keeps its icon, number, type and valid days.
        PrizeItem(
            it.icon,
            it.number,
            it.type,
            it.validDay
        )
    }
)

/**
 * type is matched as an exact, case-sensitive string. "recommend" gives RECOMMEND and "activity"
 * gives ACTIVITY. Any other value, such as "Recommend" or an empty string, gives NONE.
 */
fun PurchaseProductModel.mapPurchaseProduct() = PurchaseProduct(
    this.id,
    this.name,
    this.premium,
    this.priceValue,
    this.first,
    this.currencyCode,
    when (this.type) {
        "recommend" -> PurchaseProduct.ProductType.RECOMMEND
        "activity" -> PurchaseProduct.ProductType.ACTIVITY
        else -> PurchaseProduct.ProductType.NONE
    },
    this.badgeText,
    this.badgeColor,
    this.isOpenVip,
    this.vipPremium,
    this.prize,
    this.coinNum,
    this.premiumNum,
    this.isActivity,
    this.expiryTime,
    this.currentTime,
    this.isNewUserEvent,
    this.defaultSelected,
    this.prizePremium,
    this.prizePremiumNum,
    this.prizeExpireTime,
    this.vipPremiumNum
)

/**
 * The content is passed through ChapterContentDecoder.decode before it is stored, so the
 * ChapterDetail holds the decoded result, not the raw server field. The previous and next chapters
 * are converted only when present. hash and chapterCode are copied unchanged.
 */
fun ChapterDetailModel.map(): ChapterDetail {
    return ChapterDetail(
        this.id,
        this.name,
        this.vip,
        this.prevChapter?.map(),
        this.nextChapter?.map(),
        ChapterContentDecoder.decode(this.content),
        this.hash,
        this.chapterCode
    )
}

/**
 * The integer flags become Booleans by comparing with 1. Any other value, including 0 or an
 * unexpected code, reads as false (not unlocked, not actually unlocked).
 */
fun ChapterDetailNewModel.mapChapterDetailNew() = ChapterUnlock(
    this.success == 1,
    this.code,
    this.desc,
    this.chapter.map(),
    this.hint?.let {
        // The hint is built only when present. Its prices and tips are copied without conversion.
        ChapterUnlockHint(
            it.discount,
            it.discountText,
            it.readTips,
            it.isNewBook,
            it.originalPrice,
            it.vipPrice,
            it.dedicatedPremium,
            it.realPrice,
            it.buyVipTips,
            it.type
        )
    },
    this.actual == 1,
    this.realUnlockPrice,
    this.balance?.let {
        // The balance is built only when present and copies all six coin, premium, gold and cash
        // amounts.
        Balance(
            it.coin,
            it.premium,
            it.goldTotal,
            it.goldRemain,
            it.cashTotal,
            it.cashRemain
        )
    }
)

/**
 * The field after the cover is stamped with the current time in epoch seconds (milliseconds /
 * 1000), so it records when the mapping happened, not a value from the server. The Boolean after
 * it always starts as false. The author home link falls back to "" when author is null, so the field is
 * never null.
 */
fun BookModel.map() = Book(
    this.id,
    this.sectionId,
    this.userId,
    this.name,
    this.authorName,
    this.label,
    this.intro,
    this.shortIntro,
    this.tags,
    this.updateTime,
    this.chapterCount,
    this.lastChapterId,
    this.lastChapterTitle,
    this.wordCount,
    this.status,
    this.className,
    this.subclassName,
    this.wholeSubscribe,
    this.voteNumber,
    this.readNumber,
    this.badgeText,
    this.evaluation,
    this.cover?.let { it.map() },
    System.currentTimeMillis() / 1000,
    false,
    this.score,
    this.bookTag,
    this.createTime,
    this.copyright,
    this.isOriginal,
    this.ageClass,
    this.author?.map()?.authorHomeLink ?: "",
    this.totalPv,
    this.vipBookLabel,
    this.bookVip,
    this.isVipPreempt,
    this.rankGroupId,
    this.rankType,
    this.dataId
)

/**
 * BookModel.map reads only authorHomeLink from the result. The other fields matter to callers that
 * use Author directly.
 */
fun AuthorModel.map() = Author(
    this.authorAvatar,
    this.authorName,
    this.userId,
    this.fansNumber,
    this.authorHomeLink
)

/**
 * The ad keys are kept and each value goes through AdConfigModel.map, so every config starts with
 * a last show time of 0. toMutableMap gives ItemMap a mutable copy.
 */
fun AdsConfigsModel.mapAdsConfigs(): ItemMap {
    val adConfigs = this.ads.mapValues { it.value.map() }
    return ItemMap(adConfigs.toMutableMap())
}

/**
 * The ninth argument (lastShowTime) is always 0, and state, timer, type and bookId keep their
 * defaults; none of them comes from the model.
 */
fun AdConfigModel.map(): AdConfig {
    // After pageId the arguments are passed by name, so any defaulted parameters in between are
    // skipped, and the named ones can be reordered without changing which field gets which value.
    return AdConfig(
        this.id,
        this.platform,
        this.page,
        this.pageTitle,
        this.desc,
        this.reward,
        this.showNum,
        this.interval,
        0,
        this.totalNum,
        this.versionId,
        this.pageId,
        showBookNum = this.showBookNum,
        dedicatedPremium = this.dedicatedPremium,
        advertisType = this.advertisType,
        nextAdIntervalTime = this.nextAdIntervalTime,
        loopUnit = this.loopUnit,
        loopNum = this.loopNum
    )
}

/**
 * The chapter takes its book id from the caller, not from the model. price is passed by name, and
 * the other Chapter parameters keep their defaults.
 */
fun SimpleChapterModel.map(bookId: Int): Chapter {
    return Chapter(
        this.id,
        bookId,
        this.title,
        this.vip,
        price = this.price
    )
}

/**
 * Nine pricing and discount fields are copied by position with no arithmetic, so the real,
 * original and VIP prices appear exactly as the server sent them.
 */
fun BookSubscriptionModel.map() = ChapterPriceInfo(
    this.chapterIds,
    this.freeLimitTime,
    this.discountTime,
    this.discountRelief,
    this.wholeSubscrpition,
    this.discount,
    this.originalPrice,
    this.realPrice,
    this.vipPrice
)

/**
 * Being internal, this mapper can only be called from inside this module.
 */
internal fun VIPInfoModel.mapVipInfo() = VIPInfo(
    this.isOpen,
    this.desc,
    this.expiryTime,
    this.memberH5,
    this.memberPrivilegeH5,
    this.memberDesc,
    this.vipPausedStatus,
    this.vipLevel,
    this.pausedAutoResumeTime
)

/**
 * data is converted with ComplaintChapterDataModel.map without a null check, so a complaint
 * response must always hold it.
 */
fun ComplaintChapterModel.mapComplaintChapter(): ComplaintChapter {
    return ComplaintChapter(
        code,
        desc,
        data.map()
    )
}

/**
 * Copies number, shield and status as they are.
 */
fun ComplaintChapterDataModel.map(): ComplaintChapterData {
    return ComplaintChapterData(
        number,
        shield,
        status
    )
}

/**
 * Both addTime and addTimeSeconds are copied, so callers can choose the form they need.
 */
fun BookTopicModel.map() = BookTopic(
    id,
    topicName,
    shortName,
    intro,
    addTime,
    addTimeSeconds,
    topicCover,
    bookNum,
    readNum,
    userNum
)

/**
 * Premium amounts, remaining balance, create and end times are copied as they are.
 */
fun PremiumModel.map() = PremiumDetail(
    this.id,
    this.premiumCoin,
    this.premiumRemain,
    this.premiumCreate,
    this.premiumEnd,
    this.type,
    this.status,
    this.desc,
    this.actionName,
    this.action,
    this.bookName
)

/**
 * The feed fields, images, reply count and new-reply flag are copied by position.
 */
fun UserFeedModel.mapUserFeed() = UserFeed(
    this.feedId,
    this.userNick,
    this.userAvatar,
    this.feedContent,
    this.feedPubtime,
    this.feedTimeSeconds,
    this.feedType,
    this.feedTypeContent,
    this.feedImages,
    this.replyNum,
    this.hasNewReply
)

/**
 * Copies the deep link, icon, position and display settings of a menu entry.
 */
fun MotionMenuModel.mapMotionMenu() = MotionMenu(
    this.deepLink,
    this.icon,
    this.id,
    this.title,
    this.position,
    this.showType,
    this.showValue,
    this.showColor
)

/**
 * Eleven channel fields are copied by position. Badge color comes before badge text here, which
 * differs from other mappers in this file.
 */
fun PaymentChannelModel.mapPaymentChannel() = PaymentChannel(
    this.badgeColor,
    this.badgeText,
    this.channelCode,
    this.channelId,
    this.channelName,
    this.channelScale,
    this.currencyCode,
    this.paymentType,
    this.paymentLogo,
    this.countryCode,
    this.opcId
)

/**
 * code, message, token and SKU are copied, and data is converted with its own map extension.
 */
fun PaymentResultModel.mapPaymentResult() = PaymentResult(
    this.code,
    this.message,
    this.data.map(),
    this.purchaseToken,
    this.skuId
)

/**
 * The cover is converted only when present. Ranking group, type and data id are kept so ranked
 * books can be traced back to their list.
 */
fun RankBookModel.map() = RankBook(
    this.bookId,
    this.sectionId,
    this.name,
    this.wordCount,
    this.bookStatus,
    this.intro,
    this.category,
    this.bookCover?.let { it.map() },
    this.subCategory,
    this.bookTags,
    this.shortIntro,
    this.authorName,
    this.score,
    this.totalPv,
    this.vipBookLabel,
    this.dataId,
    this.rankGroupId,
    this.rankType
)

/**
 * Each ranked book goes through RankBookModel.map, and the tab title is kept.
 */
fun RankingBookListModel.mapRankingBookList() = RankingBookList(
    this.list.map { it.map() },
    this.rankTypeTitle
)

/**
 * This conversion has two levels: each tab becomes a RankingTab, and each entry in that tab's list
 * becomes a RankingSelect with its own icons and rank type.
 */
fun RankingTabListModel.mapRankingTabList() = RankingTabList(
    this.list.map {
        RankingTab(
            it.iconUrl,
            it.iconUrlActive,
            it.list.map { select ->
                RankingSelect(
                    select.dataType,
                    select.rankId,
                    select.rankTitle,
                    select.iconUrl,
                    select.iconUrlActive,
                    select.rankType
                )
            },
            it.rankTypeId,
            it.rankTypeTitle,
            it.rankGroupId,
            it.rankGroupTitle
        )
    }
)

/**
 * Books are converted inline to RecommendBook with only six named fields, not through
 * BookModel.map, so no other book fields or timestamps are set here.
 */
fun Recommend2Model.mapRecommend2(): RecommendBlock {
    return RecommendBlock(
        this.name,
        this.data.map { book ->
            RecommendBook(
                id = book.id,
                name = book.name,
                intro = book.intro,
                readBookText = book.readBookText,
                cover = book.cover?.let { it.map() },
                totalPv = book.totalPv
            )
        },
        this.type,
        this.limitTime,
        this.postId
    )
}

/**
 * postId goes into the id field. Each data element is converted with its own map extension.
 */
fun RecommendModel.mapRecommend(): Recommend {
    return Recommend(
        name = this.name,
        type = this.type,
        limitTime = this.limitTime,
        data = this.data.map { file -> file.map() },
        id = this.postId
    )
}

/**
 * Each entry becomes a CollectItem that keeps a subset of book fields, with the cover converted
 * when present. postId is passed last.
 */
fun RecentCollectModel.mapRecentCollect(): RecentCollect = RecentCollect(
    this.name,
    this.title,
    this.data.map {
        CollectItem(
            it.id,
            it.sectionId,
            it.userId,
            it.name,
            it.tags,
            it.status,
            it.className,
            it.subclassName,
            it.cover?.let { cover -> cover.map() },
            it.score,
            it.bookTag,
            it.vipBookLabel,
            it.totalPv
        )
    },
    this.postId
)

/**
 * Nine reward fields are copied by position, including the ranking and VIP level and type.
 */
fun BookRewardModel.mapBookReward() = BookReward(
    this.userID,
    this.num,
    this.costTime,
    this.avatarUrl,
    this.prizeDesc,
    this.name,
    this.ranking,
    this.userVipLevel,
    this.userVipType
)

/**
 * Most cover fields in this file pass through here. The vertical image comes first and the
 * horizontal image second.
 */
fun ImageModel.map() = BookCover(
    this.vert,
    this.horz
)

/**
 * Twelve values are passed by position, including the cancel and confirm rects, so their order
 * must match ShelfDrawer's parameters.
 */
fun ShelfQuickModel.toShelfDrawer() = ShelfDrawer(
    id, title, desc, image, url, startTime, endTime, popPosition, icon, cancelRectF, confirmRectF, displayTime
)
