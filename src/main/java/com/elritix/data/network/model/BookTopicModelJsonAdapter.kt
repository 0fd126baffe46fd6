/*
 * Converts BookTopicModel to and from JSON. fromJson matches each key against a fixed option
 * table, stores the value in a local and clears one mask bit for each key it finds. If every key
 * appeared, it calls the primary constructor; otherwise it caches the Kotlin defaults constructor
 * and passes it the mask so absent properties get their declared defaults. toJson writes all ten
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookTopicModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookTopicModel>() {
    /**
     * selectName returns the index of a name in this table, so the order must match the when
     * branches below: id is 0 and user_num is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name",
        "short_name", "intro", "add_time", "add_timeseconds", "topic_cover", "book_num",
        "read_num", "user_num")

    /**
     * Resolved once per Moshi instance and shared by every Int property, as the String adapter
     * below is shared by every String property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topicName")

    /**
     * Caches the defaults constructor; if two threads race on first use, each looks it up and
     * stores an equivalent object.
     */
    @Volatile
    private var constructorRef: Constructor<BookTopicModel>? = null

    override fun fromJson(reader: JsonReader): BookTopicModel {
        // Int placeholders start at 0 rather than null because the reflective call unboxes them
        // into primitive parameters, where null would fail; their values are ignored whenever the
        // mask marks the property absent.
        var id: Int? = 0
        var topicName: String? = null
        var shortName: String? = null
        var intro: String? = null
        var addTime: String? = null
        var addTimeSeconds: Int? = 0
        var topicCover: String? = null
        var bookNum: Int? = 0
        var readNum: Int? = 0
        var userNum: Int? = 0
        // All 32 bits start set; reading property n clears bit n, so a bit that is still set means
        // that property was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws, naming both the property and the JSON key,
                    // instead of falling back to the default; a duplicate key overwrites the
                    // earlier value, and clearing the bit again changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    topicName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicName",
                        "topic_name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName",
                        "short_name", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    addTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime", "add_time",
                        reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    addTimeSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTimeSeconds",
                        "add_timeseconds", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    topicCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicCover",
                        "topic_cover", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    bookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookNum", "book_num",
                        reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNum", "read_num",
                        reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    userNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNum", "user_num",
                        reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // The ten fields use bits 0 to 9, so with all of them present the low ten bits are clear:
        // 0xfffffc00. If only id and intro arrive, bits 0 and 3 are clear, mask is 0xfffffff6, and
        // the else branch runs.
        return if (mask == 0xfffffc00.toInt()) {
            // All parameters are present
            BookTopicModel(
                id = id as Int,
                topicName = topicName as String,
                shortName = shortName as String,
                intro = intro as String,
                addTime = addTime as String,
                addTimeSeconds = addTimeSeconds as Int,
                topicCover = topicCover as String,
                bookNum = bookNum as Int,
                readNum = readNum as Int,
                userNum = userNum as Int
            )
        } else {
            // The parameter list is the ten property types followed by the int mask and the marker
            // type, matching the signature Kotlin gives the defaults constructor.
            val localConstructor = constructorRef ?:
            BookTopicModel::class.java.getDeclaredConstructor(Int::
                class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::
                class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Each set mask bit makes the constructor substitute the declared default at that
            // position; the trailing null fills the marker parameter.
            localConstructor.newInstance(id, topicName, shortName, intro, addTime, addTimeSeconds,
                topicCover, bookNum, readNum, userNum, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookTopicModel?) {
        // Writing a null model is rejected here; callers that need null support must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value.topicName)
        writer.name("short_name")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value.addTime)
        writer.name("add_timeseconds")
        intAdapter.toJson(writer, value.addTimeSeconds)
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value.topicCover)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("user_num")
        intAdapter.toJson(writer, value.userNum)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookTopicModel").append(')')
    }
}
