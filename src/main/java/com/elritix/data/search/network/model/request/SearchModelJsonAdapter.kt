/*
 * Reads and writes SearchModel as a JSON object with fourteen snake_case keys. fromJson walks the
 * object once, storing each known key's value in a local and clearing that key's bit in mask, and
 * it skips unknown keys. When every key appeared it calls the primary constructor directly.
 * Otherwise it passes the mask to the Kotlin default-argument constructor so absent properties
 * take their declared defaults; that constructor is resolved by reflection on first need and
 * cached in constructorRef. toJson emits every property under its key in declaration order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for SearchModel.
 *
 * @see SearchModel
 */
class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * A key's position in this list is the value selectName returns and the bit cleared in
     * fromJson, from offset at 0 through update at 13. This list, the when branches and the
     * constructor parameters must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "keyword", "section",
        "is_vip_book", "status", "order", "book_tag", "group_id", "class_id", "subclass_id", "free", "words",
        "update")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")
    /**
     * Boxed Integer adapter shared by all seven nullable Int properties. intAdapter uses primitive
     * int and serves offset only.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyword")

    /**
     * Capacity 33 matches the output length: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(
        capacity = 33,
        builderAction = {
            append("GeneratedJsonAdapter(").append("SearchModel").append(')')
        }
    )

    override fun fromJson(reader: JsonReader): SearchModel {
        var offset: Int? = 0
        reader.beginObject()
        // Starts with all bits set, and each key read clears one. Properties whose bits are still
        // set after the loop are defaulted.
        var mask = -1
        var limit: Int? = null
        var keyword: String? = null
        var section: String? = null
        var isVipBook: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for keys outside options. The name and its whole value
                    // are then consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // offset has no nullable form, so a JSON null here throws rather than
                    // defaulting to 0.
                    offset = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A present but null keyword clears bit 2 and stays null instead of taking the
                    // empty-string default. A repeated key simply overwrites the earlier value.
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isVipBook = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    bookTag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    subclassId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        reader.endObject()

        // -16384 is -1 with bits 0 to 13 cleared, reached only when all fourteen keys were read.
        // offset!! is then non-null, since branch 0 either assigned a value or threw.
        return if (mask == -16384) {
            SearchModel(
                offset = offset!!,
                limit = limit,
                keyword = keyword,
                section = section,
                isVipBook = isVipBook,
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
            // Looks up the synthetic constructor: the fourteen property types in declaration
            // order, then the primitive int mask and the default-constructor marker.
            val localConstructor: Constructor<SearchModel> = this.constructorRef ?:
                SearchModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Kotlin uses the passed value where a bit is clear and the default where it is set.
            // For example, {"keyword":"x","status":1} clears bits 2 and 5, giving mask -37, so
            // keyword is "x", status is 1, offset is 0 and the rest are null.
            localConstructor.newInstance(
                offset,
                limit,
                keyword,
                section,
                isVipBook,
                status,
                order,
                bookTag,
                groupId,
                classId,
                subclassId,
                free,
                words,
                update,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchModel?) {
        if (value_ == null) {
            // A null model is rejected; nullable positions need this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        // Null properties are still written through the nullable adapters. Whether a name with a
        // null value appears in the output depends on the writer's serializeNulls setting.
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("is_vip_book")
        nullableIntAdapter.toJson(writer, value_.isVipBook)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value_.bookTag)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value_.classId)
        writer.name("subclass_id")
        nullableStringAdapter.toJson(writer, value_.subclassId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value_.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value_.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value_.update)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null
}
