/*
 * State of the local content server (stand-in for the app's backend): books, chapters, authors,
 * accounts, shelves, read logs, comments, orders and messages, all in memory and seeded from
 * stubs/server/seed.json. Also builds the JSON shapes the app's network models read.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.LocalDate
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class Genre(val id: Int, val name: String, val section: Int, val color: Int)
class Author(val id: Int, val name: String, var fans: Int)
class Chapter(val id: Int, val bookId: Int, val code: Int, val title: String, val text: String, val price: Int)

class Book(
    val id: Int, val name: String, val author: Author, val genre: Genre, val subclass: String,
    val tags: List<String>, val status: Int, val seedScore: Double, var reads: Int, val words: Int,
    val intro: String, val created: Long, val chapters: List<Chapter>,
) {
    val updated: Long get() = created + chapters.size * 86_400L
    /** Gift value given by each user, for the fan rankings. */
    val fans = LinkedHashMap<Int, Int>()
    val gifts = ArrayList<Triple<Int, Int, Long>>()
    val ratings = HashMap<Int, Pair<IntArray, Long>>()
    val score: Double
        get() = if (ratings.isEmpty()) seedScore
        else (seedScore * 10 + ratings.values.sumOf { r -> r.first.filter { it > 0 }.average() }) / (10 + ratings.size)
}

class Comment(
    val id: Int, val bookId: Int, val chapterId: Int, val paragraph: Int, val type: Int,
    val userId: Int, val nick: String, val text: String, val time: Long, val seedVotes: Int,
) {
    val votes = HashSet<Int>()
    val reports = ArrayList<Int>()
    val voteNum get() = seedVotes + votes.size
}

class ShelfEntry(val bookId: Int, var order: Float, var orderFile: Float, var top: Int, var folder: String?)
class Folder(val tid: String, var name: String, var order: Float, var top: Int)
class ReadLog(val bookId: Int, val chapterId: Int, val position: Int, val time: Long)
class Cost(val id: Int, val bookId: Int, val chapterId: Int, val coin: Int, val premium: Int, val time: Long, val batch: Int)

class Order(
    val id: String, val userId: Int, val productId: String, val channel: String, val type: Int,
    val bookId: String, val fee: Double, val coins: Int, val premium: Int, val created: Long,
) {
    var paid = false
    var credited = false
}

class Feedback(val id: Int, val userId: Int, val parentId: Int, val level: Int, val content: String, val images: List<String>, val time: Long)

class ChapterError(val userId: Int, val chapterId: Int, val type: Int, val content: String, val text: String)

class SiteMessage(val id: Int, val type: Int, val title: String, val content: String, val bookId: Int, val time: Long)

class User(val id: Int, var device: String, val regTime: Long) {
    var nick = "Reader$id"
    var avatar: ByteArray? = null
    var email = ""
    var emailVerified = 0
    var password = ""
    var lang = "en"
    var coin = 0
    var premium = 0
    /** Vouchers (dedicated premium), from end page prizes. */
    var vouchers = 0
    val claimedEvents = HashSet<Int>()
    var monthTickets = 0
    var vipExpiry = 0L
    var guest = true
    var firstLogin = true
    var appIds = emptyList<String>()
    var pushId = ""
    var shelfPulled = false
    val shelf = ArrayList<ShelfEntry>()
    val folders = ArrayList<Folder>()
    val readLogs = LinkedHashMap<Int, ReadLog>()
    val unlocked = HashSet<Int>()
    val wholeBooks = HashSet<Int>()
    val costs = ArrayList<Cost>()
    val followed = HashSet<Int>()
    val prizes = HashMap<Int, Int>()
    val signDays = ArrayList<LocalDate>()
    val taskFinished = HashMap<Int, Int>()
    val taskReceived = HashMap<Int, Int>()
    var taskDay: LocalDate = LocalDate.now()
    var readSeconds = 0
    val readMessages = HashSet<Int>()
    val deletedMessages = HashSet<Int>()
    val premiumLog = ArrayList<Triple<Int, String, Long>>()
    val reportedChapters = HashMap<Int, MutableSet<Int>>()
    val preferredGenres = HashSet<Int>()
    val adViews = HashMap<Int, Int>()
}

