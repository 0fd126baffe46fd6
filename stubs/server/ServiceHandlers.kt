/*
 * Service routes of the local content server (stand-in for the app's backend): wallet and
 * records, products and orders (a billing stand-in that answers unpaid), check-in, tasks, gifts,
 * premium, site messages, feedback, popups, ads settings, search and reading preferences.
 */
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDate

class ServiceHandlers(val s: Store, val h: Handlers) {
    companion object {
        /** Marks the tasks done by [action] finished today (their reward is then claimable). */
        fun finishAction(s: Store, u: User, action: String) {
            s.tasks.filter { it.s("action") == action }.forEach { t -> finish(s, u, t) }
        }

        fun finish(s: Store, u: User, t: JsonObject) {
            resetDay(s, u)
            val max = if (t.s("group") == "reuse") maxOf(t.i("max"), 1) else 1
            u.taskFinished[t.i("id")] = minOf((u.taskFinished[t.i("id")] ?: 0) + 1, max)
        }

        /** Daily tasks start over each day; once tasks keep their state. */
        fun resetDay(s: Store, u: User) {
            if (u.taskDay == LocalDate.now()) return
            u.taskDay = LocalDate.now()
            u.readSeconds = 0
            val once = s.tasks.filter { it.s("group") == "once" }.map { it.i("id") }
            u.taskFinished.keys.removeIf { it !in once }
            u.taskReceived.keys.removeIf { it !in once }
        }
    }

    private fun grant(u: User, premium: Int, why: String) {
        u.premium += premium
        u.premiumLog += Triple(premium, why, now())
    }

    private fun taskJson(u: User, t: JsonObject): Map<String, Any?> {
        val id = t.i("id")
        val max = if (t.s("group") == "reuse") maxOf(t.i("max"), 1) else 1
        val done = u.taskFinished[id] ?: 0
        val got = u.taskReceived[id] ?: 0
        val status = when {
            got >= max -> "already_received"
            done > got -> "receive"
            else -> "hang_in_the_air"
        }
        val seconds = t.i("seconds")
        return mapOf("id" to id, "unit" to "coins", "reward_value" to t.i("reward"), "status_code" to status, "task_name" to t.s("name"), "desc" to t.s("name"),
            "icon" to s.img("avatar/0.png"), "max" to (if (seconds > 0) seconds / 60 else max), "progress" to (if (seconds > 0) minOf(u.readSeconds, seconds) / 60 else done),
            "progress_unit" to if (seconds > 0) "min" else "", "action_name" to "Go", "action" to t.s("action"), "deep_link" to t.s("deep_link"), "task_type" to 1, "task_group_id" to if (t.s("group") == "read") 1 else 2,
            "task_reuse_num" to max, "task_finish_num" to done, "task_seconds" to seconds.toLong())
    }

    private fun receive(r: Req, group: (String) -> Boolean): Map<String, Any> {
        val u = r.me()
        resetDay(s, u)
        var total = 0
        for (id in r.ints("id")) {
            val t = s.tasks.firstOrNull { it.i("id") == id && group(it.s("group")) } ?: throw ApiError(4004, "Task not found", 404)
            if ((u.taskFinished[id] ?: 0) <= (u.taskReceived[id] ?: 0)) throw ApiError(4009, "This task isn't finished yet")
            u.taskReceived[id] = (u.taskReceived[id] ?: 0) + 1
            grant(u, t.i("reward"), t.s("name"))
            total += t.i("reward")
        }
        return ok("You received $total bonus coins", total)
    }

    private fun product(p: JsonObject) = mapOf("id" to p.s("id"), "name" to p.s("name"), "premium" to "${p.i("premium")}", "priceValue" to p.i("price"),
        "currency" to p.s("currency"), "type" to "coin", "badge_text" to p.s("badge"), "badge_color" to "#FF8A00", "coin_num" to "${p.i("coins")}",
        "premium_num" to "${p.i("premium")}", "prize" to "", "first" to false, "expiry_time" to 0, "current_time" to now())

    private fun planProduct() = mapOf("id" to s.plan.s("id"), "name" to s.plan.s("name"), "priceValue" to s.plan.i("price"), "currency" to s.plan.s("currency"),
        "type" to "vip", "is_open_vip" to true, "vip_premium" to "${s.plan.i("daily_premium")}", "vip_premium_num" to s.plan.i("daily_premium"), "current_time" to now())

