/*
 * Converts between JSON objects and CostDetailModel with Moshi, mapping snake_case keys such as
 * book_id, reduction_coin and is_batch to the model's properties. fromJson reads keys in any order
 * and clears one bit of mask0 for each key it finds. If all nine keys were present it calls the
 * primary constructor; otherwise it calls Kotlin's defaults constructor, found by reflection and
 * cached in constructorRef. toJson writes all nine keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostDetailModel>() {
    /**
     * The position of each key is the index selectName returns and the mask bit it clears: id is 0
     * and bit 1, up to is_batch at 8 and bit 256. Reordering keys means renumbering the when
     * branches and masks to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "book_id",
            "chapter_id",
            "coin",
            "premium",
            "cost_time",
            "chapter_title",
            "reduction_coin",
            "is_batch"
        )
    /**
     * A single Int adapter is reused for all seven Int properties, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "costTime"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "chapterTitle"
    )

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // These starting values never reach the direct constructor, which runs only when every key
        // was read. On the reflective path, a missing property's 0 or null is passed but replaced
        // by its default because its mask bit stays set.
        var id: Int? = 0
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Long? = 0L
        var chapterTitle: String? = null
        var discountCoin: Int? = 0
        var batch: Int? = 0
        // All bits start set, meaning "use the default"; each key read clears its bit, so a set
        // bit among the low nine after the loop marks an absent property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields in
                    // the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // A null from the adapter is rejected with an exception naming both the
                        // property and the JSON key. An explicit null therefore fails rather than
                        // falling back to a default; each key below repeats this pattern.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask is unchanged.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    costTime = longAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw Util.unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw Util.unexpectedNull("chapterTitle", "chapter_title", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    discountCoin = intAdapter.fromJson(reader)
                    if (discountCoin == null) {
                        throw Util.unexpectedNull("discountCoin", "reduction_coin", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    batch = intAdapter.fromJson(reader)
                    if (batch == null) {
                        throw Util.unexpectedNull("batch", "is_batch", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, reached only when all nine keys
        // appeared. Example: reading only id and coin gives -1 and ~1 and ~8 = 0xfffffff6, which
        // differs, so the reflective branch runs.
        return if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CostDetailModel(
                id!!,
                bookId!!,
                chapterId!!,
                coin!!,
                premium!!,
                costTime!!,
                chapterTitle!!,
                discountCoin!!,
                batch!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CostDetailModel> = this.constructorRef ?:
                    CostDetailModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                .also { this.constructorRef = it }
            // mask0 tells the defaults constructor which parameters to replace with their declared
            // defaults, and the final null fills its marker parameter.
            localConstructor.newInstance(
                id, bookId, chapterId, coin, premium, costTime, chapterTitle, discountCoin,
                batch, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        // Null input is refused; a nullable value needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even one equal to its default, under the same keys fromJson
        // reads.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 characters for the prefix, 15 for CostDetailModel and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CostDetailModel").append(')')
    }
}
