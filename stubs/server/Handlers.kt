/*
 * Route table of the local content server (stand-in for the app's backend): one entry per path
 * that the app's Retrofit interfaces and raw calls use, each a small handler over the Store.
 * Accounts, sign-in and the catalogue are here; reading, shelf and comments in ReadingHandlers.kt;
 * money, rewards and messages in ServiceHandlers.kt.
 */
package stubs.server

import java.time.LocalDate

/** The answer of calls that return MessageModel (or a model with code/desc). */
fun ok(desc: String = "success", reward: Int = 0) = mapOf("code" to 200, "desc" to desc, "message" to desc, "reward_value" to reward)

class Handlers(val s: Store) {
    private val table = LinkedHashMap<String, Route>()

    /** A route open to guests without a session (a session, when sent, is still checked). */
    fun open(path: String, h: (Req) -> Any?) { table[path] = Route(false, false, h) }
    /** A route that needs a session. */
    fun user(path: String, h: (Req) -> Any?) { table[path] = Route(true, false, h) }
    /** A sign-in route: it answers with a new session even when the app still sends a stale one. */
    fun login(path: String, h: (Req) -> Any?) { table[path] = Route(false, true, h) }

    fun routes(): Map<String, Route> {
        accounts()
        catalogue()
        ReadingHandlers(s, this).register()
        ServiceHandlers(s, this).register()
        return table
    }

    private fun auth(u: User) = mapOf("user" to s.userJson(u), "token" to s.issueToken(u)).also { u.firstLogin = false }

    private fun checkCode(email: String, code: String, error: Int) {
        if (email.isEmpty() || s.emailCodes[email] != code) throw ApiError(error, "The verification code is wrong")
        s.emailCodes.remove(email)
    }