    private fun productById(id: String) = s.products.firstOrNull { it.s("id") == id }?.let(::product)
        ?: planProduct().takeIf { id == s.plan.s("id") } ?: throw ApiError(4004, "Product not found", 404)

    private fun siteMessages(u: User, type: Int?) = s.messages.filter { it.id !in u.deletedMessages && (type == null || type == 0 || it.type == type) }

    private fun purchaseCheck(r: Req): Any {
        val u = r.me()
        val order = s.orders.firstOrNull { it.id == r.str("order_id") && it.userId == u.id }
            ?: s.orders.lastOrNull { it.userId == u.id && it.productId == r.str("product_id") && !it.credited }
            ?: throw ApiError(4004, "Order not found", 404)
        if (!order.paid) throw ApiError(9130, "The payment is pending")
        if (!order.credited) {
            order.credited = true
            if (order.productId == s.plan.s("id")) u.vipExpiry = maxOf(u.vipExpiry, now()) + s.plan.i("days") * 86_400L
            u.coin += order.coins
            if (order.premium > 0) grant(u, order.premium, "Top-up bonus")
        }
        return mapOf("code" to 200, "desc" to "success", "data" to mapOf("result" to mapOf("code" to 200, "desc" to "success", "message" to "Top-up done",
            "coin" to order.coins, "premium" to order.premium, "order_type" to order.type, "order_fee" to "${order.fee}")))
    }

