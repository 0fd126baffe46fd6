/*
 * Converts between JSON objects and DiscountRankModel with Moshi. fromJson clears one mask bit for
 * each recognized key. When all six keys appear it calls the constructor directly; otherwise it
 * uses the cached default-arguments constructor. toJson always writes all six keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountRankModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountRankModel>() {
    /**
     * Indices 0 to 5 here are the when branches and mask bits 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reduction_coin", "reduction_chapter", "date", "user_id", "site_id",
            "user_nick")

    /**
     * One Int adapter serves the four Int properties and one String adapter the two String
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "reductionCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    @Volatile
    private var constructorRef: Constructor<DiscountRankModel>? = null

    override fun fromJson(reader: JsonReader): DiscountRankModel {
        // Example: an object with only date and user_nick clears bits 2 and 5, giving 0xffffffdb,
        // so reductionCoin, reductionChapter, userId and siteId take their default 0.
        var mask0 = -1
        // The Int locals start at 0 because newInstance passes them to primitive int parameters,
        // where null would fail.
        var reductionCoin: Int? = 0
        var reductionChapter: Int? = 0
        var date: String? = null
        var userId: Int? = 0
        var siteId: Int? = 0
        var userNick: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null throws even though the property has a default; only a missing key
                    // gets the default.
                    reductionCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reductionCoin", "reduction_coin", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    reductionChapter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reductionChapter", "reduction_chapter", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    siteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
                        "site_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userNick", "user_nick", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects or arrays under an unknown key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, reached only when all six keys were read.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DiscountRankModel(
                reductionCoin as Int,
                reductionChapter as Int,
                date as String,
                userId as Int,
                siteId as Int,
                userNick as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then invoke it
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The six property types in declaration order, then the int mask and the marker
                // class; this list must track the data class.
                localConstructor = DiscountRankModel::class.java
                    .getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Parameters whose mask bit is still set receive their declared default instead of the
            // passed local.
            localConstructor.newInstance(reductionCoin, reductionChapter, date, userId, siteId,
                userNick, mask0, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountRankModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value_.reductionCoin)
        writer.name("reduction_chapter")
        intAdapter.toJson(writer, value_.reductionChapter)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("site_id")
        intAdapter.toJson(writer, value_.siteId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value_.userNick)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("DiscountRankModel").append(')')
        }
    }
}
