package com.elritix.data

import app.model.PointWall
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** Parsed server models turned into what the screens read. */
class MapperTest {

    @Test
    fun pointWallJsonBecomesTheScreenList() {
        val model = Moshi.Builder().build().adapter(PointWallListModel::class.java).fromJson(
            """{"position_list":[{"position":2,"list":[{"desc":"d","img_url":"u","points_ads_id":"a1",
               "points_type":3,"title":"Watch"}]}]}""")!!

        val screen = PointWallListMapper(model).positionList.single()

        assertEquals(2, screen.position)
        assertEquals(listOf(PointWall("d", "u", "a1", 3, "Watch")), screen.list)
    }

    @Test
    fun mappersCopyPagingTicketsAndMessages() {
        val logs = FuelLogsMapper(PaginationModel(listOf(FuelLogItemModel(1700, 5, "done")), 9, 20, "t2"))
        assertEquals(listOf(1700, 5), logs.data.single().let { listOf(it.date, it.premium) })
        assertEquals(listOf<Any?>(9, 20, "t2"), listOf(logs.total, logs.next, logs.nextToken))

        val ticket = VoteTicketMapper(VoteMonTicketModel("12", 3))
        assertEquals("12" to 3, ticket.bookMonthTicket to ticket.userMonthTicket)

        val message = MessageModel(200, "ok", "sent", 4).toMessage()
        assertEquals(listOf<Any>(200, "ok", "sent", 4),
            listOf(message.code, message.desc, message.message, message.rewardValue))
    }
}