    private fun accounts() {
        login("v1/user.auto_register") { r ->
            val known = r.p("auth_token")?.let { s.tokens[it] }?.let { s.users[it] }
            val device = r.str("device_id").ifEmpty { r.headers["device-uuid"] ?: "" }
            val user = known ?: s.users.values.firstOrNull { it.guest && device.isNotEmpty() && it.device == device } ?: s.newUser(device)
            mapOf("user" to s.userJson(user), "token" to s.issueToken(user)).also { user.firstLogin = false }
        }
        user("v1/user.info") { r -> s.userJson(r.me()) }
        // The form field is the new language; the "lang" query is the one every request carries.
        user("v1/user.setUserLang") { r -> r.me().lang = r.form["lang"] ?: r.str("lang"); ok() }
        user("v1/user.nick") { r ->
            val nick = r.str("nickname").trim()
            if (nick.isEmpty() || nick.length > 20) throw ApiError(4001, "A nickname has 1 to 20 characters")
            r.me().nick = nick
            ok()
        }
        user("v1/user.upload_avatar") { r ->
            val bytes = r.files.values.firstOrNull() ?: throw ApiError(4001, "No image")
            r.me().avatar = bytes
            mapOf("code" to 200, "desc" to "success", "data" to mapOf("avatar_url" to s.avatar(r.me()) + "?v=${bytes.size}"))
        }
        open("avatar/{}") { r -> RawBody("image/png", s.users[r.args[0].toInt()]?.avatar ?: s.png(0x9E9E9E, 64, 64)) }
        login("v1/user.send_email") { r ->
            val email = r.str("email").trim().lowercase()
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(4001, "Please enter a valid email")
            val owner = s.users.values.firstOrNull { it.email == email }
            when (r.str("send_type")) {
                "login", "reset_pass" -> if (owner == null) throw ApiError(9066, "This email is not bound to an account")
                "bind", "reset_email" -> if (owner != null && owner != r.user) throw ApiError(9055, "This email is already in use")
            }
            val code = (10000 + java.util.Random().nextInt(90000)).toString()
            s.emailCodes[email] = code
            s.log("email code for $email (${r.str("send_type")}): $code")
            ok("The code was sent")
        }
        login("v1/user.check_emailcode") { r ->
            val email = r.str("email").trim().lowercase()
            if (s.emailCodes[email] != r.str("email_code")) throw ApiError(9055, "The verification code is wrong")
            ok()
        }
        login("v1/user.emailCodeLogin") { r ->
            val email = r.str("email").trim().lowercase()
            val owner = s.users.values.firstOrNull { it.email == email } ?: throw ApiError(9066, "This email is not bound to an account")
            checkCode(email, r.str("email_code"), 9064)
            auth(owner)
        }
        user("v1/user.set_email") { r ->
            val email = r.str("user_email").trim().lowercase()
            if (s.users.values.any { it.email == email && it != r.me() }) throw ApiError(9055, "This email is already in use")
            // The code stays valid: the bind screen's set-password step sends it again.
            if (email.isEmpty() || s.emailCodes[email] != r.str("email_code")) throw ApiError(9064, "The verification code is wrong")
            r.me().apply { this.email = email; emailVerified = 1; guest = false }
            ServiceHandlers.finishAction(s, r.me(), "email")
            ok()
        }
        login("v1/user.email_set_pass") { r ->
            val email = r.str("email").trim().lowercase()
            val owner = s.users.values.firstOrNull { it.email == email } ?: throw ApiError(9066, "This email is not bound to an account")
            if (r.str("password").length < 6) throw ApiError(4001, "A password has at least 6 characters")
            checkCode(email, r.str("email_code"), 9055)
            owner.password = r.str("password")
            auth(owner)
        }
        // Social sign-in is a plain stand-in: the platform token is taken as the account's link.
        val links = HashMap<Pair<String, String>, Int>()
        login("v1/user.sns") { r ->
            val platform = r.str("sns_platform")
            val key = platform to (r.p("access_token") ?: r.p("code") ?: throw ApiError(4001, "No sign-in token"))
            val user = links[key]?.let { s.users[it] } ?: s.newUser("").also { it.guest = false; links[key] = it.id }
            auth(user)
        }
        user("v1/user.bindsns") { r ->
            val key = r.str("sns_platform") to (r.p("access_token") ?: r.p("code") ?: throw ApiError(4001, "No sign-in token"))
            if (links[key]?.let { it != r.me().id } == true) throw ApiError(4009, "This account is linked to another user")
            links[key] = r.me().id
            r.me().guest = false
            ok()
        }
        user("v1/user.snsdetail") { r ->
            mapOf("accounts" to links.filterValues { it == r.me().id }.keys.map { mapOf("other_user_nick" to r.me().nick, "other_site" to it.first) })
        }
        user("v1/user.snscancel") { r ->
            links.entries.removeIf { it.value == r.me().id && it.key.first == r.str("sns_platform") }
            ok()
        }
        user("v1/user.bind_device_number") { r ->
            val device = r.str("new-device-uuid")
            if (device.isEmpty()) throw ApiError(4001, "No device")
            r.me().device = device
            mapOf("status" to true, "token" to s.issueToken(r.me()))
        }
        user("v1/firebase.upload_id") { r -> r.me().pushId = r.str("push_id"); ok() }
        user("v1/user.follow_author") { r ->
            val id = r.int("author_user_id")
            if (s.authors[id] == null) throw ApiError(4004, "Author not found", 404)
            if (r.int("status") == 1) r.me().followed += id else r.me().followed -= id
            ok()
        }
        user("v1/user.syncCostData") { ok() }
        user("v1/user.syncFMBookData") { ok() }
    }

    fun books(section: Int = 0) = s.books.filter { section <= 0 || it.genre.section == section || s.books.none { b -> b.genre.section == section } }

    private fun bookFull(b: Book, u: User?) = s.bookJson(b) + mapOf("whole_subscribe" to (u != null && b.id in u.wholeBooks), "book_vip" to if (b.chapters.any { it.price > 0 }) 1 else 0)

