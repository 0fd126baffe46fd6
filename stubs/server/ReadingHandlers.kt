/*
 * Reading routes of the local content server (stand-in for the app's backend): chapters and
 * unlocking, downloads and batch purchases, shelf sync, read logs, comments and reports.
 */
package stubs.server

import com.google.gson.JsonObject

class ReadingHandlers(val s: Store, val h: Handlers) {

    private fun chapterJson(c: Chapter, u: User?, full: Boolean, preview: Boolean): Map<String, Any?> {
        val open = s.isUnlocked(u, c)
        val text = when {
            open && full -> c.text
            preview -> c.text.substringBefore('\n')
            else -> ""
        }
        return mapOf("id" to c.id, "name" to c.title, "vip" to if (c.price > 0) 1 else 0, "content" to text, "utime" to c.text.hashCode(), "chapter_code" to c.code)
    }

    /** The unlock hint; "discount" is the share of the price paid (1: no discount). */
    private fun hint(c: Chapter, u: User?) = mapOf("price" to c.price, "original_price" to c.price, "discount" to 1f, "discount_relief" to "",
        "read_tips" to "Unlock this chapter for ${c.price} coins", "is_new_book" to false, "vip_price" to "${c.price}", "dedicated_premium" to 0,
        "buy_vip_tips" to "", "cost_type" to if (u != null && u.premium + u.coin >= c.price) 1 else 2)

    /** Buys the locked chapters of [list] that [u] doesn't hold yet, all or none. */
    private fun buy(u: User, list: List<Chapter>): Int {
        val todo = list.filter { !s.isUnlocked(u, it) }
        val price = todo.sumOf { it.price }
        if (u.premium + u.coin < price) throw ApiError(6003, "Not enough coins: $price needed")
        val batch = if (todo.size > 1) s.id() else 0
        todo.forEach { c -> s.spend(u, c.price, c.bookId, c.id, batch); u.unlocked += c.id }
        return price
    }

    private fun range(b: Book, begin: Int, count: Int): List<Chapter> {
        val from = b.chapters.indexOfFirst { it.id == begin }.coerceAtLeast(0)
        return b.chapters.drop(from).take(count)
    }

