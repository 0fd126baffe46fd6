/*
 * Checks that the mapper classes and extension functions turn parsed server models into the models
 * the screens read. Two tests first parse a JSON literal with a plain Moshi adapter and then map
 * it. The other tests build the server models directly, so they depend only on the mappers.
 */
package com.elritix.data

import app.book.BookShelfEntity
import app.mapper.flatten
import app.mapper.mapChapterDetailNew
import app.model.PointWall
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Parsed server models turned into what the screens read. */
class MapperTest {

    @Test
    fun pointWallJsonBecomesTheScreenList() {
        // The JSON uses the server's snake_case keys. The trailing `!!` fails the test at once if
        // the adapter returns null.
        val model = Moshi.Builder().build().adapter(PointWallListModel::class.java).fromJson(
            """{"position_list":[{"position":2,"list":[{"desc":"d","img_url":"u","points_ads_id":"a1",
               "points_type":3,"title":"Watch"}]}]}""")!!

        // `single()` throws unless the parsed list holds exactly one position entry.
        val screen = PointWallListMapper(model).positionList.single()

        assertEquals(2, screen.position)
        assertEquals(listOf(PointWall("d", "u", "a1", 3, "Watch")), screen.list)
    }

    @Test
    fun mappersCopyPagingTicketsAndMessages() {
        // The assertion below shows the PaginationModel argument order: data list, total 9, next
        // 20, token "t2". The mapper is expected to copy each one unchanged.
        val logs = FuelLogsMapper(PaginationModel(listOf(FuelLogItemModel(1700, 5, "done")), 9, 20, "t2"))
        assertEquals(listOf(1700, 5), logs.data.single().let { listOf(it.date, it.premium) })
        assertEquals(listOf<Any?>(9, 20, "t2"), listOf(logs.total, logs.next, logs.nextToken))

        val ticket = VoteTicketMapper(VoteMonTicketModel("12", 3))
        assertEquals("12" to 3, ticket.bookMonthTicket to ticket.userMonthTicket)

        // All four MessageModel values are expected to come through `toMessage` unchanged and in
        // the same order.
        val message = MessageModel(200, "ok", "sent", 4).toMessage()
        assertEquals(listOf<Any>(200, "ok", "sent", 4),
            listOf(message.code, message.desc, message.message, message.rewardValue))
    }

    @Test
    fun chapterUnlockReadsFlagsAsOneAndKeepsPlainText() {
        // `success` is 1 and `this_subscribe` is 2. The assertion below expects true and false for
        // them, so a flag reads as set only when it equals 1.
        val model = Moshi.Builder().build().adapter(ChapterDetailNewModel::class.java).fromJson(
            """{"success":1,"code":0,"desc":"ok","this_subscribe":2,"subscribe_price":30,
               "chapter":{"id":7,"name":"Seven","content":"Plain text, ünï","utime":5,"chapter_code":1,
               "next_chapter":{"id":8}},"balance":{"coin":4,"premium":6},"hint":{"discount":0.5}}""")!!

        val unlock = model.mapChapterDetailNew()

        // `subscribe_price` 30 becomes `unlockPrice`, and the nested `balance.coin` 4 becomes
        // `balance.coin`.
        assertEquals(listOf<Any?>(true, false, 30, 4), listOf(unlock.success, unlock.actualUnlock, unlock.unlockPrice, unlock.balance?.coin))
        // The non-ASCII text must survive unchanged. The next chapter is built from an object that
        // carries only `id` 8.
        assertEquals("Plain text, ünï" to 8, unlock.content.content to unlock.content.nextChapter?.id)
        // The JSON has no `prev_chapter` key, so the previous chapter stays null.
        assertNull(unlock.content.prevChapter)
        // The JSON number 0.5 comes out as the Float `discount`.
        assertEquals(0.5f, unlock.hint!!.discount)
    }

    @Test
    fun shelfRowsFlattenIntoFoldersFirstThenUnfiledBooks() {
        // There are four rows: book 5 filed in folder "A", book 7 unfiled, a folder-only row for
        // "A" with no book, and book 9 in folder "gone", which has no folder row of its own.
        // `flatten` counts 3 books. The items are folder "A" holding book 5, then book 7 on its
        // own, and nothing else.
        val (books, items) = listOf(
            BookShelfEntity(bookId = 5, folderName = "A"), BookShelfEntity(bookId = 7),
            BookShelfEntity(folderName = "A"), BookShelfEntity(bookId = 9, folderName = "gone")
        ).flatten()

        assertEquals(3, books)
        val folder = items[0] as BookShelfSyncFolderModel
        assertEquals(listOf<Any>("A", 5), listOf(folder.tid, folder.items.single().tid))
        assertEquals(listOf(7), items.drop(1).map { (it as BookShelfSyncBookModel).tid })
    }
}
