/*
 * Converts books between the stored row, the app model and the network model, and builds shelf
 * rows, shelf items and reading-progress extensions. bookToEntity and entityToBook must be read
 * together because several fields move between differently named columns. A network book reaches a
 * row by mapping to Book first and then to the row. Cloud shelf answers are flattened into one
 * list of rows, where folder membership is carried in the folderName column.
 */
package group.deny.goodbook.common.config

import app.book.BookEntity
import app.book.BookLibraryEntity
import app.model.BookExtension
import app.book.BookShelfEntity
import app.book.ExtendBookShelfEntity
import app.book.ImageEntity
import app.mapper.map
import app.model.Book
import app.model.BookCover
import app.model.BookShelfItem
import app.model.ExtendBookShelf
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel

/** Mappers between the book and shelf rows of the database and the app's models, as the shelf repository calls them. */

fun ImageEntity.toCover() = BookCover(vert, horz)

/**
 * Only the two cover images are copied, so with toCover a cover survives the round trip through
 * the row unchanged.
 */
fun BookCover.toImageEntity() = ImageEntity(vert, horz)

/** latestChapterUpdate holds the time the book was fetched; it is kept as the row's bookUpdateTime, the cache stamp. */
fun Book.bookToEntity() = BookEntity(
    bookId = id, name = name, chapterCount = chapterCount, authorName = authorName, cover = cover?.toImageEntity(),
    caption = intro, shortCaption = shortIntro, category = className, subcategory = subclassName,
    lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, chapterUpdateTime = updateTime,
    voteNumber = voteNumber, readNumber = readNumber, status = status, label = label, tags = tags,
    wordCount = wordCount, sectionId = sectionId, entireSubscribe = wholeSubscribe, bookUpdateTime = latestChapterUpdate,
    chapterLatestUpdate = updateTime, evaluation = evaluation, bookUpdateState = bookUpdateState, score = score,
    bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal, ageClass = ageClass,
    authorHomeLink = authorHomeLink, totalPv = totalPv, vipBookLabel = vipBookLabel, bookVip = bookVip,
    isVipPreempt = isVipPreempt,
)

/**
 * Arguments are positional, so their order must follow Book's constructor, and swapping two fields
 * of the same type would still compile. The empty string and the three trailing nulls are fixed
 * values; none of them is read from the row.
 */
fun BookEntity.entityToBook() = Book(
    bookId, sectionId, authorId, name, authorName, label, caption, shortCaption, tags, chapterUpdateTime,
    chapterCount, lastChapterId, lastChapterTitle, wordCount, status, category, subcategory, entireSubscribe,
    voteNumber, readNumber, "", evaluation, cover?.toCover(), bookUpdateTime, bookUpdateState, score, bookTag,
    createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt,
    null, null, null,
)

/**
 * bookToEntity leaves authorId unset, so it is copied in afterwards from the model's userId.
 * Unlike toBookEntity, the row's bookUpdateTime here is whatever map() put in latestChapterUpdate.
 */
fun BookModel.bookModelToEntity() = map().bookToEntity().copy(authorId = userId)

/**
 * Positional like entityToBook; only the cover is converted, and every other column passes
 * straight through.
 */
fun BookShelfEntity.toBookShelfItem() = BookShelfItem(
    sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive, cover?.toCover(),
    badgeText, badgeColor, tId, bookId, folderName, userId, bookName, subClassName, orderFile, order, top,
    createTime, bookUpdateState,
)

fun ExtendBookShelfEntity.extendEntityToBookShelf() = ExtendBookShelf(
    bookShelf.toBookShelfItem(), chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite,
    autoSubscribe, favTime,
)

/**
 * bookId comes from parsing tId: "123" gives 123, and a non-numeric tId gives 0. The folder
 * argument becomes folderName, so a book inside a folder holds the folder's tid there, not its
 * display name.
 */
private fun CloudBookShelfModel.toEntity(folder: String) = BookShelfEntity(
    sectionId = sectionId, bookStatus = bookStatus, bookUpdate = bookUpdate, bookChapters = bookChapters,
    lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, isGive = isGive, bookId = tId.toIntOrNull() ?: 0,
    bookName = bookName, subClassName = subclassName, cover = cover?.let { ImageEntity(it.vert, it.horz) },
    badgeText = badgeText, badgeColor = badgeColor, tId = tId, folderName = folder, orderFile = orderFile,
    order = order, top = top,
)

/** Cloud shelf entries as shelf rows: a folder gives its own row (bookId 0) and a row for each of its books. */
fun List<CloudBookModel>.toArrayList(): ArrayList<BookShelfEntity> = ArrayList<BookShelfEntity>().also { rows ->
    forEach { item ->
        when (item) {
            is CloudBookShelfModel -> rows += item.toEntity("")
            is CloudBookShelfFolderModel -> {
                // The folder's own row is added before its books and sets only tid, name, order
                // and top; its other columns keep their defaults.
                rows += BookShelfEntity(tId = item.tid, folderName = item.folderName, order = item.order, top = item.top)
                item.books.forEach { rows += it.toEntity(item.tid) }
            }
        }
    }
}

/**
 * isGive is stored as an int; only 1 maps to true, and every other value maps to false.
 */
fun BookLibraryEntity.toBookExtension() = BookExtension(
    bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
    uid, isGive == 1, badgeText, badgeColor, firstChapterId
)

/** A download record the worker can resume: one that names a book; else null. */
fun isDownloadable(entity: app.book.DownloadEntity): app.book.DownloadEntity? = entity.takeIf { it.bookId > 0 }