    private fun catalogue() {
        open("cover/{}") { r -> RawBody("image/png", s.png(s.book(r.args[0].toInt()).genre.color, 60, 80)) }
        open("v1/book.show") { r -> bookFull(s.book(r.int("book_id")), r.user) }
        open("v1/book.batch") { r -> r.ints("book_id").mapNotNull { id -> s.books.firstOrNull { it.id == id } }.map { bookFull(it, r.user) } }
        open("v1/book.free_info") { r -> s.book(r.int("book_id")); mapOf("free_status" to 0, "end_time" to 0, "remain_time" to 0, "prompt" to "") }
        open("v1/book.extention") { r ->
            val b = s.book(r.int("book_id"))
            val limit = b.created + 30 * 86_400L
            val reward = b.gifts.sumOf { it.second }
            mapOf("is_new_book" to (limit > now()), "new_book_limit_time" to limit, "vote_number" to b.fans.size, "fuzzy_vote_number" to "${b.fans.size}",
                "reward_num" to reward, "fuzzy_reward_num" to "$reward", "book_month_ticket" to "0")
        }
        open("v1/book.hot_list") { r ->
            val list = s.books.filter { it.id != r.int("book_id") }.sortedByDescending { it.reads }.take(r.int("limit", 6))
            mapOf("name" to "Popular now", "data" to list.map(s::bookJson), "type" to 101, "pos_id" to 1)
        }
        open("v1/book.similar_hot_unread") { r ->
            val b = s.book(r.int("book_id"))
            val read = r.user?.readLogs?.keys ?: emptySet()
            val list = s.books.filter { it.id != b.id && it.id !in read }.sortedWith(compareBy<Book>({ it.genre != b.genre }, { -it.reads })).take(r.int("limit", 6))
            mapOf("name" to "Readers also like", "title" to "Readers also like", "list" to list.map(s::bookJson), "pos_id" to 2)
        }
        open("v1/book.getBookInfoByBookLastPage") { r ->
            val b = s.book(r.int("book_id"))
            mapOf("code" to 200, "desc" to "success", "data" to mapOf("user_id" to b.author.id,
                "follow_status" to if (r.user?.followed?.contains(b.author.id) == true) 1 else 0, "book_id" to b.id, "is_original_book" to 1))
        }
        open("v1/book.user_score") { r ->
            val b = s.book(r.int("book_id"))
            val mine = r.user?.let { b.ratings[it.id] }
            mapOf("is_score" to (mine != null), "score_target" to b.id, "score_time" to (mine?.second ?: 0),
                "score" to mapOf("translation_quality" to (mine?.first?.get(0) ?: 0), "story_development" to (mine?.first?.get(1) ?: 0), "story_theme" to 0))
        }
        user("v1/score.post") { r ->
            val b = s.book(r.int("score_target"))
            val marks = intArrayOf(r.int("translation_quality"), r.int("story_development"))
            // 0 leaves a mark out (the app's rating sends translation_quality 0); at least one is given.
            if (marks.any { it !in 0..5 } || marks.all { it == 0 }) throw ApiError(4001, "Scores go from 1 to 5")
            b.ratings[r.me().id] = marks to now()
            ok("Thanks for rating")
        }
        open("v1/index.guessyoulike") { r ->
            val read = r.user?.readLogs?.keys ?: emptySet()
            val liked = r.user?.preferredGenres ?: emptySet()
            val list = channelBooks(r.str("channel_id"), r.int("section")).sortedWith(compareBy<Book>({ it.id in read }, { it.genre.id !in liked }, { -it.score }))
            list.drop(r.int("offset")).take(r.int("limit", 10)).map(s::bookJson)
        }
        open("v1/index.updateBookList") { r ->
            val list = channelBooks(r.str("channel_id"), r.int("section")).sortedByDescending { it.updated }
            mapOf("title" to "Recently updated", "list" to list.drop(r.int("offset")).take(r.int("limit", 10)).map(s::bookJson))
        }
        open("v1/index.channelList") { r ->
            mapOf("list" to s.seed.arr("channels").filter { c -> books(r.int("section")).any { it.genre.id == c.i("genre") } }
                .map { mapOf("channel_id" to it.s("id"), "name" to it.s("name")) })
        }
        open("v1/channel.index") { r ->
            val list = channelBooks(r.str("channel_id"), r.int("section"))
            val channel = s.seed.arr("channels").firstOrNull { it.s("id") == r.str("channel_id") }
            val name = channel?.s("name") ?: "All"
            // A channel's sections are its genre's books, whose full list is the genre's page.
            val more = channel?.let { "cozyread://navigator/genre/${it.i("genre")}?genre_id=${it.i("genre")}&genre_name=$name" } ?: "cozyread://navigator/more/101"
            mapOf("title" to name, "data" to listOf(module(1, "Top in $name", list.sortedByDescending { it.reads }, more),
                module(2, "Newest in $name", list.sortedByDescending { it.created }, more)))
        }
        open("v1/index.quickentry") { _ ->
            mapOf("list" to s.seed.arr("quick_entries").associate { it.s("key") to mapOf("id" to it.i("id"), "title" to it.s("title"),
                "action" to it.s("action"), "image" to s.img("avatar/0.png"), "start_time" to 0, "end_time" to now() + 365 * 86_400L) })
        }
        open("v1/recommend.index2") { r ->
            val list = books(r.int("section"))
            listOf(
                mapOf("name" to "banner", "title" to "Featured", "type" to 128, "pos_id" to 100, "banners" to s.seed.arr("banners").map {
                    mapOf("id" to it.s("id"), "data_type" to "book", "title" to it.s("title"), "desc" to s.book(it.i("book")).intro,
                        "app_link" to s.link(s.book(it.i("book"))), "img" to s.img("cover/${it.i("book")}.png"), "pop_position" to "", "event_id" to "", "group_id" to "")
                }),
            ) + listOf("101", "102", "103").map { feedModule(it, list) }
        }
        open("v1/recommend.get") { r ->
            val list = books(r.int("section")).sortedByDescending { it.score }.let { l -> r.p("num")?.toIntOrNull()?.let { l.take(it) } ?: l }
            val title = s.seed.getAsJsonObject("recommend_titles").get(r.str("app_page"))?.asString ?: "Recommended for you"
            mapOf("name" to title, "data" to list.map(s::bookJson), "type" to 101, "pos_id" to 3)
        }
        open("v1/recommend.get_more") { r -> feedModule(r.str("tj_id"), books(r.int("section"))) }
        open("v1/recommend.discoun_book") { r ->
            val list = s.books.filter { b -> b.chapters.any { it.price > 0 } }.sortedBy { it.id }.filter { it.id > r.int("next_id") }.take(r.int("limit", 10))
            module(r.int("id"), "On sale", list, "cozyread://navigator/discount/zone/${r.int("id")}") + mapOf("next_id" to (list.lastOrNull()?.id ?: 0))
        }
        open("v1/item_recommend.index") { r ->
            val list = books(r.int("section"))
            mapOf("title" to "More to read", "data" to listOf(module(r.int("id"), "Picked for you", list.sortedByDescending { it.score }, "cozyread://navigator/more/102")))
        }
        open("v1/recommend.get_with_content") { r ->
            val b = s.book(r.int("book_id"))
            val others = s.books.filter { it.id != b.id }.sortedWith(compareBy<Book>({ it.genre != b.genre }, { -it.reads }))
                .drop(r.int("offset")).take(r.p("limit")?.toIntOrNull() ?: 1)
            val o = others.firstOrNull() ?: throw ApiError(4004, "Nothing more to recommend", 404)
            s.bookJson(o) + mapOf("total_rows" to s.books.size - 1, "pos_id" to 4, "continue_chapter_id" to o.chapters.first().id,
                "recommend_text" to "Because you read ${b.name}",
                "chapters" to o.chapters.filter { it.price == 0 }.take(r.p("chapter_limit")?.toIntOrNull() ?: 1)
                    .map { mapOf("chapter_id" to it.id, "chapter_title" to it.title, "content" to it.text) })
        }
        open("v1/bookRank.list") { r ->
            mapOf("list" to s.seed.arr("rankings").map { t ->
                mapOf("rank_type_id" to t.i("type_id"), "rank_type_title" to t.s("title"), "rank_group_id" to t.i("type_id"), "rank_group_title" to t.s("title"),
                    "icon_url" to s.img("avatar/0.png"), "icon_url_active" to s.img("avatar/0.png"),
                    "item" to t.arr("ranks").map { mapOf("data_type" to 1, "rank_id" to it.i("id"), "rank_title" to it.s("title"), "rank_type" to it.s("sort")) })
            })
        }
        open("v1/bookRank.book_list") { r ->
            val rank = s.seed.arr("rankings").flatMap { it.arr("ranks") }.firstOrNull { it.s("id") == r.str("rank_id") }
                ?: throw ApiError(4004, "Ranking not found", 404)
            val list = books(r.int("section")).let { l ->
                when (rank.s("sort")) {
                    "score" -> l.sortedByDescending { it.score }
                    "id" -> l.sortedByDescending { it.created }
                    "completed" -> l.filter { it.status == 2 }.sortedByDescending { it.reads }
                    else -> l.sortedByDescending { it.reads }
                }
            }
            val limit = r.int("limit", 20)
            mapOf("rank_type_title" to rank.s("title"), "list" to list.drop((maxOf(r.int("page", 1), 1) - 1) * limit).take(limit)
                .map { s.bookJson(it) + mapOf("rank_group_id" to r.int("rank_type_id"), "rank_type" to rank.s("sort")) })
        }
        open("v1/recommend.tag_group_list") { r ->
            mapOf("list" to listOf(mapOf("title" to "Genres", "item" to s.genres.filter { g -> books(r.int("section")).any { it.genre == g } }
                .map { mapOf("group_id" to it.id, "group_img" to s.img("cover/${s.books.first { b -> b.genre == it }.id}.png"), "group_name" to it.name, "sort" to it.id) })))
        }
        // A share's link is a web page (Facebook shares only http(s) addresses); its picture is the book's cover, else the plain placeholder.
        open("v1/share.info") { r ->
            val b = s.books.firstOrNull { it.id == r.int("target_id") }
            mapOf("title" to (b?.name ?: "CozyRead"), "content" to (b?.intro ?: "Read with me on CozyRead"),
                "img" to s.img(b?.let { "cover/${it.id}.png" } ?: "avatar/0.png"), "link" to s.img("h5/share") + (b?.let { "?book_id=${it.id}" } ?: ""))
        }
        open("v1/book.same_author") { r ->
            val b = s.book(r.int("book_id"))
            val list = s.books.filter { it.author == b.author && (r.int("current") == 1 || it != b) }
            mapOf("author" to s.authorJson(b.author), "books" to list.map(s::bookJson), "books_total" to list.size, "app_link" to s.authorJson(b.author)["author_home_link"])
        }
        // The reasons a reader can give when reporting a book as infringing (the seed's list).
        open("v1/report.tortBookUrl") { r ->
            s.book(r.int("book_id"))
            s.seed.arr("infringement_reasons").map { mapOf("title" to it.s("title"), "intro" to it.s("intro"), "type" to it.s("type"), "url" to it.s("url")) }
        }
    }