    fun register() = with(h) {
        open("v1/book/{}/simple_chapters") { r ->
            val b = s.book(r.args[0].toInt())
            val list = b.chapters.map { mapOf("id" to it.id, "title" to it.title, "vip" to if (it.price > 0) 1 else 0, "price" to it.price, "utime" to it.text.hashCode()) }
            mapOf("data" to if (r.int("sort") == 1) list.reversed() else list, "total" to list.size)
        }
        open("v1/chapter2/{}/{}") { r ->
            val b = s.book(r.args[0].toInt())
            // 6003: the app's code for a chapter that doesn't exist (ERROR_CHAPTER_NONEXISTS).
            val c = b.chapters.firstOrNull { it.id == r.args[1].toInt() || r.args[1] == "0" } ?: throw ApiError(6003, "Chapter not found", 404)
            val u = r.user
            var bought = 0
            if (!s.isUnlocked(u, c) && u != null && r.int("auto_subscribe") == 1 && u.premium + u.coin >= c.price) bought = buy(u, listOf(c))
            val open = s.isUnlocked(u, c)
            val i = b.chapters.indexOf(c)
            val chapter = chapterJson(c, u, true, r.int("is_preview_content") == 1 || !open) +
                mapOf("prev_chapter" to b.chapters.getOrNull(i - 1)?.let { chapterJson(it, u, false, false) },
                    "next_chapter" to b.chapters.getOrNull(i + 1)?.let { chapterJson(it, u, false, false) })
            if (open) b.reads++
            mapOf("success" to if (open) 1 else 0, "code" to when {
                open -> 200
                u == null -> 5002
                r.int("auto_subscribe") == 1 -> 9006
                else -> 9008
            }, "desc" to if (open) "success" else "This chapter is locked", "chapter" to chapter, "balance" to u?.let(s::balance),
                "this_subscribe" to if (bought > 0) 1 else 0, "subscribe_price" to bought, "hint" to if (open) null else hint(c, u))
        }
        open("v1/chapter.ordered") { r ->
            val b = s.book(r.int("book_id"))
            val u = r.user
            val whole = b.chapters.sumOf { it.price }
            mapOf("chapter_ids" to b.chapters.filter { it.price > 0 && s.isUnlocked(u, it) }.map { it.id }, "whole_subscribe" to (u != null && b.id in u.wholeBooks),
                "book_vip" to if (whole > 0) 1 else 0, "discount" to "1", "whole_original_price" to "$whole", "whole_price" to "$whole", "vip_whole_price" to "$whole",
                "coin" to (u?.coin ?: 0), "premium" to (u?.premium ?: 0), "dedicated_premium" to 0)
        }
        open("v1/book/userFreeChapters") { r -> s.book(r.int("book_id")); s.page(emptyList(), 0, 20) }
        user("v1/chapter.download_batch_list") { r ->
            val b = s.book(r.int("book_id"))
            val begin = r.p("begin_chapter_id")?.toIntOrNull() ?: b.chapters.first().id
            val options = listOf(1, 5, 10, b.chapters.size).distinct().filter { it <= b.chapters.size }
            mapOf("whole_subscribe" to if (b.id in r.me().wholeBooks) 1 else 0, "dedicated_premium" to 0, "default_selected_number" to options.first(),
                "data" to options.map { n ->
                    val todo = range(b, begin, n).filter { !s.isUnlocked(r.me(), it) }
                    val price = todo.sumOf { it.price }
                    mapOf("chapter_num" to n, "chapter_title" to when (n) { b.chapters.size -> "All chapters"; 1 -> "Next chapter"; else -> "Next $n chapters" },
                        "chapter_code_desc" to "$n", "count" to todo.size, "discount" to 1f, "discount_relief" to "", "if_discount_price" to 0,
                        "origin_price" to price, "real_price" to price, "discount_desc" to "", "chapter_id" to range(b, begin, n).last().id)
                })
        }
        user("v1/chapter.batch3") { r ->
            val b = s.book(r.int("book_id"))
            val price = buy(r.me(), range(b, r.p("begin_chapter_id")?.toIntOrNull() ?: b.chapters.first().id, r.int("chapter_num")))
            ok("Unlocked for $price coins") + s.balance(r.me())
        }
        user("v1/chapter.batch2") { r ->
            val b = s.book(r.int("book_id"))
            val ids = r.ints("chapter_id")
            // Without "batch" the app buys the whole book (getBookTrial: it then keeps the book as bought entire).
            val whole = r.p("batch") == null
            val price = buy(r.me(), b.chapters.filter { whole || it.id in ids })
            if (whole) r.me().wholeBooks += b.id
            ok("Unlocked for $price coins") + s.balance(r.me())
        }
        user("v1/chapter.batch_tips") { r ->
            val b = s.book(r.int("book_id"))
            val ids = r.ints("chapter_id")
            val list = b.chapters.filter { it.id in ids }
            val price = list.filter { !s.isUnlocked(r.me(), it) }.sumOf { it.price }
            mapOf("start_chapter_title" to (list.firstOrNull()?.title ?: ""), "end_chapter_title" to (list.lastOrNull()?.title ?: ""),
                "count" to list.count { !s.isUnlocked(r.me(), it) }, "origin_price" to price, "real_price" to price, "dedicated_premium" to 0,
                "discount" to 1f, "discount_relief" to "")
        }

        // Shelf: the list the app pushes replaces the cloud shelf; a first push is merged into it.
        user("v1/bookshelf.sync") { r ->
            val u = r.me()
            val body = r.json as? JsonObject ?: throw ApiError(4001, "No shelf")
            val keep = if (body.get("is_first_push")?.asBoolean == true) u.shelf.toList() else emptyList()
            u.shelf.clear()
            u.folders.clear()
            for (item in body.getAsJsonArray("list") ?: com.google.gson.JsonArray()) {
                val o = item.asJsonObject
                if (o.has("items")) {
                    val tid = o.s("tid")
                    u.folders += Folder(tid, tid, o.get("order")?.asFloat ?: 0f, o.i("top"))
                    o.getAsJsonArray("items").forEach { addShelf(u, it.asJsonObject, tid) }
                } else addShelf(u, o, null)
            }
            keep.filter { k -> u.shelf.none { it.bookId == k.bookId } }.forEach { u.shelf += it }
            shelfJson(u)
        }
        user("v1/bookshelf.pull") { r ->
            val u = r.me()
            mapOf("is_first_pull" to !u.shelfPulled, "list" to shelfJson(u)).also { u.shelfPulled = true }
        }
        user("v1/bookshelf.save") { r ->
            val u = r.me()
            val id = r.int("tid")
            s.book(id)
            u.shelf.removeIf { it.bookId == id }
            if (r.int("status") != 0) {
                u.shelf += ShelfEntry(id, r.p("order")?.toFloatOrNull() ?: 0f, r.p("order_file")?.toFloatOrNull() ?: 0f, r.int("top"), r.p("parent_tid")?.takeIf { it.isNotEmpty() && it != "0" })
                ServiceHandlers.finishAction(s, u, "shelf")
            }
            ok()
        }

        // Read logs, sent as "bookId_chapterId_readTime".
        user("v1/readlog.get") { r ->
            val log = r.me().readLogs[r.int("book_id")]
            mapOf("book_id" to r.int("book_id"), "chapter_id" to (log?.chapterId ?: 0), "chapter_title" to (log?.let { s.chapter(it.chapterId).title } ?: ""),
                "position" to (log?.position ?: 0), "readtime" to (log?.time ?: 0))
        }
        user("v1/readlog.batchsave") { r ->
            val u = r.me()
            val saved = r.json?.asJsonObject?.getAsJsonArray("books")?.mapNotNull { e ->
                val p = e.asString.split('_').mapNotNull { it.toIntOrNull() }
                if (p.size < 3 || s.books.none { b -> b.id == p[0] && b.chapters.any { it.id == p[1] } }) null
                else ReadLog(p[0], p[1], 0, p[2].toLong()).also { u.readLogs.remove(p[0]); u.readLogs[p[0]] = it }
            } ?: emptyList()
            ok("${saved.size} saved")
        }
        user("v1/readlog.delete") { r ->
            r.json?.asJsonObject?.getAsJsonArray("book_id")?.forEach { r.me().readLogs.remove(it.asString.toIntOrNull()) }
            ok()
        }
        user("v1/readlog.pull") { r ->
            val list = r.me().readLogs.values.sortedByDescending { it.time }.map { log ->
                val b = s.book(log.bookId)
                val c = s.chapter(log.chapterId)
                mapOf("book_id" to b.id, "book_name" to b.name, "chapter_id" to c.id, "chapter_title" to c.title, "chapter_code" to c.code,
                    "position" to log.position, "readtime" to log.time, "book_cover" to s.cover(b), "section_id" to b.genre.section,
                    "book_update" to b.updated, "last_chapter_code" to b.chapters.size, "class_name" to b.genre.name, "subclass_name" to b.subclass)
            }
            s.page(list, r.str("next_offset").toIntOrNull() ?: 0, r.int("limit", 20))
        }

        // Comments: comment_target is the book; type 1 book, 2 chapter, 5 paragraph (the reader's paragraph list); order 1 (the default) most liked, 0 latest.
        open("v1/comment.list") { r ->
            val order = r.int("order", 1)
            val list = s.comments.filter { c ->
                c.bookId == r.int("comment_target") && (r.p("comment_type") == null || c.type == r.int("comment_type")) &&
                    (r.p("chapter_id") == null || c.chapterId == r.int("chapter_id")) &&
                    (r.p("what_paragraph") == null || c.paragraph == r.int("what_paragraph")) && c.voteNum >= r.int("limit_vote")
            }.sortedWith(if (order == 1) compareByDescending<Comment> { it.voteNum }.thenByDescending { it.time } else compareByDescending<Comment> { it.time })
            s.page(list.map { commentJson(it, r.user) }, r.int("offset"), r.int("limit", 15))
        }
        user("v1/comment.post") { r ->
            val b = s.book(r.int("comment_target"))
            val text = r.str("comment_content").trim()
            if (text.isEmpty() || text.length > 2000) throw ApiError(4001, "A comment has 1 to 2000 characters")
            val chapter = r.int("chapter_id")
            if (chapter > 0 && b.chapters.none { it.id == chapter }) throw ApiError(4005, "Chapter not found", 404)
            val type = r.p("comment_type")?.toIntOrNull() ?: if (chapter > 0) 2 else 1
            val c = Comment(s.id(), b.id, chapter, r.int("what_paragraph"), type, r.me().id, r.me().nick, text, now(), 0)
            s.comments += c
            mapOf("code" to 200, "desc" to "success", "data" to mapOf("comment_id" to "${c.id}"))
        }
        user("v1/comment.del") { r ->
            val c = s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiError(4004, "Comment not found", 404)
            if (c.userId != r.me().id) throw ApiError(4003, "You can only delete your own comments", 403)
            s.comments.remove(c)
            ok()
        }
        user("v1/comment.vote2") { r ->
            val c = s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiError(4004, "Comment not found", 404)
            if (r.str("type") == "give") c.votes += r.me().id else c.votes -= r.me().id
            ok()
        }
        user("v1/comment.complaint_save") { r ->
            val c = s.comments.firstOrNull { it.id == r.int("comment_id") } ?: throw ApiError(4004, "Comment not found", 404)
            if (r.me().id !in c.reports) c.reports += r.me().id
            mapOf("code" to 200, "desc" to "Reported", "data" to mapOf("number" to c.reports.size, "is_shield" to 0, "status" to true))
        }
        open("v1/comment.whatParagraph") { r ->
            s.comments.filter { it.bookId == r.int("comment_target") && it.chapterId == r.int("chapter_id") && it.type != 1 }
                .groupingBy { "${it.paragraph}" }.eachCount()
        }

        // Reports on content.
        user("v1/complaint.submit_save") { r ->
            val b = s.book(r.int("book_id"))
            val c = b.chapters.firstOrNull { it.id == r.int("chapter_id") } ?: throw ApiError(4005, "Chapter not found", 404)
            r.me().reportedChapters.getOrPut(b.id) { HashSet() } += c.id
            val number = s.users.values.count { c.id in (it.reportedChapters[b.id] ?: emptySet<Int>()) }
            mapOf("code" to 200, "desc" to "Reported", "data" to mapOf("number" to number, "is_shield" to 1, "status" to true))
        }
        user("v1/complaint.user_shield_list") { r ->
            mapOf("shield_list" to r.me().reportedChapters.map { mapOf("book_id" to it.key, "chapter_ids" to it.value.sorted()) })
        }
        user("v1/report.book_content") { r -> if (r.int("chapter_id") > 0) s.chapter(r.int("chapter_id")) else s.book(r.int("book_id")); s.log("content report ${r.form}"); ok("Thanks for the report") }
        user("v1/feedback.add_chapter_error") { r ->
            val c = s.chapter(r.int("chapter_id")).takeIf { it.bookId == r.int("book_id") } ?: throw ApiError(4005, "Chapter not found", 404)
            s.chapterErrors += ChapterError(r.me().id, c.id, r.int("feed_type"), r.str("feed_content"), r.str("chapter_error_content"))
            ok("Thanks for the report")
        }
    }

