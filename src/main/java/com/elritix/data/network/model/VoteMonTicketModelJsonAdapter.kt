/*
 * Reads and writes VoteMonTicketModel as a JSON object with keys book_month_ticket, a string, and
 * user_month_ticket, an int. fromJson records in a bit mask which keys it has seen. It then calls
 * the constructor directly or, when a key was missing, calls a cached reflective defaults
 * constructor with that mask. toJson always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class VoteMonTicketModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteMonTicketModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_month_ticket", "user_month_ticket")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookMonthTicket")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userMonthTicket")

    @Volatile
    private var constructorRef: Constructor<VoteMonTicketModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VoteMonTicketModel)"

    override fun fromJson(reader: JsonReader): VoteMonTicketModel {
        // Stays null if the key never appears; that null reaches only the defaults constructor,
        // where set bit 0 makes it use the default instead.
        var bookMonthTicket: String? = null
        var userMonthTicket: Int = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Result indexes follow options: 0 is book_month_ticket, 1 is user_month_ticket, -1
            // any other key.
            when (reader.selectName(options)) {
                0 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookMonthTicket",
                        "book_month_ticket",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userMonthTicket = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userMonthTicket",
                        "user_month_ticket",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, reached only when both keys were read, so the cast
        // cannot see null; a JSON null already threw from Util.unexpectedNull.
        if (mask0 == -4) {
            return VoteMonTicketModel(
                bookMonthTicket = bookMonthTicket as String,
                userMonthTicket = userMonthTicket
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<VoteMonTicketModel> = this.constructorRef
            ?: VoteMonTicketModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: only user_month_ticket present gives mask0 = -3 (bit 0 still set), so
        // bookMonthTicket takes its default and the read int is kept; the last null fills the
        // marker parameter.
        return localConstructor.newInstance(bookMonthTicket, userMonthTicket, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VoteMonTicketModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value_.bookMonthTicket)
        writer.name("user_month_ticket")
        intAdapter.toJson(writer, value_.userMonthTicket)
        writer.endObject()
    }
}