fun now(): Long = System.currentTimeMillis() / 1000

class Store(val seed: JsonObject, val baseUrl: String) {
    val genres = seed.arr("genres").map { Genre(it.i("id"), it.s("name"), it.i("section"), Integer.decode(it.s("color").replace("#", "0x"))) }
    val authors = seed.arr("authors").associate { it.i("id") to Author(it.i("id"), it.s("name"), it.i("fans")) }
    val books: List<Book>
    val comments = ArrayList<Comment>()
    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Int>()
    val emailCodes = HashMap<String, String>()
    val orders = ArrayList<Order>()
    val feedbacks = ArrayList<Feedback>()
    val chapterErrors = ArrayList<ChapterError>()
    val uploads = ArrayList<ByteArray>()
    val messages: List<SiteMessage>
    val products = seed.arr("products")
    val plan: JsonObject = seed.getAsJsonObject("premium_plan")
    val tasks = seed.arr("tasks")
    val gifts = seed.arr("gifts")
    var nextId = 1000
    private var nextUser = 1

    init {
        val start = now() - 60L * 86_400
        var chapterId = 1
        books = seed.arr("books").mapIndexed { n, b ->
            val id = b.i("id")
            val chapters = b.arr("chapters").mapIndexed { i, c ->
                Chapter(chapterId++, id, i + 1, c.s("title"), c.getAsJsonArray("text").joinToString("\n") { it.asString }, c.i("price"))
            }
            Book(id, b.s("name"), authors.getValue(b.i("author")), genres.first { it.id == b.i("genre") }, b.s("subclass"),
                b.getAsJsonArray("tags").map { it.asString }, b.i("status"), b.get("score").asDouble, b.i("reads"), b.i("words"),
                b.s("intro"), start + n * 5 * 86_400L, chapters)
        }
        seed.arr("comments").forEachIndexed { n, c ->
            val book = book(c.i("book"))
            val chapter = if (c.has("chapter")) book.chapters[c.i("chapter") - 1].id else 0
            comments += Comment(n + 1, book.id, chapter, c.i("paragraph"), if (c.has("paragraph")) 5 else if (chapter > 0) 2 else 1, 0, c.s("user"), c.s("text"),
                now() - (10 - n) * 3_600L, c.i("votes"))
        }
        messages = seed.arr("site_messages").mapIndexed { n, m ->
            SiteMessage(n + 1, m.i("type"), m.s("title"), m.s("content"), m.i("book"), now() - (5 - n) * 86_400L)
        }
    }

    fun log(line: String) = println("[content-server] $line")
    fun id() = ++nextId

    fun book(id: Int): Book = books.firstOrNull { it.id == id } ?: throw ApiError(4004, "Book not found", 404)
    fun chapter(id: Int): Chapter = books.flatMap { it.chapters }.firstOrNull { it.id == id } ?: throw ApiError(4005, "Chapter not found", 404)

    fun newUser(device: String): User {
        val user = User(nextUser++, device, now())
        users[user.id] = user
        return user
    }

