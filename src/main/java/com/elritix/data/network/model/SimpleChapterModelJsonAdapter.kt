/*
 * Maps SimpleChapterModel to and from a JSON object of five keys. One Int adapter serves id, vip,
 * price and utime, and a String adapter serves title. fromJson clears one mask bit per key it
 * reads. A full mask calls the constructor directly, and any gap goes through a cached reflective
 * constructor that fills in the defaults. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "price", "utime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun fromJson(reader: JsonReader): SimpleChapterModel = with(reader) {
        beginObject()
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var price: Int? = 0
        var utime: Int? = 0
        // Bit n stands for the nth parameter in the order id, title, vip, price, utime. Every bit
        // starts set, meaning "not read".
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("id", "id", this)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // A JSON null for title, as for any of the Int keys, throws rather than
                    // falling back to the default "".
                    title = stringAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("title", "title", this)
                    mask0 = mask0 and -3
                }
                2 -> {
                    vip = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("vip", "vip", this)
                    mask0 = mask0 and -5
                }
                3 -> {
                    price = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("price", "price", this)
                    mask0 = mask0 and -9
                }
                4 -> {
                    utime = intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("hash", "utime", this)
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // All five keys clear bits 0 to 4, leaving 0xffffffe0. Given only {"id":7,"title":"x"},
        // the mask is 0xfffffffc. Bits 2 to 4 are still set, so the reflective constructor gives
        // vip, price and utime their default of 0.
        return@with if (mask0 == 0xffffffe0.toInt()) {
            SimpleChapterModel(
                 id!!,
                 title!!,
                 vip!!,
                 price!!,
                 utime!!
             )
        } else {
            // The lookup lists the five parameter types, then the Int mask and the marker. The
            // constructor is found once and kept in the volatile constructorRef for later calls.
            val localConstructor: Constructor<SimpleChapterModel> = this@SimpleChapterModelJsonAdapter.constructorRef ?:
                    SimpleChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SimpleChapterModelJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                id,
                title,
                vip,
                price,
                utime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("utime")
        intAdapter.toJson(writer, value.utime)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SimpleChapterModel")
            .append(')')
    }
}