    fun register() = with(h) {
        // Wallet and records.
        user("v1/user.surplus") { r -> s.balance(r.me()) + mapOf("gold_total" to 0, "gold_remain" to 0, "cash_total" to 0, "cash_remain" to 0) }
        user("v1/user.premium") { r ->
            // Spending takes the oldest bonus coins first, so what remains sits in the latest grants.
            var spent = (r.me().premiumLog.sumOf { it.first } - r.me().premium).coerceAtLeast(0)
            r.me().premiumLog.mapIndexed { i, (n, why, t) ->
                val used = minOf(n, spent).also { spent -= it }
                mapOf("id" to i + 1, "premium_coin" to n, "premium_remain" to n - used, "premium_create" to t, "premium_end" to t + 30 * 86_400L,
                    "type" to "bonus", "status" to if (used < n) 1 else 0, "desc" to why)
            }.reversed().drop(r.int("offset")).take(r.int("limit", 20))
        }
        user("v1/user.charge") { r ->
            s.orders.filter { it.userId == r.me().id && it.credited }.reversed().drop(r.int("offset")).take(r.int("limit", 20)).map {
                mapOf("order_fee" to it.fee, "order_coin" to it.coins, "order_premium" to it.premium, "order_modify" to it.created,
                    "product_name" to productById(it.productId)["name"], "channel_name" to it.channel, "currency_code" to "USD")
            }
        }
        user("v1/user.cost_list") { r ->
            r.me().costs.groupBy { it.bookId }.map { (id, list) ->
                val b = s.book(id)
                mapOf("coin" to list.sumOf { it.coin }, "premium" to list.sumOf { it.premium }, "cost_num" to list.size, "book_id" to id, "book_name" to b.name,
                    "author_name" to b.author.name, "is_discount" to false, "book_cover" to s.cover(b), "whole_subscribe" to (id in r.me().wholeBooks),
                    "cost_time" to list.maxOf { it.time }, "section_id" to b.genre.section)
            }.sortedByDescending { it["cost_time"] as Long }.drop(r.int("offset")).take(r.int("limit", 20))
        }
        user("v1/user.cost_detail") { r ->
            r.me().costs.filter { it.bookId == r.int("book_id") }.groupBy { if (it.batch > 0) -it.batch else it.id }.values.map { list ->
                val c = list.first()
                mapOf("id" to (if (c.batch > 0) c.batch else c.id), "book_id" to c.bookId, "chapter_id" to c.chapterId, "coin" to list.sumOf { it.coin },
                    "premium" to list.sumOf { it.premium }, "cost_time" to c.time, "chapter_title" to s.chapter(c.chapterId).title, "reduction_coin" to 0,
                    "is_batch" to if (c.batch > 0) 1 else 0)
            }.reversed().drop(r.int("offset")).take(r.int("limit", 20))
        }
        user("v1/user.batch_detail") { r ->
            r.me().costs.filter { it.bookId == r.int("book_id") && it.batch == r.int("parent_id") && it.batch > 0 }.drop(r.int("offset")).take(20)
                .map { mapOf("book_id" to it.bookId, "chapter_id" to it.chapterId, "cost_time" to it.time, "chapter_title" to s.chapter(it.chapterId).title) }
        }
        user("v1/month_ticket.user_balance") { r -> mapOf("month_ticket_number" to r.me().monthTickets) }

        // Products, orders and the purchase check (unpaid unless a test marked the order paid).
        // Deferred deep links (attribution): no campaign link is recorded for any install here, so
        // every install is answered with its own ndpid and no relation.
        open("v1/ndl.data") { r -> mapOf("data" to mapOf("ndpid" to r.str("ndpid"), "relation_status" to 0, "deep_link" to "")) }
        open("v1/charge.list") { _ -> mapOf("data" to s.products.map(::product)) }
        open("v1/charge.info_by_product_id") { r -> productById(r.str("product_id")) }
        open("v1/charge.channel_pay_list") { r ->
            mapOf("channel_list" to s.seed.arr("payment_channels").map {
                mapOf("channel_id" to it.i("id"), "channel_code" to it.s("code"), "channel_name" to it.s("name"), "payment_type" to it.s("type"),
                    "currency_code" to "USD", "channel_scale" to 1, "badge_text" to "", "badge_color" to "", "payment_logo" to "", "country_code" to "", "opc_id" to 0)
            }, "charge_list" to s.products.map(::product), "is_review" to false, "user_prize_number" to (r.user?.prizes?.values?.sum() ?: 0))
        }
        open("v1/charge.toStayPopup") { r ->
            val pending = r.user?.let { u -> s.orders.any { it.userId == u.id && !it.paid } } ?: false
            val p = s.products.minByOrNull { it.i("price") }!!
            mapOf("is_show" to pending, "title" to "Before you go", "content" to "Your top-up isn't finished yet.", "charge_info" to mapOf("id" to p.s("id"),
                "name" to p.s("name"), "priceValue" to p.i("price"), "coin_num" to p.i("coins"), "premium_num" to p.i("premium"), "currency" to p.s("currency"),
                "original_price" to p.i("price"), "original_coin_num" to p.i("coins"), "premium" to "${p.i("premium")}", "to_stay_recharge_id" to 1))
        }
        user("v1/order.create") { r ->
            val id = r.str("product_id")
            val p = s.products.firstOrNull { it.s("id") == id }
            if (p == null && id != s.plan.s("id")) throw ApiError(4004, "Product not found", 404)
            val order = Order("ORD${s.id()}", r.me().id, id, r.str("channel_code"), r.int("order_type"), r.str("book_id"),
                (p?.i("price") ?: s.plan.i("price")) / 100.0, p?.i("coins") ?: 0, p?.i("premium") ?: 0, now())
            s.orders += order
            mapOf("order_id" to order.id, "order_coin" to order.coins, "order_premium" to order.premium, "order_fee" to order.fee, "order_create" to order.created,
                "order_status" to 0, "order_status_desc" to "unpaid", "expiry_time" to order.created + 1800, "product_id" to id, "channel_code" to order.channel)
        }
        user("v1/charge.google") { r -> purchaseCheck(r) }
        user("v1/charge.huawei") { r -> purchaseCheck(r) }
        open("v1/charge.task_list") { r ->
            val events = s.seed.arr("banners").map {
                mapOf("event_id" to it.i("id"), "event_name" to it.s("title"), "event_desc" to s.book(it.i("book")).intro, "active_time" to now() - 86_400,
                    "expiry_time" to now() + 30 * 86_400L, "event_status" to 1, "fire_status" to 0, "is_need_login" to 0, "url" to s.link(s.book(it.i("book"))),
                    "img" to s.img("cover/${it.i("book")}.png"))
            }
            val from = r.str("next_id").toIntOrNull() ?: 0
            val page = events.drop(from).take(r.int("limit", 20))
            mapOf("data" to page, "next_id" to from + page.size)
        }

        // Premium plan.
        user("v1/myvip.detail") { r ->
            val u = r.me()
            mapOf("is_open" to s.vip(u), "expiry_time" to u.vipExpiry, "is_auto_subscribe" to 0, "product_id" to s.plan.s("id"), "desc" to s.plan.s("desc"),
                "member_desc" to s.plan.s("desc"), "vip_type" to if (s.vip(u)) 1 else 0, "vip_level" to if (s.vip(u)) 1 else 0, "platform" to "google")
        }
        user("v1/vip.pick_daily_premium2") { r ->
            val u = r.me()
            if (!s.vip(u)) throw ApiError(4003, "Premium members only", 403)
            val today = "premium:${LocalDate.now()}"
            val has = u.premiumLog.any { it.second == today }
            if (!has) grant(u, s.plan.i("daily_premium"), today)
            mapOf("reward" to "${s.plan.i("daily_premium")}", "premium_name" to "bonus coins", "has_received" to has, "desc" to s.plan.s("desc"))
        }

        // Check-in and tasks.
        user("v1/sign.continued2") { r ->
            val u = r.me()
            val (streak, done) = signStreak(u)
            val rewards = s.seed.getAsJsonArray("sign_rewards").map { it.asInt }
            val reward = rewards[(if (done) streak - 1 else streak) % rewards.size]
            if (!done) {
                u.signDays += LocalDate.now()
                grant(u, reward, "Check-in day ${streak + 1}")
            }
            mapOf("result" to mapOf("code" to 200, "desc" to if (done) "Already checked in today" else "Checked in", "message" to "+$reward bonus coins",
                "coin" to 0, "premium" to reward), "is_first" to !done, "sign_tips" to "Come back tomorrow for more",
                "prize_list" to listOf(mapOf("icon" to s.img("avatar/0.png"), "number" to reward, "type" to "premium", "valid_day" to 30)))
        }
        user("v1/sign.continued_list") { r ->
            val u = r.me()
            val (streak, done) = signStreak(u)
            val rewards = s.seed.getAsJsonArray("sign_rewards").map { it.asInt }
            val start = LocalDate.now().minusDays((if (done) streak - 1 else streak).toLong() % rewards.size)
            mapOf("list" to rewards.mapIndexed { i, n ->
                val day = start.plusDays(i.toLong())
                mapOf("signed_day" to i + 1, "premium" to n, "final_premium" to n, "status" to if (day in u.signDays) "signed" else "unsign", "date" to "$day")
            }, "today_premium" to "${rewards[(if (done) streak - 1 else streak) % rewards.size]}", "tomorrow_premium" to "${rewards[(if (done) streak else streak + 1) % rewards.size]}",
                "today_date" to "${LocalDate.now()}")
        }
        user("v1/welfare.daily_new_reuse") { r ->
            val u = r.me()
            resetDay(s, u)
            fun group(g: String) = s.tasks.filter { it.s("group") == g }.map { taskJson(u, it) }
            mapOf("welfare_list" to group("read") + group("daily"), "once_welfare_list" to group("once"), "reuse_welfare_list" to group("reuse"))
        }
        user("v1/welfare.receive") { r -> receive(r) { it != "reuse" } }
        user("v1/welfare.receive_reuse") { r -> receive(r) { it == "reuse" } }
        user("v1/task.finish") { r -> finishTask(r) { it != "reuse" } }
        user("v1/task.finish_reuse") { r -> finishTask(r) { it == "reuse" } }
        user("v1/report.reading") { r ->
            val u = r.me()
            resetDay(s, u)
            val during = r.int("during")
            if (during < 0 || during > 3600) throw ApiError(4001, "Bad reading time")
            u.readSeconds += during
            val done = s.tasks.filter { t -> t.i("seconds") in 1..u.readSeconds && (u.taskFinished[t.i("id")] ?: 0) == 0 }
            done.forEach { finish(s, u, it) }
            mapOf("next_time" to 60, "premium" to 0, "message" to if (done.isEmpty()) "" else "Reading task done", "new_remind" to done.isNotEmpty(),
                "finish_ids" to done.map { it.i("id") })
        }

        // Gifts to books and fan rankings.
        user("v1/book.reward2") { r ->
            val u = r.me()
            val b = s.book(r.int("book_id"))
            val gift = s.gifts.firstOrNull { it.i("id") == r.int("prize_id") } ?: throw ApiError(4004, "Gift not found", 404)
            if ((u.prizes[gift.i("id")] ?: 0) > 0) u.prizes[gift.i("id")] = u.prizes.getValue(gift.i("id")) - 1
            else if (!s.spend(u, gift.i("price"), b.id, 0)) throw ApiError(6003, "Not enough coins: ${gift.i("price")} needed")
            b.gifts += Triple(u.id, gift.i("price"), now())
            b.fans[u.id] = (b.fans[u.id] ?: 0) + gift.i("price")
            ok("Thanks for your ${gift.s("name")}") + s.balance(u)
        }
        user("v1/user.getUserPrizeListByPack") { r ->
            s.gifts.map { mapOf("id" to it.i("id"), "prize_id" to it.i("id"), "num" to (r.me().prizes[it.i("id")] ?: 0), "day" to 0, "icon" to s.img("avatar/0.png")) }
        }
        open("v1/reward.reward_rank") { r ->
            val b = s.book(r.int("book_id"))
            val total = b.gifts.sumOf { it.second }
            mapOf("list" to fans(b).take(3).map { (u, n) -> mapOf("num" to n, "user_id" to u.id, "avatar_url" to s.avatar(u), "name" to u.nick) },
                "reward_num" to total, "fuzzy_reward_num" to "$total")
        }
        open("v1/reward.ranking") { r ->
            val b = s.book(r.int("book_id"))
            val total = b.gifts.sumOf { it.second }
            mapOf("list" to fans(b).take(r.int("limit", 20)).mapIndexed { i, (u, n) -> rewardJson(u, n, now(), "", i + 1) },
                "reward_num" to total, "fuzzy_reward_num" to "$total")
        }
        open("v1/reward.history") { r ->
            val b = s.book(r.int("book_id"))
            b.gifts.reversed().drop(r.int("offset")).take(r.int("limit", 20)).map { (id, n, t) ->
                rewardJson(s.users.getValue(id), n, t, s.gifts.firstOrNull { it.i("price") == n }?.s("name") ?: "Gift", 0)
            }
        }

        // Promotions: the end page's event (seed "last_page_event"), whose prize each reader claims once as vouchers.
        open("v1/event.bookLastPageGetPremiumActivity") { r ->
            val b = s.book(r.int("book_id"))
            val e = s.seed.getAsJsonObject("last_page_event")
            mapOf("code" to 200, "desc" to "success", "data" to mapOf("book" to mapOf("book_cover" to s.img("cover/${b.id}.png"), "book_id" to b.id,
                "book_name" to b.name, "subclass_name" to b.subclass, "book_score" to b.score),
                "event" to mapOf("event_id" to e.i("event_id"), "prize_id" to e.i("prize_id"), "prize_value" to e.i("prize_value"))))
        }
        user("v1/event.getBookLastPageGetPremiumPrize") { r ->
            val u = r.me()
            val e = s.seed.getAsJsonObject("last_page_event")
            if (r.int("event_id") != e.i("event_id") || r.int("prize_id") != e.i("prize_id")) throw ApiError(4004, "This event has ended", 404)
            if (!u.claimedEvents.add(e.i("event_id"))) throw ApiError(4009, "You have already claimed this prize")
            u.vouchers += e.i("prize_value")
            ok("You received ${e.i("prize_value")} vouchers", e.i("prize_value"))
        }
        open("v1/popup.adsense") { _ -> mapOf("data" to emptyList<Any>(), "total" to 0) }
        // Popups (seed "popups"): all of them grouped by page, or those of one page by position.
        open("v1/popup.all") { _ ->
            mapOf("expire_time" to now() + 3600, "pops" to s.seed.arr("popups").groupBy { it.s("page") }.mapValues { (_, list) ->
                mapOf("runtime" to list.any { it.get("runtime").asBoolean }, "actions" to list.associate { it.s("position") to popupJson(it) })
            })
        }
        open("v1/popup.report") { r -> s.seed.arr("popups").filter { it.s("page") == r.str("pop_position") }.associate { it.s("position") to popupJson(it) } }
        open("v1/system.warn") { _ ->
            val w = s.seed.getAsJsonObject("system_warning")
            if (w.get("show")?.asBoolean != true) mapOf("id" to 0) else mapOf("id" to 1, "title" to w.s("title"), "desc" to w.s("desc"), "start_time" to now(), "end_time" to now() + 86_400)
        }
        open("v1/version.update_tips") { _ ->
            val v = s.seed.getAsJsonObject("version")
            mapOf("version" to v.s("version"), "version_code" to v.i("code"), "update_version" to 0, "forced_update" to 0, "title" to v.s("title"),
                "content" to v.s("content"), "download_url" to "", "site_name" to "CozyRead")
        }
        open("v1/ads.config") { _ -> mapOf("update_time" to now(), "ads" to emptyList<Any>()) }
        // Ads: per-page configs (a user's remaining views) and the reward for a watched ad.
        fun adsJson(u: User?) = mapOf("update_time" to now(), "list" to s.seed.arr("ads").associate { a ->
            a.s("page") to mapOf("advertis_id" to a.s("unit"), "platform" to "admob", "advertis_page" to a.s("page"), "advertis_page_title" to a.s("title"),
                "advertis_desc" to a.s("title"), "reward" to a.i("reward"), "show_num" to a.i("show_num") - (u?.adViews?.get(a.i("id")) ?: 0),
                "loop_time" to a.i("loop_time"), "origin_show_num" to a.i("show_num"), "version_id" to 1, "id" to a.i("id"), "advertis_type" to a.i("type"))
        })
        user("v1/advertis.config") { r -> adsJson(r.me()) }
        open("v1/advertis.guest_config") { _ -> adsJson(null) }
        user("v1/advertis.reward") { r ->
            val u = r.me()
            val a = s.seed.arr("ads").firstOrNull { it.i("id") == r.int("id") } ?: throw ApiError(4004, "Ad not found", 404)
            val seen = u.adViews[a.i("id")] ?: 0
            if (seen >= a.i("show_num")) throw ApiError(4009, "No more ad rewards today")
            u.adViews[a.i("id")] = seen + 1
            grant(u, a.i("reward"), "Ad reward: ${a.s("title")}")
            mapOf("code" to 200, "desc" to "+${a.i("reward")} bonus coins", "reward" to a.i("reward"), "props_reward" to 0, "msg" to "Thanks for watching",
                "is_update_version" to false, "advertis_page" to a.s("page"), "show_book_num" to 0)
        }
        open("v1/report.ad_convert") { _ -> ok() }
        // The analytics id (and ad id, channel) bound to the signed-in account.
        open("v1/report.app_id") { r -> r.user?.let { it.appIds = listOf(r.str("distinct_id"), r.str("gaid"), r.str("from_channel")) }; ok() }
        // Offline web packages (seed "offline_packages"): each a zip of the named pages as <name>.html, with its version time.
        open("v1/offline_package.top_resource") { _ ->
            mapOf("code" to 200, "desc" to "success", "data" to mapOf("enable" to 1, "items" to s.seed.arr("offline_packages").map { p ->
                mapOf("name" to p.s("name"), "update_time" to p.i("update_time"), "url" to s.img("offline/${p.s("name")}.zip"), "size" to offlineZip(p).size)
            }))
        }
        open("offline/{}") { r ->
            val p = s.seed.arr("offline_packages").firstOrNull { "${it.s("name")}.zip" == r.args[0] } ?: throw ApiError(4004, "No such package", 404)
            RawBody("application/zip", offlineZip(p))
        }
        // The app's web pages (WebConfig.H5_BASE_URL): seed "pages" by name.
        open("h5/{}") { r ->
            val page = s.seed.getAsJsonObject("pages").getAsJsonObject(r.args[0]) ?: throw ApiError(4004, "No such page", 404)
            RawBody("text/html", pageHtml(page).toByteArray())
        }
        open("v1/report.error_submit") { r -> s.log("error report ${r.form} files=${r.files.keys}"); ok("Thanks for the report") }

        // Site messages and badges.
        user("v1/siteMessage.getList") { r ->
            val u = r.me()
            mapOf("type_list" to s.seed.arr("message_types").map { t ->
                mapOf("type" to t.i("type"), "name" to t.s("name"), "show" to true, "checked" to if (t.i("type") == r.int("type")) 1 else 0,
                    "unread_num" to siteMessages(u, t.i("type")).count { it.id !in u.readMessages })
            }, "list" to siteMessages(u, r.int("type")).sortedByDescending { it.time }.drop(r.int("offset")).take(r.int("limit", 20)).map { m ->
                mapOf("id" to m.id, "title" to m.title, "content" to m.content, "deep_link" to (s.books.firstOrNull { it.id == m.bookId }?.let(s::link) ?: ""),
                    "data_type" to m.type, "data_id" to m.bookId, "read_status" to if (m.id in u.readMessages) 1 else 0, "create_time" to m.time,
                    "book" to s.books.firstOrNull { it.id == m.bookId }?.let(s::bookJson), "all_message_id" to "${m.id}")
            })
        }
        user("v1/siteMessage.allRead") { r -> siteMessages(r.me(), r.int("type")).forEach { r.me().readMessages += it.id }; ok() }
        user("v1/siteMessage.batchRead") { r -> r.me().readMessages += r.ints("ids"); ok() }
        user("v1/siteMessage.batchDelete") { r -> r.me().deletedMessages += r.ints("ids"); ok() }
        user("v1/notification.usercenterV3") { r ->
            val u = r.me()
            resetDay(s, u)
            // The message centre's badge counts what the centre lists: the app opens it on the activities' messages (type 2)
            // only, so a notice it never shows can't keep the badge up once the list is read.
            val unread = siteMessages(u, 2).count { it.id !in u.readMessages }
            val claimable = s.tasks.count { taskJson(u, it)["status_code"] == "receive" }
            fun badge(n: Int) = mapOf("show" to (n > 0), "unread_num" to n, "message" to if (n > 0) "$n" else "")
            mapOf("message_center" to badge(unread), "task_daily" to badge(claimable), "feedback" to badge(0), "pay" to badge(0),
                "event_center" to badge(0), "prize_center" to badge(u.prizes.values.sum()), "user_premium" to badge(0))
        }
        open("v1/user.userCenterMotionMenu") { _ ->
            s.seed.arr("motion_menu").map { mapOf("id" to it.i("id"), "title" to it.s("title"), "deep_link" to it.s("deep_link"), "position" to it.s("position"),
                "icon" to s.img("avatar/0.png"), "show_type" to 0) }
        }

        // Feedback: a thread is a first message and the follow-ups that name it as parent.
        user("v1/feedback.add") { r ->
            val text = r.str("feed_content").trim()
            if (text.isEmpty()) throw ApiError(4001, "Please describe the problem")
            val parent = r.int("parent_id")
            if (parent > 0 && s.feedbacks.none { it.id == parent && it.userId == r.me().id }) throw ApiError(4004, "Feedback not found", 404)
            val images = r.files.values.map { bytes -> s.uploads += bytes; s.img("upload/${s.uploads.size - 1}.png") }
            s.feedbacks += Feedback(s.id(), r.me().id, parent, r.int("feed_class"), text, images, now())
            ok("Thanks for your feedback")
        }
        open("upload/{}") { r -> RawBody("image/png", s.uploads.getOrNull(r.args[0].toInt()) ?: throw ApiError(4004, "No such file", 404)) }
        user("v1/feedback.my_feedback_list") { r ->
            s.feedbacks.filter { it.userId == r.me().id && it.parentId == 0 }.reversed().drop(r.int("offset")).take(r.int("limit", 20)).map { feedJson(it, r.me()) }
        }
        user("v1/feedback.detail") { r ->
            val first = s.feedbacks.firstOrNull { it.id == r.int("feed_id") && it.userId == r.me().id } ?: throw ApiError(4004, "Feedback not found", 404)
            (listOf(first) + s.feedbacks.filter { it.parentId == first.id }).map { mapOf("user_feed" to feedJson(it, r.me())) }
        }

        // Search and reading preferences (paths named here: the app's interfaces for them give none).
        open("v1/search.book") { r -> s.searchPage(search(r).map(s::bookJson), r.int("offset"), r.int("limit", 20)) }
        open("v1/search.book_name") { r ->
            val name = r.str("book_name").trim().lowercase()
            s.searchPage(s.books.filter { name.isNotEmpty() && it.name.lowercase().contains(name) }.map(s::bookJson), r.int("offset"), r.int("limit", 20))
        }
        open("v1/search.filter") { r ->
            val list = search(r)
            mapOf("book_tags" to list.flatMap { it.tags }.groupingBy { it }.eachCount().map { mapOf("tag_name" to it.key, "book_num" to it.value) },
                "book_status" to listOf(mapOf("status" to 1, "status_name" to "Ongoing"), mapOf("status" to 2, "status_name" to "Completed")),
                "book_filter" to listOf(mapOf("id" to 1, "code" to "reads", "name" to "Most read"), mapOf("id" to 2, "code" to "score", "name" to "Top rated"),
                    mapOf("id" to 3, "code" to "update", "name" to "Recently updated")))
        }
        open("v1/search.hot_book") { _ -> mapOf("pos_id" to 5, "title" to "Trending searches", "books" to s.books.sortedByDescending { it.reads }.take(5).map(s::bookJson)) }
        open("v1/search.hot_words") { _ -> mapOf("words" to s.books.sortedByDescending { it.reads }.take(5).map { it.name }) }
        open("v1/search.author_other_book") { r ->
            val book = s.book(r.int("book_id"))
            s.books.filter { it.author.id == book.author.id && (it.id != book.id || r.int("is_get_current_book") == 1) }.map(s::bookJson)
        }
        user("v1/user.save_prefers") { r ->
            r.me().preferredGenres.clear()
            (r.json as? JsonObject)?.getAsJsonArray("select")?.forEach { e -> s.genres.firstOrNull { it.name == e.asJsonObject.s("tag_value") }?.let { r.me().preferredGenres += it.id } }
            ok()
        }
        user("v1/user.save_reading_prefers") { r -> r.me().preferredGenres.clear(); r.me().preferredGenres += r.ints("class_ids"); ok() }
    }

