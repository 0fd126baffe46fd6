/*
 * Handles the outcome of a chapter request made for one target chapter id, page position and
 * direction. A ChapterReady result becomes a readable page with bookmarks and shield handling. It
 * updates the current, pending and loaded chapter state, then starts loading paragraph comments. A
 * ChapterNeedAction result becomes a summary page with an optional unlock panel for codes 9006,
 * 9008 and 5002, or an Error status for any other code. Every page is sent on readerPageSubject
 * before Loading is pushed on loadStateSubject.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import app.chapter.ChapterAction
import app.chapter.ChapterNeedAction
import app.chapter.ChapterReady
import group.deny.app.reader.ChapterPage
import group.deny.app.reader.ContentItem
import group.deny.app.reader.UnlockItem
import resource.ResourceStatus

// 章节动作处理器：根据返回结果更新阅读内容
internal class BookReaderViewModelRequestChapterClosure(
  private val model: BookReaderViewModel,
  private val targetChapterId: Int,
  private val pagePosition: Int,
  private val direction: Int,
) : Function1<ChapterAction, Unit> {
  override fun invoke(action: ChapterAction) {
    when (action) {
      is ChapterReady -> {
        // Bookmarks are looked up by targetChapterId, the id that was requested, not by the id of
        // the returned content.
        val bookmarks = model.bookmarkRepository.getChapterBookmarks(
          targetChapterId,
          model.bookId,
          RepositoryProvider.getUserId(),
        )
        // Duplicates are dropped in first-seen order, so positions 10, 10, 42 become [10, 42].
        val positions = bookmarks.map { it.chapterPosition }.toSet().toMutableList()
        // A shielded chapter is shown as a cover page with empty content instead of its text.
        val shielded = model.shieldedIds.contains(targetChapterId)
        val readyChapter = action.content
        // Current and pending chapter both point at the loaded content. initialChapterId moves to
        // it, so a later refresh reopens this chapter.
        model.mCurrentChapter = readyChapter
        model.pendingChapter = readyChapter
        // Records the requested id, which may differ from readyChapter.id.
        model.loadedChapterIds.add(targetChapterId)
        model.initialChapterId = readyChapter.id
        // reversedNumbering is true only for a chapter with no previous chapter; line numbers show
        // when configRepository reports a guest.
        val chapterPage = ChapterPage(
          chapterIndex = readyChapter.id,
          title = readyChapter.name,
          content = if (shielded) "" else readyChapter.content,
          reversedNumbering = readyChapter.prevChapter == null,
          showLineNumbers = model.configRepository.isGuest(),
          bookmarkPositions = positions,
          isCoverPage = shielded,
          languageId = model.readingStyle,
          showSummary = false,
        )
        // This readable page keeps the caller's direction, while the three locked pages below pass
        // 0.
        val contentItem = ContentItem(
          chapterId = readyChapter.id,
          position = pagePosition,
          direction = direction,
          autoFlip = true,
          chapterItem = chapterPage,
          unlockItem = null,
        )
        model.readerPageSubject.onNext(contentItem)
        model.loadStateSubject.onNext(ResourceStatus.Loading)
        // Paragraph comments are requested only in this readable branch, never for locked
        // chapters.
        model.loadParagraphComments(readyChapter.id)
      }
      is ChapterNeedAction -> {
        val chapter = action.chapter
        // lastChapter is set for every ChapterNeedAction, including codes that end in an error.
        model.lastChapter = chapter
        val message = action.desc
        val cashierData = action.hint
        val priceData = action.balance
        val code = action.code
        // Each known code builds a summary page plus an unlock panel. An unknown code only reports
        // its code and desc as an Error.
        when (code) {
          9006 -> {
            // Only code 9006 also turns auto subscribe off through autoSubscribeSubject.
            model.autoSubscribeSubject.onNext(false)
            model.mCurrentChapter = action.chapter
            model.initialChapterId = action.chapter.id
            model.lastChapter = action.chapter
            val pageVip = ChapterPage(
              chapterIndex = action.chapter.id,
              title = action.chapter.name,
              content = action.chapter.content,
              reversedNumbering = action.chapter.prevChapter == null,
              showLineNumbers = false,
              isCoverPage = false,
              languageId = model.readingStyle,
              showSummary = true,
            )
            // With no hint the unlock item is null; a missing balance counts as 0 coins and 0
            // premium.
            val unlockVip = cashierData?.let {
              UnlockItem(
                action.chapter.id, // chapterId
                it.discount, // discount
                it.discountText, // discountText
                it.originalPrice, // originalPrice
                it.dedicatedPremium, // dedicatedPremium
                it.realPrice, // realPrice
                it.type, // needType
                priceData?.coin ?: 0, // balanceCoin
                priceData?.premium ?: 0, // balancePremium
                true, // showBalance
              )
            }
            val vipItem = ContentItem(
              chapterId = action.chapter.id,
              position = pagePosition,
              direction = 0,
              autoFlip = true,
              chapterItem = pageVip,
              unlockItem = unlockVip,
            )
            model.readerPageSubject.onNext(vipItem)
            model.loadStateSubject.onNext(ResourceStatus.Loading)
          }
          // Code 9008 builds the same page and panel as 9006 but leaves autoSubscribeSubject
          // untouched.
          9008 -> {
            model.mCurrentChapter = action.chapter
            model.initialChapterId = action.chapter.id
            val pageNormal = ChapterPage(
              chapterIndex = action.chapter.id,
              title = action.chapter.name,
              content = action.chapter.content,
              reversedNumbering = action.chapter.prevChapter == null,
              showLineNumbers = false,
              isCoverPage = false,
              languageId = model.readingStyle,
              showSummary = true,
            )
            val unlockNormal = cashierData?.let {
              UnlockItem(
                action.chapter.id, // chapterId
                it.discount, // discount
                it.discountText, // discountText
                it.originalPrice, // originalPrice
                it.dedicatedPremium, // dedicatedPremium
                it.realPrice, // realPrice
                it.type, // needType
                priceData?.coin ?: 0, // balanceCoin
                priceData?.premium ?: 0, // balancePremium
                true, // showBalance
              )
            }
            val normalItem = ContentItem(
              chapterId = action.chapter.id,
              position = pagePosition,
              direction = 0,
              autoFlip = true,
              chapterItem = pageNormal,
              unlockItem = unlockNormal,
            )
            model.readerPageSubject.onNext(normalItem)
            model.loadStateSubject.onNext(ResourceStatus.Loading)
          }
          5002 -> {
            model.mCurrentChapter = action.chapter
            model.initialChapterId = action.chapter.id
            // For 5002, a blank chapter body is replaced by the action's desc text.
            val pageToken = ChapterPage(
              chapterIndex = action.chapter.id,
              title = action.chapter.name,
              content = if (action.chapter.content.isBlank()) message else action.chapter.content,
              reversedNumbering = action.chapter.prevChapter == null,
              showLineNumbers = false,
              isCoverPage = false,
              languageId = model.readingStyle,
              showSummary = true,
            )
            // The 5002 unlock panel passes false for showBalance, unlike 9006 and 9008.
            val unlockToken = cashierData?.let {
              UnlockItem(
                action.chapter.id, // chapterId
                it.discount, // discount
                it.discountText, // discountText
                it.originalPrice, // originalPrice
                it.dedicatedPremium, // dedicatedPremium
                it.realPrice, // realPrice
                it.type, // needType
                priceData?.coin ?: 0, // balanceCoin
                priceData?.premium ?: 0, // balancePremium
                false, // showBalance
              )
            }
            val tokenItem = ContentItem(
              chapterId = action.chapter.id,
              position = pagePosition,
              direction = 0,
              autoFlip = true,
              chapterItem = pageToken,
              unlockItem = unlockToken,
            )
            model.readerPageSubject.onNext(tokenItem)
            model.loadStateSubject.onNext(ResourceStatus.Loading)
          }
          else -> {
            // For unknown codes no page is emitted and mCurrentChapter and initialChapterId stay
            // unchanged.
            model.loadStateSubject.onNext(ResourceStatus.Error(code, message))
          }
        }
      }
    }
  }
}
