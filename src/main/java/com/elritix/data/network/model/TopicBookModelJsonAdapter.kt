/*
 * Converts JSON objects to TopicBookModel and back with Moshi, using the snake_case keys listed in
 * options. fromJson matches each key through options into one local per property, hands the values
 * to shared int, String and nullable ImageModel adapters, and records each key it reads as a
 * cleared bit in mask0. When every key was present it calls the plain constructor. Otherwise it
 * calls the Kotlin synthetic defaults constructor, which is found once by reflection and kept in
 * constructorRef. toJson writes all eighteen properties back under the same keys, so a value that
 * is read and then written keeps its key names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TopicBookModel].
 */
class TopicBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicBookModel>() {
    /**
     * Holds the cached defaults constructor, which is looked up on the first read that lacks a
     * key. It is volatile so other threads see the stored reference; concurrent first reads may
     * each look it up and store it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopicBookModel>? = null

    /**
     * selectName returns the position of the matched key in this list. That position is both the
     * when branch and the bit index in mask0 (position n clears 1 shl n), so reordering or adding
     * keys means changing all three together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "topic_id",
        "book_id",
        "topic_book_name",
        "class_id",
        "book_intro",
        "book_short_intro",
        "sequence",
        "label",
        "book_name",
        "class_name",
        "book_subclass",
        "book_status",
        "wordCount",
        "book_cover",
        "vote_number",
        "read_num",
        "user_num"
    )

    /**
     * One Int adapter serves all ten int properties; a JSON null for any of them makes fromJson
     * throw instead of leaving the placeholder zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    /**
     * Shared by the seven String properties; a JSON null for any of them throws through
     * Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topicBookName"
    )

    /**
     * Only book_cover uses this adapter, and its result is stored without a null check, so null is
     * an accepted cover.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(),
        "cover"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TopicBookModel)"

    /**
     * Keys may come in any order, and a key may repeat, in which case the last value wins and its
     * bit stays cleared. A missing key leaves its local at the start value, and that value is
     * ignored because its bit stays set.
     */
    override fun fromJson(reader: JsonReader): TopicBookModel {
        // The int start values are only placeholders, since ints must still be passed to either
        // constructor; the defaults constructor replaces every one whose bit is still set.
        var _id = 0
        var _topicId = 0
        var _bookId = 0
        var _topicBookName: String? = null
        var _classId = 0
        var _intro: String? = null
        var _shortIntro: String? = null
        var _sequence = 0
        var _label: String? = null
        var _name: String? = null
        var _className: String? = null
        var _bookSubclass: String? = null
        var _status = 0
        var _wordCount = 0
        var _cover: ImageModel? = null
        var _voteNumber = 0
        var _readNumber = 0
        var _userNum = 0
        // One bit per property; a cleared bit means the property was read, a set bit means its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    // For example, reading "id" first turns mask0 from -1 into -2, with only bit 0
                    // cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    _topicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topicId", "topic_id", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    _bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    _topicBookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topicBookName", "topic_book_name", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classId", "class_id", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    _intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro", "book_intro", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    _shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortIntro", "book_short_intro", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    _sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sequence", "sequence", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    _label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label", "label", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "book_name", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    _className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    _bookSubclass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookSubclass", "book_subclass", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    _status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "book_status", reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    _wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount", "wordCount", reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    // Unlike the other branches there is no null check here. An explicit
                    // "book_cover": null stores null and still clears bit 0x4000, so the declared
                    // default for cover is not used.
                    _cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    _voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "voteNumber", "vote_number", reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    _readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readNumber", "read_num", reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    _userNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userNum", "user_num", reader
                    )
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // For a key not in options, selectName returns -1 without consuming the name,
                    // so the name must be skipped before its value. Unknown keys are therefore
                    // ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eighteen properties map to bits 0 to 17. With all of them cleared, -1 and not
        // 0x3FFFF gives -262144, so this branch runs only when every key was seen, and each cast
        // below is applied to a value that was assigned. Example: if only "book_cover" is absent,
        // bit 0x4000 stays set, mask0 is -245760, and the else branch runs.
        if (mask0 == -262144) {
            return TopicBookModel(
                _id, _topicId, _bookId, _topicBookName as String, _classId, _intro as String,
                _shortIntro as String, _sequence, _label as String, _name as String, _className as String,
                _bookSubclass as String, _status, _wordCount, _cover, _voteNumber, _readNumber, _userNum
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<TopicBookModel> = this.constructorRef
                ?: TopicBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the eighteen values, then mask0, whose set bits tell
            // it which arguments to replace with their declared defaults, then a null marker.
            // Placeholders such as 0 or null for absent keys are discarded there.
            return localConstructor.newInstance(
                _id, _topicId, _bookId, _topicBookName, _classId, _intro, _shortIntro, _sequence, _label,
                _name, _className, _bookSubclass, _status, _wordCount, _cover, _voteNumber, _readNumber,
                _userNum, mask0, null
            )
        }
    }

    /**
     * Throws on a null model, so callers must wrap the adapter with nullSafe to write nulls.
     * Otherwise it writes every property, including ones equal to their defaults and a null cover,
     * in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: TopicBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("topic_id")
        intAdapter.toJson(writer, value_.topicId)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, value_.topicBookName)
        writer.name("class_id")
        intAdapter.toJson(writer, value_.classId)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_subclass")
        stringAdapter.toJson(writer, value_.bookSubclass)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_cover")
        // The nullable cover is handed to the ImageModel adapter as is, so how a null cover is
        // written depends on that adapter.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("user_num")
        intAdapter.toJson(writer, value_.userNum)
        writer.endObject()
    }
}