    private fun pageHtml(page: JsonObject) = "<html><head><title>${page.s("title")}</title></head><body><h1>${page.s("title")}</h1><p>${page.s("body")}</p></body></html>"

    private fun offlineZip(p: JsonObject): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            p.getAsJsonArray("pages").forEach { name ->
                zip.putNextEntry(java.util.zip.ZipEntry("${name.asString}.html"))
                zip.write(pageHtml(s.seed.getAsJsonObject("pages").getAsJsonObject(name.asString)).toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun popupJson(p: JsonObject) = mapOf("id" to p.i("id"), "title" to p.s("title"), "desc" to p.s("desc"), "action" to p.s("action"),
        "action_name" to p.s("action_name"), "start_time" to now() - 3600, "end_time" to now() + 30 * 86_400, "image" to s.img("avatar/0.png"),
        "show_type" to p.i("show_type"), "isLoop" to p.i("isLoop"), "loop_time" to p.i("loop_time"), "pop_position" to p.s("position"),
        "books" to p.getAsJsonArray("books").map { s.bookJson(s.book(it.asInt)) })

    private fun finishTask(r: Req, group: (String) -> Boolean): Any {
        val t = s.tasks.firstOrNull { it.i("id") == r.int("id") && group(it.s("group")) } ?: throw ApiError(4004, "Task not found", 404)
        if (t.i("seconds") > 0) throw ApiError(4009, "This task finishes by reading")
        finish(s, r.me(), t)
        return ok("Task finished")
    }

    /** SearchModel: keyword in name, author or tags; status, genre, tag and free filters; order 1 reads, 2 score, 3 update. */
    private fun search(r: Req): List<Book> {
        val word = r.str("keyword").trim().lowercase()
        val genre = (r.p("group_id") ?: r.p("class_id"))?.toIntOrNull()
        val list = s.books.filter { b ->
            (word.isEmpty() || b.name.lowercase().contains(word) || b.author.name.lowercase().contains(word) || b.tags.any { it.contains(word) }) &&
                (r.int("status") == 0 || b.status == r.int("status")) && (genre == null || b.genre.id == genre) &&
                (r.str("book_tag").isEmpty() || r.str("book_tag") in b.tags) && (r.int("free") == 0 || b.chapters.all { it.price == 0 }) &&
                b in h.books(r.int("section"))
        }
        // The search screens send their book_filter choice as "words"; other callers send "order".
        return when (if (r.int("order") != 0) r.int("order") else r.int("words")) {
            2 -> list.sortedByDescending { it.score }
            3 -> list.sortedByDescending { it.updated }
            else -> list.sortedByDescending { it.reads }
        }
    }

    private fun fans(b: Book) = b.fans.entries.sortedByDescending { it.value }.map { s.users.getValue(it.key) to it.value }

    private fun rewardJson(u: User, n: Int, t: Long, desc: String, rank: Int) = mapOf("user_id" to u.id, "num" to n, "cost_time" to t, "avatar_url" to s.avatar(u),
        "prize_desc" to desc, "name" to u.nick, "ranking" to rank, "user_vip_level" to if (s.vip(u)) 1 else 0)

    private fun feedJson(f: Feedback, u: User) = mapOf("feed_id" to f.id, "user_id" to u.id, "user_nick" to u.nick, "user_avatar" to s.avatar(u),
        "feed_content" to f.content, "feed_pubtime" to java.time.Instant.ofEpochSecond(f.time).toString(), "feed_timeseconds" to f.time, "feed_type" to f.level,
        "feed_images" to f.images, "reply_num" to s.feedbacks.count { it.parentId == f.id }, "has_new_reply" to false)
}
