/*
 * Converts RewardDetailModel to and from a JSON object with seven names. Moshi supplies three
 * adapters (int, long and string), which are shared among the fields of each type. fromJson clears
 * one mask bit per name it reads. If every name was present it calls the plain constructor.
 * Otherwise it uses Kotlin's defaults constructor, found once by reflection and cached in
 * constructorRef. toJson writes all seven names back in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {
    /**
     * The positions 0 to 6 are the values that selectName returns, and they must line up with the
     * when branches and the mask bits 0x1 to 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "cost_time", "cost_coin", "cost_premium", "book_id", "book_name", "prize_desc"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null
    /**
     * The capacity of 39 equals the 21-character prefix plus the 17-character class name plus ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("RewardDetailModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        // These starting zeros, and the nulls for the strings, only fill constructor slots. When a
        // name is missing, its set mask bit makes the constructor use the class default instead.
        var id: Int? = 0
        var costTime: Long? = 0L
        var costCoin: Int? = 0
        var costPremium: Int? = 0
        var bookId: Int? = 0
        var bookName: String? = null
        var prizeDesc: String? = null
        // Starts with all bits set. Each name read clears its bit, so a set bit among the low
        // seven marks a name absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    // cost_time is the only value read through the long adapter. A JSON null here,
                    // as for every name in this adapter, throws through unexpectedNull instead of
                    // taking the default.
                    costTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    costCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costCoin", "cost_coin", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    costPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costPremium", "cost_premium", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeDesc", "prize_desc", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means the low seven bits are all cleared, so every name appeared at least
        // once.
        return if (mask0 == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RewardDetailModel(
                id as Int,
                costTime as Long,
                costCoin as Int,
                costPremium as Int,
                bookId as Int,
                bookName as String,
                prizeDesc as String
            )
        } else {
            // For example, if only id and book_name arrive, mask0 is -1 & ~0x1 & ~0x20 =
            // 0xffffffde. Cost time, cost coin, cost premium and book id then get 0, and
            // prize_desc gets "". The trailing null fills the marker parameter.
            val localConstructor: Constructor<RewardDetailModel> =
                this.constructorRef ?: RewardDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                costTime,
                costCoin,
                costPremium,
                bookId,
                bookName,
                prizeDesc,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws, so nullable values must go through nullSafe(). Otherwise the seven
     * names are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: RewardDetailModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value_.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value_.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)
        writer.endObject()
    }
}