    private fun channelBooks(channel: String, section: Int): List<Book> {
        val genre = s.seed.arr("channels").firstOrNull { it.s("id") == channel }?.i("genre")
        return books(section).filter { genre == null || it.genre.id == genre }
    }

    /** A discover feed section by its id (its "more" list has the same id): 102 top rated, 103 completed, else popular. */
    private fun feedModule(id: String, list: List<Book>) = when (id) {
        "102" -> module(102, "Top rated", list.sortedByDescending { it.score })
        "103" -> module(103, "Completed stories", list.filter { it.status == 2 })
        else -> module(101, "Popular", list.sortedByDescending { it.reads })
    }

    /** StoreRecommendModel for a list of books; [action] is the app's link to the section's full list. */
    fun module(type: Int, title: String, list: List<Book>, action: String = "cozyread://navigator/more/$type") = mapOf("name" to title, "title" to title,
        "type" to type, "pos_id" to type, "books" to list.map(s::bookJson), "show_num" to list.size, "total_num" to list.size, "pos_name" to title,
        "action_name" to "More", "action" to action)
}

/** Day index (0..6) of a check-in streak for [u] today, and whether today is done. */
fun signStreak(u: User): Pair<Int, Boolean> {
    val today = LocalDate.now()
    var day = if (today in u.signDays) today else today.minusDays(1)
    var n = 0
    while (day in u.signDays) { n++; day = day.minusDays(1) }
    return n to (today in u.signDays)
}
