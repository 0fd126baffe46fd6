/*
 * Turns a resolved chapter state and its batch-download options into the page event the reader
 * shows. A ready chapter becomes a ChapterContent page with its bookmark positions, after the view
 * model's current chapter, last detail, prefetch set and optionally start id are updated;
 * paragraph comments are then loaded. A chapter needing action becomes a login, payment,
 * batch-payment or error page chosen by state.code, built from a trimmed description. Both paths
 * emit through chapterLoadSubject, and any other state type emits nothing.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import app.reader.chapter.ChapterNeedAction
import app.reader.chapter.ChapterReady
import app.reader.chapter.ChapterState
import com.welvano.app.model.ChapterContent
import com.welvano.app.model.ErrorPageSource
import com.welvano.app.model.LoginPageSource
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import group.deny.goodbook.common.config.indexOfFirstMatch
import app.framework.common.ui.reader_group.PageEvent as ChapterLoadResult
import app.framework.common.ui.reader_group.UnlockChapterPage as BatchPaymentPage
import resource.ResourceStatus

/**
 * initChapterIdFirst makes the resolved chapter the start chapter; unlockSelected, when positive,
 * overrides the batch list's default selection.
 */
internal class BookReaderViewModelRequestChapterClosure2(
    private val model: BookReaderViewModel,
    private val chapterId: Int,
    private val initChapterIdFirst: Boolean,
    private val position: Int,
    private val direction: Int,
    private val unlockSelected: Int
) : Function1<Pair<ChapterState, ChapterDownloadList>, Unit> {
    override fun invoke(pair: Pair<ChapterState, ChapterDownloadList>) {
        val state = pair.`first`
        if (state is ChapterReady) {
            // Bookmark positions for this chapter are deduplicated through a set before becoming
            // the list handed to ChapterContent.
            val list = model.bookmarkRepository.getChapterBookmarks(chapterId, model.bookId, RepositoryProvider.getUserId()).map { it.`chapterPosition` }.toSet().toMutableList()
            val chapterDetail = state.content
            val chapterId = chapterDetail.id
            // These view-model fields are set before the event is emitted, so code reacting to the
            // event already sees this chapter as current.
            model.mCurrentChapter = state
            model.lastChapterDetail = chapterDetail
            model.prefetchChapterIds.add(chapterDetail.id)
            if (initChapterIdFirst) {
                model.startChapterId = chapterId
            }
            val name = chapterDetail.name
            val body = chapterDetail.content
            val prevId = state.preChapterId
            val nextId = state.nextChapterId
            val number = chapterDetail.prevChapter
            val fontSize = model.fontSize
            // Night mode adds a 60 dp offset converted to pixels; day mode uses 0.
            val offset = DensityUtils.dpToPx(if (model.isNightMode) 60f else 0f)
            val chapterContent = ChapterContent(
                chapterId,
                name,
                body,
                prevId,
                nextId,
               list,
                fontSize,
                0f,
                offset
            )
            val result = ChapterLoadResult(
                chapterId,
                position,
                direction,
                imgChapter = true,
                imProvider = chapterContent
            )
            // Order here: the page event, then a Loading status, then the request for this
            // chapter's paragraph comments.
            model.chapterLoadSubject.onNext(result)
            model.loadStateSubject.onNext(ResourceStatus.Loading)
            model.loadParagraphComments(chapterDetail.id)
        } else if (state is ChapterNeedAction) {
            // Auto-subscribe is switched off for every chapter that needs an action, before the
            // page is chosen.
            model.autoSubscribeSubject.onNext(false)
            val content = state.chapter
            model.mCurrentChapter = state
            val chapterId = content.id
            if (initChapterIdFirst) {
                model.startChapterId = chapterId
            }
            val text = content.content
            // The chapter's own text is preferred; the state's desc is used only when that text is
            // blank.
            var desc = if (text.isBlank()) state.desc else text
            // Non-breaking spaces become plain spaces before the length check.
            desc = desc.replace("\u00a0", " ")
            // Text over 200 characters is cut to the first 200 plus an ellipsis, so a
            // 250-character text becomes 203 characters.
            if (desc.length > 200) {
                val length = 200
                desc = desc.substring(0, length) + "..."
            }
            val hint = state.hint
            val cost = state.code
            // The page type depends only on state.code: 5002 gives a login page, 9006 and 9008 a
            // payment page, anything else an error page.
            val reader = when (cost) {
                5002 -> {
                    // Without a hint no login page is built and the event carries a null provider.
                    val but = hint?.let {
                        val chapterName = content.name
                        LoginPageSource(
                            chapterId,
                            state.preChapterId,
                            state.nextChapterId,
                            chapterName,
                            desc,
                            model.fontSize
                        )
                    }
                    ChapterLoadResult(
                        chapterId,
                        position,
                        direction,
                        imgChapter = true,
                        imProvider = but
                    )
                }

                9006, 9008 -> {
                    // As with login, a null hint leaves the event without a provider.
                    val unlock = hint?.let { unlockInfo ->
                        val balanceInfo = state.balance
                        // Missing balance parts count as zero.
                        val totalBalance = (balanceInfo?.premium ?: 0) + (balanceInfo?.coin ?: 0)
                        // Batch unlocking is offered when premium, coin and dedicatedPremium
                        // together reach realPrice: premium 30, coin 20 and dedicatedPremium 10
                        // against realPrice 50 gives 60 >= 50, so the batch page is built.
                        val canUnlockBatch = totalBalance + unlockInfo.dedicatedPremium >= unlockInfo.realPrice
                        if (canUnlockBatch) {
                            if (unlockSelected > 0) {
                                // This writes to the list object held in the pair itself.
                                pair.second.defaultSelected = unlockSelected
                            }
                            val mutableList =
                                mutableListOf<ChapterDownloadItem>()
                            // Options are kept in order except the -1 entry, which is replaced by
                            // at most one concrete item appended at the end.
                            var defaultItem: ChapterDownloadItem? = null
                            pair.`second`.data.forEach { chapterOption ->
                                // The -1 option stands for all remaining chapters after this one
                                if (chapterOption.chapterNum == -1) {
                                    // The chapter total comes from the loaded chapter list, else
                                    // the book's chapterCount, else 0.
                                    val total = model.chapterListSubject.value?.data?.size
                                        ?: model.bookInfoSubject.value?.book?.chapterCount
                                        ?: 0
                                    val index = model.chapterListSubject.value?.data?.indexOfFirstMatch { chapter -> chapter.chapterId == content.id }
                                        ?: -1
                                    // This chapter's position is its index in the list, or
                                    // chapterCode - 1 when it is not found there.
                                    val sequence = if (index >= 0) index else content.chapterCode - 1
                                    // Counts chapters from this one to the end inclusive: with 100
                                    // chapters and this one at index 9, current is 91.
                                    val current = total - sequence
                                    val existing =
                                        pair.`second`.data.find { it.chapterNum == current }
                                    // If an option already covers that count, the -1 entry is
                                    // dropped instead of adding a duplicate.
                                    if (existing == null) {
                                        defaultItem =
                                            chapterOption.withChapterNum(current).also { option ->
                                                option.downloadState = unlockInfo.type
                                            }
                                    }
                                } else {
                                    mutableList.add(chapterOption)
                                }
                            }
                            defaultItem?.let { mutableList.add(it) }
                            val firstItem = mutableList.find { it.chapterNum == 1 }
                            // When no single-chapter option exists and unlockInfo.type is not 4,
                            // one is built from unlockInfo's prices and put first; it is marked
                            // discounted only when originalPrice differs from realPrice.
                            if (firstItem == null && unlockInfo.type != 4) {
                                val firstOption = ChapterDownloadItem(
                                    1,
                                    content.name,
                                    content.name,
                                    1,
                                    unlockInfo.discount,
                                    unlockInfo.discountText,
                                    ifDiscountPrice = if (unlockInfo.originalPrice != unlockInfo.realPrice) 1 else 0,
                                    originPrice = unlockInfo.originalPrice,
                                    realPrice = unlockInfo.realPrice,
                                    discountReliefZH = unlockInfo.discountText,
                                    chapterId = content.id
                                )
                                mutableList.add(0, firstOption)
                            }
                            val option = state.preChapterId
                            val team = state.nextChapterId
                            val news = state.balance
                            // The page gets a copy of the download list carrying the rebuilt
                            // options.
                            val cacheViewCount = pair.`second`.copy(data = mutableList)
                            val chapterName = content.name
                            BatchPaymentPage(
                                chapterId,
                                option,
                                team,
                                news,
                                unlockInfo,
                                cacheViewCount,
                                chapterName,
                                desc,
                                model.fontSize
                            )
                        } else {
                            // When the balance falls short, a single-chapter PaymentPage is built
                            // from the same neighbours, balance and hint.
                            val option = state.preChapterId
                            val team = state.nextChapterId
                            val news = state.balance
                            val chapterName = content.name
                            PaymentPage(
                                chapterId,
                                option,
                                team,
                                news,
                                unlockInfo,
                                chapterName,
                                desc,
                                model.fontSize
                            )
                        }
                    }
                    ChapterLoadResult(
                        chapterId,
                        position,
                        direction,
                        imgChapter = true,
                        imProvider = unlock
                    )
                }

                else -> {
                    val chapterName = content.name
                    // Any other code shows an error page with the chapter name and trimmed
                    // description.
                    val errorSource = ErrorPageSource(
                        chapterId,
                        state.preChapterId,
                        state.nextChapterId,
                        chapterName,
                        desc,
                        model.fontSize
                    )
                    ChapterLoadResult(
                        chapterId,
                        position,
                        direction,
                        imgChapter = true,
                        imProvider = errorSource
                    )
                }
            }
            // Unlike the ready branch, no Loading status is emitted on this path.
            model.chapterLoadSubject.onNext(reader)
        }
    }
}