    private fun addShelf(u: User, o: JsonObject, folder: String?) {
        val id = o.s("tid").toIntOrNull() ?: return
        if (s.books.none { it.id == id }) return
        u.shelf.removeIf { it.bookId == id }
        u.shelf += ShelfEntry(id, o.get("order")?.asFloat ?: 0f, o.get("order_file")?.asFloat ?: 0f, o.i("top"), folder)
    }

    /** CloudBookModel list: books, and folders holding their books under "items". */
    private fun shelfJson(u: User): List<Map<String, Any?>> {
        fun book(e: ShelfEntry): Map<String, Any?> {
            val b = s.book(e.bookId)
            return mapOf("tid" to "${b.id}", "name" to b.name, "section_id" to b.genre.section, "book_status" to b.status, "book_update" to b.updated,
                "book_chapters" to b.chapters.size, "last_chapter_id" to b.chapters.last().id, "last_chapter_title" to b.chapters.last().title,
                "isGive" to 0, "book_cover" to s.cover(b), "book_score" to "${Math.round(b.score * 10) / 10.0}", "badge_text" to "", "badge_color" to "",
                "order" to e.order, "order_file" to e.orderFile, "top" to e.top, "vip_book_label" to 0, "total_pv" to "${b.reads}",
                "class_name" to b.genre.name, "subclass_name" to b.subclass)
        }
        return u.shelf.filter { it.folder == null || u.folders.none { f -> f.tid == it.folder } }.map(::book) +
            u.folders.map { f -> mapOf("tid" to f.tid, "name" to f.name, "order" to f.order, "top" to f.top, "items" to u.shelf.filter { it.folder == f.tid }.map(::book)) }
    }

    private fun commentJson(c: Comment, u: User?): Map<String, Any?> {
        val b = s.book(c.bookId)
        val author = s.users[c.userId]
        return mapOf("comment_id" to c.id, "comment_type" to c.type, "comment_target" to c.bookId, "comment_top" to 0, "comment_good" to 0,
            "parent_id" to 0, "user_id" to c.userId, "comment_title" to "", "comment_content" to c.text, "comment_timeseconds" to c.time.toInt(),
            "comment_time" to java.time.Instant.ofEpochSecond(c.time).toString(), "vote_num" to c.voteNum, "is_vote" to if (u != null && u.id in c.votes) 1 else 0,
            "user_nick" to (author?.nick ?: c.nick), "user_avatar" to s.avatar(author), "is_vip" to (author?.let(s::vip) ?: false), "is_author" to false,
            "chapter" to if (c.chapterId > 0) mapOf("chapter_id" to c.chapterId, "book_id" to b.id, "chapter_title" to s.chapter(c.chapterId).title) else null,
            "books" to mapOf("book_id" to b.id, "book_name" to b.name, "book_status" to b.status, "class_name" to b.genre.name, "book_words" to b.words, "book_cover" to s.cover(b)))
    }
}