    fun issueToken(user: User): String {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    /** Spends [price] from bonus coins first, then coins; false when the account holds too little. */
    fun spend(user: User, price: Int, bookId: Int, chapterId: Int, batch: Int = 0): Boolean {
        if (user.premium + user.coin < price) return false
        val fromPremium = minOf(user.premium, price)
        user.premium -= fromPremium
        user.coin -= price - fromPremium
        if (chapterId > 0) user.costs += Cost(id(), bookId, chapterId, price - fromPremium, fromPremium, now(), batch)
        return true
    }

    fun isUnlocked(user: User?, c: Chapter) = c.price == 0 || (user != null && (c.id in user.unlocked || c.bookId in user.wholeBooks))

    // ---- JSON shapes ----

    fun img(path: String) = baseUrl + path
    fun cover(b: Book) = mapOf("vert" to img("cover/${b.id}.png"), "horz" to img("cover/${b.id}.png"))
    fun avatar(u: User?) = img("avatar/${u?.id ?: 0}.png")
    fun link(b: Book) = "cozyread://navigator/novel/detail/${b.id}"

    fun authorJson(a: Author) = mapOf("author_avatar" to img("avatar/0.png"), "author_name" to a.name, "user_id" to a.id,
        "fans_number" to a.fans + users.values.count { a.id in it.followed }, "author_home_link" to "cozyread://navigator/author?id=${a.id}")

    /** BookModel, also read as SearchBookModel, RankBookModel, ShelfRecentCollectModel. */
    fun bookJson(b: Book): Map<String, Any?> = mapOf(
        "book_id" to b.id, "section_id" to b.genre.section, "user_id" to b.author.id, "book_name" to b.name,
        "author_name" to b.author.name, "book_label" to b.tags.joinToString(","), "book_intro" to b.intro,
        "book_short_intro" to b.intro.substringBefore('.'), "book_tags" to b.tags.joinToString(","), "book_update" to b.updated,
        "book_chapters" to b.chapters.size, "last_chapter_id" to b.chapters.last().id, "last_chapter_title" to b.chapters.last().title,
        "book_words" to b.words, "book_status" to b.status, "class_name" to b.genre.name, "subclass_name" to b.subclass,
        "subclass_id" to b.genre.id, "whole_subscribe" to false, "vote_number" to b.fans.size, "read_num" to b.reads,
        "book_cover" to cover(b), "book_score" to Math.round(b.score * 10) / 10.0, "book_create_time" to b.created,
        "author_info" to authorJson(b.author), "total_pv" to "${b.reads}", "data_id" to "${b.id}",
    )

    /**
     * Paging of the search lists: a negative next offset comes only with the empty page after the
     * last items, as the app's search, genre and tag screens read it (they take a negative next as
     * a page without data).
     */
    fun searchPage(list: List<Any?>, offset: Int, limit: Int): Map<String, Any?> {
        val page = page(list, offset, limit)
        val size = (page["data"] as List<*>).size
        return if (size == 0) page else page + mapOf("next_offset" to offset + size, "next_id" to "${offset + size}")
    }

    fun page(list: List<Any?>, offset: Int, limit: Int): Map<String, Any?> {
        val items = list.drop(offset).take(if (limit > 0) limit else 20)
        // -1 tells the app that the list has ended
        val next = if (offset + items.size >= list.size) -1 else offset + items.size
        return mapOf("data" to items, "total" to list.size, "next_offset" to next, "next_id" to "$next")
    }

    fun userJson(u: User) = mapOf(
        "user_id" to u.id, "user_nick" to u.nick, "user_avatar" to avatar(u), "user_email" to u.email,
        "user_email_verify" to u.emailVerified, "user_reg_time" to u.regTime, "user_vip_level" to if (vip(u)) 1 else 0,
        "user_vip_expiry" to u.vipExpiry, "user_coin" to u.coin, "user_premium" to u.premium, "dedicated_premium" to u.vouchers,
        "sign_in" to (LocalDate.now() in u.signDays), "vip_state" to vip(u), "follow_author_number" to u.followed.size,
        "first_login" to u.firstLogin, "user_identity" to if (u.guest) 1 else 2,
    )

    fun vip(u: User) = u.vipExpiry > now()
    fun balance(u: User) = mapOf("coin" to u.coin, "premium" to u.premium, "dedicated_premium" to u.vouchers)

    /** A plain solid PNG (covers in the colour of their genre, avatars grey), encoded here without AWT. */
    fun png(color: Int, w: Int, h: Int): ByteArray {
        val out = ByteArrayOutputStream()
        fun chunk(type: String, data: ByteArray) {
            val body = type.toByteArray() + data
            val crc = CRC32().apply { update(body) }.value.toInt()
            out.write(ByteBuffer.allocate(4).putInt(data.size).array())
            out.write(body)
            out.write(ByteBuffer.allocate(4).putInt(crc).array())
        }
        val row = byteArrayOf(0) + ByteArray(w * 3) { i -> (color shr (16 - 8 * (i % 3))).toByte() }
        val raw = ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { d -> repeat(h) { d.write(row) } } }.toByteArray()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", raw)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}

fun JsonObject.arr(name: String): List<JsonObject> = (get(name) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.i(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
