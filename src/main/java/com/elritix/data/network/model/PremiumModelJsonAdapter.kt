/*
 * Converts PremiumModel to and from JSON with Moshi. fromJson matches each key against a fixed
 * option table and decodes its value with a shared int, long or string adapter. It clears one bit
 * of a mask for each key it sees. When all eleven keys arrived it calls the primary constructor;
 * otherwise it calls Kotlin's default-argument constructor through reflection, caching it after
 * the first lookup. toJson writes the eleven keys back in table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {

    /**
     * Key order fixes the index selectName returns, which the when branches and mask bits in
     * fromJson rely on; reordering keys means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "id",
        "premium_coin",
        "premium_remain",
        "premium_create",
        "premium_end",
        "type",
        "status",
        "desc",
        "action_name",
        "action",
        "book_name"
    )

    /**
     * Shared by id, premium_coin, premium_remain and status; a JSON null for any of them throws
     * rather than defaulting.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "createTime")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Looked up on the first partial object and reused; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    override fun fromJson(reader: JsonReader): PremiumModel {
        // Every set bit means "use the default"; reading key n clears bit n, so bit 0 is id and
        // bit 10 (0x400) is book_name.
        var mask0 = -1
        // Numeric locals start at 0, not null, because the reflective call unboxes them into
        // primitive parameters, where null would fail.
        var id: Int? = 0
        var coin: Int? = 0
        var remain: Int? = 0
        var createTime: Long? = 0
        var endTime: Long? = 0
        // Strings may stay null because a missing key keeps its bit set and the constructor
        // ignores the passed value.
        var type: String? = null
        var status: Int? = 0
        var desc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var bookName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped whole; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    // A literal null is not treated as absent: it throws a JsonDataException
                    // naming both the property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "premium_coin", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    remain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remain", "premium_remain", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "premium_create", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "premium_end", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }

        reader.endObject()

        // All eleven fields were read: call the primary constructor, otherwise let defaults fill the gaps
        return if (mask0 == 0x7ff.inv()) {
            // Each non-null assertion holds because a bit is cleared only after a non-null value
            // was stored.
            PremiumModel(
                id = id!!,
                premiumCoin = coin!!,
                premiumRemain = remain!!,
                premiumCreate = createTime!!,
                premiumEnd = endTime!!,
                type = type!!,
                status = status!!,
                desc = desc!!,
                actionName = buttonText!!,
                action = action!!,
                bookName = bookName!!
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Eleven property types, then the Int mask and the marker Kotlin appends to
                // default-argument constructors; a mismatch with PremiumModel's parameters makes
                // the lookup throw.
                localConstructorRef = PremiumModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Example: JSON with only id and type gives mask0 = -1 with bits 0 and 5 cleared, so
            // the other nine properties take their defaults; the trailing null fills the marker
            // slot.
            localConstructorRef.newInstance(
                id,
                coin,
                remain,
                createTime,
                endTime,
                type,
                status,
                desc,
                buttonText,
                action,
                bookName,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is always written, so an object decoded from partial JSON goes out with its
     * defaults filled in.
     */
    override fun toJson(writer: JsonWriter, value: PremiumModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("premium_coin")
        intAdapter.toJson(writer, value.premiumCoin)
        writer.name("premium_remain")
        intAdapter.toJson(writer, value.premiumRemain)
        writer.name("premium_create")
        longAdapter.toJson(writer, value.premiumCreate)
        writer.name("premium_end")
        longAdapter.toJson(writer, value.premiumEnd)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(PremiumModel)": 21 + 12 + 1 characters.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PremiumModel")
            append(')')
        }
    }
}
