/*
 * Converts SearchModel to and from JSON with Moshi, mapping thirteen keys onto its constructor
 * parameters. fromJson reads keys in any order into local variables and records which ones
 * appeared in a bitmask. If every key appeared, it calls the normal constructor. Otherwise it
 * calls Kotlin's synthetic defaults constructor, found by reflection once and cached in
 * constructorRef, so any missing key takes the class's own default. toJson writes every property
 * back under the same keys in a fixed order, reusing the three delegate adapters resolved from the
 * supplied Moshi at construction.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * The position in this list is what selectName returns, so the when branches 0 to 12 must keep
     * this order; book_tag, group_id, class_id and subclass_id map to bookTag, groupId, classId
     * and subclassId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "keyword",
            "section", "status", "order", "book_tag", "group_id", "class_id", "subclass_id", "free",
            "words", "update")

    /**
     * Primitive int adapter used only for offset, which may not be null; every other numeric key
     * goes through nullableIntAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "keyword")

    /**
     * Filled on the first read that lacks a key. It is volatile so a constructor stored by one
     * thread is seen by others; concurrent first reads at worst repeat the same lookup and store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchModel {
        // The initial 0 only gives the local a value; if the key is absent its bit stays set and
        // the synthetic constructor uses the class default instead.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        // Bit i stays set while the key at options index i is unseen; -1 has all 32 bits set,
        // meaning nothing has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for offset throws through Util.unexpectedNull, naming both the
                    // property and the key, instead of falling back to a default.
                    offset = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                    // Clears bit 0. Each branch below clears its own bit, so reading only limit
                    // and keyword gives a mask of 0xfffffff9.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears the bit, so null overrides the class default;
                    // only an absent key keeps the default. A repeated key overwrites the earlier
                    // value.
                    limit = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    keyword = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    section = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    order = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    bookTag = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    groupId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    classId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    subclassId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    free = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    words = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    update = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has the low 13 bits all cleared, meaning every key appeared at least once.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SearchModel(
                offset = offset as Int,
                limit = limit,
                keyword = keyword,
                section = section,
                status = status,
                order = order,
                bookTag = bookTag,
                groupId = groupId,
                classId = classId,
                subclassId = subclassId,
                free = free,
                words = words,
                update = update
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes defaulted params)
            val localConstructor: Constructor<SearchModel> = this.constructorRef ?:
                    SearchModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Integer::class.java, String::class.java, Integer::class.java,
                    Integer::class.java, Integer::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Integer::class.java,
                    Integer::class.java, Integer::class.java, Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup above lists SearchModel's parameter types in order, then the int mask and
            // the marker class; any mismatch fails at lookup. Each bit still set in mask0 makes
            // the constructor ignore the value passed at that position and use its default. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                offset,
                limit,
                keyword,
                section,
                status,
                order,
                bookTag,
                groupId,
                classId,
                subclassId,
                free,
                words,
                update,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all thirteen keys in options order; whether null values appear in the output follows
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        this.intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        this.nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("keyword")
        this.nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("section")
        this.nullableIntAdapter.toJson(writer, value_.section)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value_.order)
        writer.name("book_tag")
        this.nullableStringAdapter.toJson(writer, value_.bookTag)
        writer.name("group_id")
        this.nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("class_id")
        this.nullableStringAdapter.toJson(writer, value_.classId)
        writer.name("subclass_id")
        this.nullableStringAdapter.toJson(writer, value_.subclassId)
        writer.name("free")
        this.nullableIntAdapter.toJson(writer, value_.free)
        writer.name("words")
        this.nullableIntAdapter.toJson(writer, value_.words)
        writer.name("update")
        this.nullableIntAdapter.toJson(writer, value_.update)
        writer.endObject()
    }
}
