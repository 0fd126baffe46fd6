/*
 * Converts CheckNewBookModel to and from a JSON object with seven snake_case keys, using Moshi
 * adapters for the primitive and string fields. fromJson reads the keys in any order through
 * options and records which properties it saw in a bit mask. If all seven arrived it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef, so missing keys take the class defaults. toJson writes all seven keys
 * in a fixed order under the same names, so its output reads back into the same values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book",
            "new_book_limit_time", "vote_number", "fuzzy_vote_number", "reward_num",
            "fuzzy_reward_num", "book_month_ticket")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isNewBook")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "time")

    /**
     * Adapters are shared by type: intAdapter serves both Int fields and stringAdapter serves all
     * three String fields.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "voteNumber")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "fuzzyVoteNumber")

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        // Non-null starting values let the primitive parameters be unboxed when the reflective
        // defaults constructor is called for an absent key; that constructor uses its own default
        // wherever the matching mask bit is still set.
        var isNewBook: Boolean? = false
        var time: Long? = 0L
        var voteNumber: Int? = 0
        var fuzzyVoteNumber: String? = null
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        var bookMonthTicket: String? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws instead of falling back to the default,
                    // and a repeated key simply overwrites the earlier value.
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                            "new_book_limit_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "voteNumber", "vote_number", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fuzzyVoteNumber =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "fuzzyVoteNumber", "fuzzy_vote_number", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rewardNum", "reward_num", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    fuzzyRewardNum =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "fuzzyRewardNum", "fuzzy_reward_num", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    bookMonthTicket =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "bookMonthTicket", "book_month_ticket", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means every key appeared; for example,
        // only is_new_book and vote_number give -1 & ~1 & ~4 = -6, which takes the else path.
        if (mask0 == -128) {
            // Each cast holds because every variable was assigned a non-null adapter result before
            // its bit was cleared.
            return CheckNewBookModel(isNewBook = isNewBook as Boolean,
                    time = time as Long,
                    voteNumber = voteNumber as Int,
                    fuzzyVoteNumber = fuzzyVoteNumber as String,
                    rewardNum = rewardNum as Int,
                    fuzzyRewardNum = fuzzyRewardNum as String,
                    bookMonthTicket = bookMonthTicket as String)
        } else {
            // Some properties are missing, so the defaults constructor fills them in.
            val localConstructor: Constructor<CheckNewBookModel> = this.constructorRef
                    ?: CheckNewBookModel::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The argument order must follow the parameter types looked up above, then the Int
            // mask and the marker; set mask bits tell the constructor which arguments to replace
            // with declared defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(isNewBook, time, voteNumber, fuzzyVoteNumber,
                    rewardNum, fuzzyRewardNum, bookMonthTicket, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckNewBookModel?) {
        // A null model is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("new_book_limit_time")
        longAdapter.toJson(writer, value.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value.bookMonthTicket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckNewBookModel)"
}
